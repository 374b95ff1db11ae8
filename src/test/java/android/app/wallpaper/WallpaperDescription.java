// Part of the Robolectric host, not of the app: Robolectric 4.18.1's WallpaperManager shadow names
// this Android 16 class in its methods, which the SDK 35 framework lacks, so WallpaperManager could
// not load. The shadow needs the name only; nothing here makes or reads one.
package android.app.wallpaper;

public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}

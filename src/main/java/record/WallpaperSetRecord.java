package record;

/** Wallpapers set since the last popup ad; the main screen spends them to pace its popups. */
public final class WallpaperSetRecord {
    public static long setTimes;

    private WallpaperSetRecord() {
    }
}

// Stand-in for the player SDK's source type: a video in the app's assets (file:///android_asset/...).
package media;

public class AssetSource extends MediaSource {
    public AssetSource(String url) {
        super(url);
    }
}

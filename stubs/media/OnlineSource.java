// Stand-in for the player SDK's source type: a video on a server, played through the cache.
package media;

public class OnlineSource extends MediaSource {
    public OnlineSource(String url) {
        super(url);
    }
}

// Stand-in for the player SDK's source type: a live stream.
package media;

public class LiveSource extends MediaSource {
    public LiveSource(String url) {
        super(url);
    }
}

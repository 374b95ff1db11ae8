// Stand-in for the player SDK's media source: what to play (a url or a file path) and the keys
// its cache and proxy go by. Subclasses tell the player how to open it.
package media;

import java.util.UUID;

public class MediaSource {
    private final String url;
    private final String sessionId = UUID.randomUUID().toString();

    public MediaSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getItemId() {
        return url;
    }

    public String getUniqueKey() {
        return url;
    }
}

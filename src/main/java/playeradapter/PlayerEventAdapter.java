package playeradapter;

import player.PlayerReporter;

/** A listener that ignores everything; subclasses override what they need. */
public class PlayerEventAdapter implements PlayerReporter.PlayerEventListener {
    @Override
    public void onEvent(int state) {
    }
}

package player;

/** Where a player's listeners plug in: they hear its play states and its other reports. */
public final class PlayerReporter {
    private PlayerReporter() {
    }

    public interface PlayerEventListener {
        /** A new play state, by the codes IjkPlayerAdapter's table lists (4 prepared, 40 playing, ...). */
        void onEvent(int state);

        /**
         * Any other report of the player: "error" with the PlayerException, "position" with the
         * milliseconds, "seek_started" with from and to, and the rest as AbstractPlayer names them.
         */
        default void onNotify(String event, Object... values) {
        }
    }
}

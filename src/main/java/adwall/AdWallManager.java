package adwall;

/** Holds the one listener of the ad wall (the money page's task list); null clears it. */
public final class AdWallManager {
    private static final AdWallManager INSTANCE = new AdWallManager();

    private Listener listener;

    private AdWallManager() {
    }

    public static AdWallManager getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAdWallTaskDone(String taskId);
    }
}

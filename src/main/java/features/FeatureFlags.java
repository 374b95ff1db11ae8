package features;

/** The switch of the app's experimental features. */
public final class FeatureFlags {
    private static boolean enabled;

    private FeatureFlags() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}

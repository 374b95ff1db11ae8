/*
 * Reads and writes one boolean flag through a new SettingsStore on the application context on each
 * call; the flag reads false until setScrollGuideShown stores a value.
 */
package uihelper;

import appcontext.AppContextHolder;
import prefs.SettingsStore;

/** Whether the preview's swipe guide was shown, kept in walliveSettings. */
public final class GuideStateHelper {
    private static final String SCROLL_GUIDE_KEY = "preview_scroll_guide_shown";

    private GuideStateHelper() {
    }

    public static boolean isScrollGuideShown() {
        return new SettingsStore(AppContextHolder.getContext()).getBoolean(SCROLL_GUIDE_KEY, false);
    }

    public static void setScrollGuideShown(boolean shown) {
        new SettingsStore(AppContextHolder.getContext()).putBoolean(SCROLL_GUIDE_KEY, shown);
    }
}

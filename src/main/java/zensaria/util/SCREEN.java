package zensaria.util;

import android.app.Activity;

/**
 * Screen size in pixels, taken from the last activity passed to init.
 */
public class SCREEN {
    /**
     * Zero until init runs, and not updated on rotation unless init is called again.
     */
    public static int WIDTH;
    public static int HEIGHT;

    public static void init(Activity activity) {
        WIDTH = UtilActivity.getWidthScreen(activity);
        HEIGHT = UtilActivity.getHeightScreen(activity);
    }
}

package zensaria.util;

import android.app.Activity;
import android.view.WindowManager;

public class UtilActivity {

    /**
     * Hides the status bar; call before setContentView.
     */
    public static void requestFullScreen(Activity activity) {
        // With the flag as both value and mask, only FLAG_FULLSCREEN is turned on and the other
        // flags are kept.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int getWidthScreen(Activity activity) {
        // Resource metrics follow the current configuration, so width and height swap on rotation.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightScreen(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}

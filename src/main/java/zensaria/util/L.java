package zensaria.util;

import android.util.Log;

public class L {

    /**
     * Debug level only; the tag is passed through unchanged.
     */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}

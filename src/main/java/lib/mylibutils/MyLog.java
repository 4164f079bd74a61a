/*
 * Wraps android.util.Log so every level goes through one static DEBUG switch that silences all
 * output when off. Overloads without a tag use a shared default tag. Both the switch and the tag
 * are process-wide static state, so setDebug and setTAG affect every later call from any class.
 */
package lib.mylibutils;

import android.util.Log;

public class MyLog {

    public static final int TEST = 0, RELEASE = 1;

    /**
     * Logging starts enabled and stays on until setDebug(false) is called.
     */
    private static boolean DEBUG = true;
    private static String TAG = "MY_DEBUG_";


    public static void d(String tag, String message) {
        if (DEBUG) {
            // Appending "" turns a null message into the text "null" instead of passing null to
            // Log.
            Log.d(tag, message + "");
        }
    }
    public static void d(String message) {
        if (DEBUG) {
            Log.d(TAG, message + "");
        }
    }
    public static void i(String tag, String message) {
        if (DEBUG) {
            Log.i(tag, message + "");
        }
    }
    public static void i(String message) {
        if (DEBUG) {
            Log.i(TAG, message + "");
        }
    }
    public static void v(String tag, String message) {
        if (DEBUG) {
            Log.v(tag, message + "");
        }
    }
    public static void v(String message) {
        if (DEBUG) {
            Log.v(TAG, message + "");
        }
    }
    public static void w(String tag, String message) {
        if (DEBUG) {
            Log.w(tag, message + "");
        }
    }
    public static void w(String message) {
        if (DEBUG) {
            Log.w(TAG, message + "");
        }
    }
    public static void e(String tag, String message) {
        if (DEBUG) {
            Log.e(tag, message + "");
        }
    }
    public static void e(String exception) {
        if (DEBUG) {
            Log.e(TAG, exception+"");
        }
    }
    public static String getTAG() {
        return TAG;
    }
    public static boolean isDEBUG() {
        return DEBUG;
    }
    /**
     * The flag is checked on every call rather than captured, so a change here takes effect on the
     * next log call.
     */
    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }
    /**
     * Only the overloads without a tag use this value. Calls that pass their own tag ignore it.
     */
    public static void setTAG(String tag) {
        MyLog.TAG = tag;
    }
}

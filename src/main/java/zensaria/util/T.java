package zensaria.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts with the application context given to init.
 */
public class T {
    private static Context context;

    public static void init(Context context) {
        // Keeps the application context, so the static field holds no activity.
        T.context = context.getApplicationContext();
    }

    public static void show(String message) {
        if (context == null) {
            // Before init, messages are dropped silently.
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

package zensaria.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the library's private preferences file, opened once by init.
 */
public class SharePrefUtils {
    /**
     * Null until init; a second init opens the same file again.
     */
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("SharePrefUtils", Context.MODE_PRIVATE);
    }
}

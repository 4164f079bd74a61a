package lib.mylibutils

import android.content.Context
import android.content.SharedPreferences

/**
 * Values kept in one private preferences file, opened by init.
 */
object UtilLibSharePrefKotlin {
    /**
     * Null until init; until then puts are dropped and gets return the default.
     */
    private var sharedPreferences: SharedPreferences? = null

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("UtilLibSharePrefKotlin", Context.MODE_PRIVATE)
    }

    fun putLong(key: String, value: Long) {
        // apply writes to disk asynchronously, but the new value can be read at once.
        sharedPreferences?.edit()?.putLong(key, value)?.apply()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sharedPreferences?.getLong(key, defaultValue) ?: defaultValue
    }
}

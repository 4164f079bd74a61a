/*
 * Stores strings, ints and Gson-encoded objects under string keys in one private SharedPreferences
 * file. Reads go through the preferences and writes go through one shared editor. Each write calls
 * apply right away, so callers need no commit step. Reads return null when the key is absent.
 */
package lanveria.puzzleblockshuffle.data

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import lib.mylibutils.MyLog

class Database(val activity: Activity) {

    private val nameSharedPreferences: String = "Database"
    private var sharedPreferences: SharedPreferences? =
        activity.getSharedPreferences(nameSharedPreferences, Context.MODE_PRIVATE)
    private var sharedPreferencesEditor: SharedPreferences.Editor? = sharedPreferences?.edit()

    /**
     * Returns null for a missing key; otherwise decodes the stored JSON into classT, so the key
     * must hold JSON written by putAny for a compatible type.
     */
    fun <T> getAny(key: String, classT: Class<T>): T? {
        val json = getString(key) ?: return null
        return Gson().fromJson(json, classT)
    }

    /**
     * Overwrites whatever is under key, including a value written by put.
     */
    fun putAny(key: String, dataObject: Any) {
        val json = Gson().toJson(dataObject)
        sharedPreferencesEditor?.putString(key, json)
        sharedPreferencesEditor?.apply()
    }

    fun put(key: String, value: String) {
        MyLog.d("Database", "put key = $key\nvalue=${value}")
        sharedPreferencesEditor?.putString(key, value)
        sharedPreferencesEditor?.apply()
    }

    fun getString(key: String): String? {
        MyLog.d("Database", "getString key = $key")
        if (sharedPreferences?.contains(key) == false) return null
        return sharedPreferences?.getString(key, "") ?: ""
    }

    fun put(key: String, value: Int) {
        MyLog.d("Database", "put key = $key\nvalue=${value}")
        sharedPreferencesEditor?.putInt(key, value)
        sharedPreferencesEditor?.apply()
    }

    fun getInt(key: String): Int? {
        MyLog.d("Database", "getInt key = $key")
        if (!(sharedPreferences?.contains(key) ?: false)) return null
        // The key was checked above, so the -1 default is not what comes back here, and a stored
        // -1 is returned as is.
        return sharedPreferences?.getInt(key, -1)
    }

    fun removeKey(key: String) {
        sharedPreferencesEditor?.remove(key)
        sharedPreferencesEditor?.apply()
    }

}

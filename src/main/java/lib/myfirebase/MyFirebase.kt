package lib.myfirebase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.mylibutils.MyLog

object MyFirebase {
    private const val TAG = "MyFirebase"
    /**
     * False by default, so events are logged until setRelease(true) is called.
     */
    private var isRelease = false

    fun setRelease(isRelease: Boolean) {
        this.isRelease = isRelease
    }

    fun sendEvent(context: Context, name: String) {
        // Outside release mode each event is also written to the log.
        if (!isRelease) {
            MyLog.d(TAG, "sendEvent $name")
        }
        // Events carry no parameters.
        FirebaseAnalytics.getInstance(context).logEvent(name, Bundle())
    }

    /**
     * Sets the defaults from the XML resource, fetches and activates the remote config, then hands
     * the string under key to OnSuccess; a failed fetch or an empty value goes to OnFail.
     */
    fun initFirebaseRemote(
        activity: Activity,
        defaultsXmlRes: Int,
        key: String,
        isShowLog: Boolean,
        onFetch: OnFetch
    ) {
        FirebaseApp.initializeApp(activity)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The defaults are set asynchronously and not awaited; the fetch starts right after.
        remoteConfig.setDefaultsAsync(defaultsXmlRes)
        // Tied to the activity, so the listener is dropped if the activity stops before the fetch
        // completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            val content = remoteConfig.getString(key)
            if (isShowLog) {
                MyLog.d(TAG, "fetch successful = ${task.isSuccessful} $key = $content")
            }
            // A failed fetch goes to OnFail even when a non-empty default exists.
            if (task.isSuccessful && content.isNotEmpty()) {
                onFetch.OnSuccess(content)
            } else {
                onFetch.OnFail()
            }
        }
    }
}

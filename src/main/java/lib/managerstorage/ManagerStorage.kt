package lib.managerstorage

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL

object ManagerStorage {
    /**
     * Put before every path asked for. It points at the stand-in server of stubs/ on this machine
     * unless the system property managerstorage.baseUrl (or an assignment here) says otherwise.
     */
    var baseUrl: String = System.getProperty("managerstorage.baseUrl") ?: "http://127.0.0.1:8080"

    /**
     * Null until init; getStringFromUrl then makes its own main-thread handler for each call.
     */
    private var handler: Handler? = null

    fun init() {
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * GETs baseUrl + path on a worker thread; the body (HTTP 200) or the failure comes back on the
     * main thread.
     */
    fun getStringFromUrl(context: Context, path: String, listener: OnGetStringFromUrlListener) {
        // The path is joined without a separator, so with the default baseUrl it must bring its
        // own leading slash.
        val url = baseUrl + path
        Thread {
            val result: String? = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                // A stalled server ends in failure after a 10 s connect or 10 s read wait, instead
                // of blocking the thread.
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                try {
                    // Any status other than 200 is reported the same way as an exception.
                    if (connection.responseCode == HttpURLConnection.HTTP_OK)
                        connection.inputStream.bufferedReader().use { it.readText() }
                    else null
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Malformed URLs, timeouts and I/O errors all become the same failure callback.
                null
            }
            (handler ?: Handler(Looper.getMainLooper())).post {
                // An empty 200 body still goes to OnSuccessListener; only null means failure.
                if (result != null) listener.OnSuccessListener(result) else listener.OnFailListener()
            }
        }.start()
    }
}

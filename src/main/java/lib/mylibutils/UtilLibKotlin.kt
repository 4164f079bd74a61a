package lib.mylibutils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics

object UtilLibKotlin {

    /**
     * The country of the device's locale, upper case ("US"); empty when the locale has none.
     */
    fun getCountryCode(context: Context): String {
        // Only the first locale of the list is used.
        return context.resources.configuration.locales[0].country.uppercase()
    }

    /**
     * activeNetworkInfo is deprecated but still reports connectivity; no service or no network
     * gives false.
     */
    @Suppress("DEPRECATION")
    fun isConnectedToNetwork(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * Posts the work to the main thread.
     */
    fun handlerDoWork(iHandler: UtiLibThreadKotlin.IHandler) {
        // A new Handler for each call; the work runs after what is queued, even when called on the
        // main thread.
        Handler(Looper.getMainLooper()).post { iHandler.onWork() }
    }

    fun getDisplayMetrics(context: Context): DisplayMetrics {
        return context.resources.displayMetrics
    }

    fun convertDpToPixel(dp: Float, context: Context): Float {
        // At densityDpi 480 against DENSITY_DEFAULT 160, 10 dp gives 30 px.
        return dp * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
    }

    fun convertPixelsToDp(px: Float, context: Context): Float {
        // Inverse of convertDpToPixel: at 480 dpi, 30 px gives 10 dp.
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}

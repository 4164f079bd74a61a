package g3.module.libfacebookads

import android.app.Activity
import android.util.Log
import android.widget.LinearLayout

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener

/**
 * Passes each event of one placement id's native load to [nativeAdListener]; on an error the next
 * id of [listIdAds] is tried, and only the error of the last one is passed on.
 */
class NativeAdListenerLocal(
    private val tag: String,
    private val idAds: String,
    private val listIdAds: ArrayList<String>,
    private val nativeAdListener: NativeAdListener?,
    private val activity: Activity,
    private val layoutContainer: LinearLayout?,
    private val idLayout: Int
) : NativeAdListener {
    override fun onMediaDownloaded(ad: Ad?) {
        // A null ad is replaced by MyFacebookAds.interfaceAd before it is passed on, in every
        // callback here, so the outer listener never receives null.
        nativeAdListener?.onMediaDownloaded(ad ?: MyFacebookAds.interfaceAd)
    }

    override fun onError(ad: Ad?, adError: AdError) {
        Log.e(tag, "onError idAds = $idAds ${adError.errorMessage}")
        // Only the last id's error reaches nativeAdListener. Otherwise the next id is tried
        // through loadNativeAdLager with the same container, layout and outer listener.
        if (listIdAds.isEmpty()) {
            nativeAdListener?.onError(ad ?: MyFacebookAds.interfaceAd, adError)
        } else {
            MyFacebookAds.loadNativeAdLager(activity, listIdAds, layoutContainer, idLayout, nativeAdListener)
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        nativeAdListener?.onAdLoaded(ad ?: MyFacebookAds.interfaceAd)
    }

    override fun onAdClicked(ad: Ad?) {
        nativeAdListener?.onAdClicked(ad ?: MyFacebookAds.interfaceAd)
    }

    override fun onLoggingImpression(ad: Ad?) {
        nativeAdListener?.onLoggingImpression(ad ?: MyFacebookAds.interfaceAd)
    }
}

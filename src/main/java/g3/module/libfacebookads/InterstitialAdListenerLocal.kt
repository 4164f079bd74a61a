package g3.module.libfacebookads

import android.app.Activity
import android.util.Log

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

/**
 * Passes each event of one placement id's interstitial load to [interstitialAdListener]; on an
 * error the next id of [listIdAds] is tried, and only the error of the last one is passed on.
 */
class InterstitialAdListenerLocal(
    private val tag: String,
    private val idAds: String,
    private val myFacebookAds: MyFacebookAds,
    private val listIdAds: ArrayList<String>,
    private val interstitialAdListener: InterstitialAdListener?,
    private val activity: Activity
) : InterstitialAdListener {
    override fun onInterstitialDisplayed(ad: Ad) {
        interstitialAdListener?.onInterstitialDisplayed(ad)
    }

    override fun onInterstitialDismissed(ad: Ad) {
        interstitialAdListener?.onInterstitialDismissed(ad)
    }

    override fun onError(ad: Ad, adError: AdError) {
        Log.e(tag, "onError idAds = $idAds ${adError.errorMessage}")
        // An empty listIdAds means this was the last id, so only then does the caller see the
        // error. Otherwise loadInterstitial runs again on the rest of the list with the same outer
        // listener, so the caller never hears of this id's failure.
        if (listIdAds.isEmpty()) {
            interstitialAdListener?.onError(ad, adError)
        } else {
            myFacebookAds.loadInterstitial(activity, listIdAds, interstitialAdListener)
        }
    }

    override fun onAdLoaded(ad: Ad) {
        interstitialAdListener?.onAdLoaded(ad)
    }

    override fun onAdClicked(ad: Ad) {
        interstitialAdListener?.onAdClicked(ad)
    }

    override fun onLoggingImpression(ad: Ad) {
        interstitialAdListener?.onLoggingImpression(ad)
    }
}

package g3.moduleadsmanager

import android.app.Activity
import android.widget.LinearLayout

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import g3.module.libfacebookads.MyFacebookAds

import lib.admob.OnContinueListener
import lib.mylibutils.MyLog

/**
 * The listeners AdsManager hands to MyAdMob / MyFacebookAds, one class per shape; the names
 * AdsManager uses for each native size are aliases or factories of these.
 */
/**
 * AdMob first: a failure falls back to Facebook (with [loadFacebook] of the same size) when
 * Facebook native is on, else to the house-ads callback. Reports load (MyAdMob passes no clicks
 * on; the Facebook fallback reports them).
 */
class NativeAdMobAdListener(
    private val adsManager: AdsManager,
    private val activity: Activity,
    private val listIdNativeFacebook: ArrayList<String>,
    private val layoutAds: LinearLayout,
    private val callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit,
    private val loadFacebook: (Activity, ArrayList<String>, LinearLayout?, NativeAdListener?) -> Unit =
        MyFacebookAds::loadNativeAdLager,
    private val callBackIsLoad: () -> Unit = {},
    private val callBackIsClick: () -> Unit = {}
) : AdListener() {
    override fun onAdLoaded() {
        callBackIsLoad()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // adsControl must be set before an AdMob native fails, or the !! throws. The flag is read
        // at failure time, not when the listener is built.
        if (adsManager.adsControl!!.isNativeFacebook) {
            // The Facebook listener gets the same load and click callbacks, so they fire whichever
            // network fills the layout. A Facebook error also ends at house ads.
            loadFacebook(
                activity, listIdNativeFacebook, layoutAds,
                NativeFacebookAdListener(callLoadNativeWithHouseAds, layoutAds, callBackIsLoad, callBackIsClick)
            )
        } else {
            callLoadNativeWithHouseAds(layoutAds)
        }
    }
}

/** Facebook native: an error goes to the house-ads callback. Reports load and click. */
class NativeFacebookAdListener(
    private val callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit,
    private val layoutAds: LinearLayout,
    private val callBackIsLoad: () -> Unit = {},
    private val callBackIsClick: () -> Unit = {}
) : NativeAdListener {
    // This is empty on purpose: nothing is reported for media or impressions.
    override fun onMediaDownloaded(ad: Ad) {
    }

    override fun onError(ad: Ad, adError: AdError) {
        callLoadNativeWithHouseAds(layoutAds)
    }

    override fun onAdLoaded(ad: Ad) {
        callBackIsLoad()
    }

    override fun onAdClicked(ad: Ad) {
        callBackIsClick()
    }

    override fun onLoggingImpression(ad: Ad) {
    }
}

/** AdMob as the last choice: a failure goes to the house-ads callback. Reports load. */
class HouseAdMobAdListener(
    private val callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit,
    private val layoutAds: LinearLayout,
    private val callBackIsLoad: () -> Unit = {}
) : AdListener() {
    override fun onAdLoaded() {
        callBackIsLoad()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callLoadNativeWithHouseAds(layoutAds)
    }
}

/**
 * These three names use the default loadFacebook, MyFacebookAds::loadNativeAdLager.
 */
typealias LagerAdMobAdListener = NativeAdMobAdListener
typealias LagerItemAdMobAdListener = NativeAdMobAdListener
typealias LagerStoryAdMobAdListener = NativeAdMobAdListener

/**
 * These are factories rather than aliases because each size passes its own Facebook loader. Their
 * load and click callbacks stay no-ops.
 */
fun Native50AdMobAdListener(
    adsManager: AdsManager, activity: Activity, listIdNativeFacebook: ArrayList<String>,
    layoutAds: LinearLayout, callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit
) = NativeAdMobAdListener(
    adsManager, activity, listIdNativeFacebook, layoutAds, callLoadNativeWithHouseAds, MyFacebookAds::loadNativeAd50
)

fun SmallAdMobAdListener(
    adsManager: AdsManager, activity: Activity, listIdNativeFacebook: ArrayList<String>,
    layoutAds: LinearLayout, callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit
) = NativeAdMobAdListener(
    adsManager, activity, listIdNativeFacebook, layoutAds, callLoadNativeWithHouseAds, MyFacebookAds::loadNativeAdSmall
)

fun Native180AdMobAdListener(
    adsManager: AdsManager, activity: Activity, listIdNativeFacebook: ArrayList<String>,
    layoutAds: LinearLayout, callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit
) = NativeAdMobAdListener(
    adsManager, activity, listIdNativeFacebook, layoutAds, callLoadNativeWithHouseAds, MyFacebookAds::loadNativeAd180
)

/**
 * This is the only AdMob factory that takes load and click callbacks. Its parameter order differs
 * from the constructor's, with callBackIsLoad first and callBackIsClick last.
 */
fun FullAdMobAdListener(
    callBackIsLoad: () -> Unit, adsManager: AdsManager, activity: Activity, listIdNativeFacebook: ArrayList<String>,
    layoutAds: LinearLayout, callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit, callBackIsClick: () -> Unit
) = NativeAdMobAdListener(
    adsManager, activity, listIdNativeFacebook, layoutAds, callLoadNativeWithHouseAds,
    MyFacebookAds::loadNativeAdFull, callBackIsLoad, callBackIsClick
)

/**
 * A Facebook listener needs no size, so every size shares one class.
 */
typealias LagerFacebookAdListener = NativeFacebookAdListener
typealias LagerItemFacebookAdListener = NativeFacebookAdListener
typealias LagerStoryFacebookAdListener = NativeFacebookAdListener
typealias Native50FacebookAdListener = NativeFacebookAdListener
typealias SmallFacebookAdListener = NativeFacebookAdListener
typealias Native180FacebookAdListener = NativeFacebookAdListener
typealias FullFacebookAdListener = NativeFacebookAdListener

/**
 * The Fail and House names are all the same last-choice listener.
 */
typealias LagerAdMobFailListener = HouseAdMobAdListener
typealias LagerItemAdMobFailListener = HouseAdMobAdListener
typealias LagerStoryAdMobFailListener = HouseAdMobAdListener
typealias Native50AdMobFailListener = HouseAdMobAdListener
typealias SmallAdMobFailListener = HouseAdMobAdListener
typealias Native180AdMobFailListener = HouseAdMobAdListener
typealias LagerHouseAdMobAdListener = HouseAdMobAdListener
typealias LagerItemHouseAdMobAdListener = HouseAdMobAdListener
typealias LagerStoryHouseAdMobAdListener = HouseAdMobAdListener
typealias Native50HouseAdMobAdListener = HouseAdMobAdListener
typealias SmallHouseAdMobAdListener = HouseAdMobAdListener
typealias Native180HouseAdMobAdListener = HouseAdMobAdListener

/**
 * callBackIsLoad comes first here and layoutAds last, unlike the constructor. Both Full functions
 * build the same listener.
 */
fun FullAdMobFailListener(
    callBackIsLoad: () -> Unit, callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit, layoutAds: LinearLayout
) = HouseAdMobAdListener(callLoadNativeWithHouseAds, layoutAds, callBackIsLoad)

fun FullHouseAdMobAdListener(
    callBackIsLoad: () -> Unit, callLoadNativeWithHouseAds: (layoutAds: LinearLayout) -> Unit, layoutAds: LinearLayout
) = HouseAdMobAdListener(callLoadNativeWithHouseAds, layoutAds, callBackIsLoad)

/** Facebook interstitial loaded after AdMob failed: keeps isAdsFullScreenShowing up to date. */
class InterstitialFacebookFallbackListener(private val adsManager: AdsManager) : InterstitialAdListener {
    override fun onInterstitialDisplayed(ad: Ad) {
        adsManager.isAdsFullScreenShowing = true
    }

    override fun onInterstitialDismissed(ad: Ad) {
        adsManager.isAdsFullScreenShowing = false
    }

    // An error only appends to the log. Nothing is retried, and isAdsFullScreenShowing is left as
    // it is.
    override fun onError(ad: Ad, adError: AdError) {
        adsManager.logInitInterstitial += " Facebook interstitial onError"
    }

    override fun onAdLoaded(ad: Ad) {
        adsManager.logInitInterstitial += " Facebook interstitial onAdLoaded"
    }

    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
    }
}

/** AdMob interstitial loaded after Facebook failed: keeps isAdsFullScreenShowing up to date. */
class InterstitialAdMobFallbackListener(private val adsManager: AdsManager) : AdListener() {
    /**
     * logInitInterstitial keeps growing, and the whole text is printed each time, not just this
     * event.
     */
    override fun onAdLoaded() {
        adsManager.logInitInterstitial += " Admob interstitial onAdLoaded"
        MyLog.d(adsManager.tag, adsManager.logInitInterstitial)
    }

    /**
     * Impression and open both set the flag, whichever AdMob reports first.
     */
    override fun onAdImpression() {
        adsManager.isAdsFullScreenShowing = true
    }

    override fun onAdOpened() {
        adsManager.isAdsFullScreenShowing = true
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        adsManager.logInitInterstitial += " Admob interstitial onAdFailedToLoad"
        MyLog.d(adsManager.tag, adsManager.logInitInterstitial)
    }
}

/** loadAndShowVideo's show callback: nothing to do. */
object LoadVideoNoOpCallback : () -> Unit {
    override fun invoke() {
    }
}

/** loadAndShowVideo's close callback: the video closed, continue without the reward. */
class LoadVideoCloseCallback(private val closeVideo: OnContinueListener?) : () -> Unit {
    override fun invoke() {
        closeVideo?.onContinue()
    }
}

/** showInterstitialWithTime's continuation once the interstitial it showed is closed. */
class ShowInterstitialWithTimeCallback(
    private val onContinueListenerParam: () -> Unit,
    private val tag: String,
    private val timeWaitForShowInterstitial: Int
) : () -> Unit {
    override fun invoke() {
        // The continuation runs before the log line, so the log appears after anything it starts.
        onContinueListenerParam()
        MyLog.d(tag, "showInterstitialWithTime closed, timeWait = $timeWaitForShowInterstitial")
    }
}

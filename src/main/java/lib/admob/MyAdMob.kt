/*
 * Wraps the Google Mobile Ads SDK in static helpers for adaptive banner sizing, interstitials,
 * native ads and rewarded videos. Interstitial, native and rewarded loads take a list of
 * IdAdsModel entries and try them in order: each attempt removes the head id, copies the rest, and
 * on failure recurses with the copy until none remain, when the caller gets a code-0 LoadAdError
 * or its close callback. Shared state lives in companion fields: the loaded interstitialAd, the
 * listener of the last show call, releaseMode (which swaps each requested id for a test id while
 * false), and the rewarded-flow flags. Native ads are inflated into a layout picked by a size
 * code, filled by displayNativeAd, swapped into the given container and faded in. Rewarded video
 * is loaded and shown in one call behind a loading dialog, which must still be showing when the ad
 * arrives for it to be shown.
 */
package lib.admob

import android.app.Activity
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import g3.moduleadsmanager.AdsManager
import g3.moduleadsmanager.R

import lib.mylibutils.MyLog
import lib.mylibutils.UtiLibThreadKotlin
import lib.mylibutils.UtilLibKotlin

import zensaria.util.T
import zensaria.util.UtilLib

/**
 * All state and behaviour sit in the companion object, so callers use the class without creating
 * instances.
 */
class MyAdMob {
    companion object {
        /**
         * Set by loadInterstitial when a load succeeds and set back to null when the ad is
         * dismissed or fails to show; non-null is what isAdMobInterstitialLoaded and both
         * showInterstitial overloads treat as "ready".
         */
        var interstitialAd: InterstitialAd? = null
        var mRewardedVideoAd: RewardedAd? = null
        /**
         * Non-null from the start, so the callbacks attached in loadInterstitial can call it
         * without checks; showInterstitial(activity, listener) replaces it.
         */
        var interstitialAdListener: AdListener = object : AdListener() {}
        /**
         * Set true by reloadInterstitial after a successful load; nothing in this class sets it
         * back to false.
         */
        var isFirstLoadInterstitial = false
        /**
         * True between handleRewardedAd accepting a loaded ad and that ad showing, failing or
         * closing; every ending path in the rewarded flow sets it false again.
         */
        var isLoadedReward = false;
        /**
         * Becomes true only in the completion callback of MobileAds.initialize, which can run
         * after init has returned.
         */
        var isMyAdmobInit = false
        /**
         * False by default, so until setRelease(true) is called every load requests a test id
         * instead of the given one.
         */
        private var releaseMode = false
        var isRewarded = false;
        var isRewardedVideoCompleted = false;
        /**
         * Set true at each loadVideoAndShow call; cleared by the load-failure, show-failure and
         * rewarded-close paths and when the dialog was closed before the ad arrived.
         */
        @JvmStatic
        var isShowLoadingVideo = false;

        /**
         * Size codes compared with == in getLayoutAdsBySize. nativeSmall and native50dp are vars,
         * so reassigning them changes which code picks those layouts; a code that matches none,
         * nativeLager included, keeps the large layout.
         */
        @JvmField
        var nativeSmall = 0;
        const val native180 = 1;
        const val nativeLagerItem = 6;
        const val nativeLagerStrory = 7;
        const val nativeLager = 2;
        @JvmField
        var native50dp = 3;
        /**
         * Start time of the current reloadInterstitial chain. It is set only while 0, so recursive
         * attempts keep the first start, and it is reset to 0 when the chain succeeds or runs out
         * of ids.
         */
        var timeLoadInterstitial: Long = 0
        private var TAG = "MyAdMob"
        /**
         * Empty keeps the call-to-action colours of the layout. Otherwise both this and
         * colorTextNative go through Color.parseColor in displayNativeAd, so both must be in a
         * form it accepts, such as "#FF0000".
         */
        var colorBackgroundNative: String = "";
        var colorTextNative: String = "";

        /**
         * While releaseMode is false, loadInterstitial, loadNative and loadAndShowReward request
         * KEY_INTERSTITIAL_TEST, KEY_NATIVE_TEST and KEY_VIDEO_TEST instead of the id passed in.
         */
        const val KEY_BANNER_TEST = "ca-app-pub-3940256099942544/6300978111"
        const val KEY_INTERSTITIAL_TEST = "ca-app-pub-3940256099942544/1033173712"
        const val KEY_VIDEO_INTERSTITIAL_TEST = "ca-app-pub-3940256099942544/5354046379"
        const val KEY_NATIVE_TEST = "ca-app-pub-3940256099942544/2247696110"
        const val KEY_NATIVE_VIDEO_TEST = "ca-app-pub-3940256099942544/1044960115"
        const val KEY_VIDEO_TEST = "ca-app-pub-3940256099942544/5224354917"
        const val KEY_APP_OPEN_TEST = "ca-app-pub-3940256099942544/3419835294"

        /**
         * Binds asset views by fixed ids from R, so a layout must use those ids for an asset to
         * appear; a missing view makes findViewById return null and that asset is skipped.
         * setNativeAd is called last, after every view is registered and filled.
         */
        @JvmStatic
        private fun displayNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
            // Set the media view.
            adView.mediaView = adView.findViewById(R.id.ad_media) as MediaView?

            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            if (adView.headlineView != null) {
                (adView.headlineView as TextView).text = nativeAd.getHeadline()
            }
            // Media content is set only when the ad has some and the layout has a MediaView.
            nativeAd.getMediaContent()?.let { adView.mediaView?.setMediaContent(it) }

            // Missing body, call-to-action, price, store and rating hide with INVISIBLE and keep
            // their space in the layout; a missing icon uses GONE, so its space collapses.
            if (adView.bodyView != null) {
                if (nativeAd.getBody() == null) {
                    (adView.bodyView as TextView).visibility = View.INVISIBLE
                } else {
                    (adView.bodyView as TextView).visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.getBody()
                }
            }
            if (adView.callToActionView != null) {
                // The text colour is parsed in the same branch as the background, so a non-empty
                // background colour needs a valid text colour too.
                if (colorBackgroundNative.length > 0) {
                    (adView.callToActionView as TextView).setBackgroundColor(
                        Color.parseColor(
                            colorBackgroundNative
                        )
                    )
                    (adView.callToActionView as TextView).setTextColor(
                        Color.parseColor(
                            colorTextNative
                        )
                    )
                }
                if (nativeAd.getCallToAction() == null) {
                    (adView.callToActionView as TextView).visibility = View.INVISIBLE
                } else {
                    (adView.callToActionView as TextView).visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = nativeAd.getCallToAction()
                }
            }
            if (adView.iconView != null) {
                if (nativeAd.getIcon() == null) {
                    (adView.iconView as ImageView).visibility = View.GONE
                } else {
                    nativeAd.getIcon()?.let { (adView.iconView as ImageView).setImageDrawable(it.drawable) }
                    (adView.iconView as ImageView).visibility = View.VISIBLE
                }
            }
            if (adView.priceView != null) {
                if (nativeAd.getPrice() == null) {
                    (adView.priceView as TextView).visibility = View.INVISIBLE
                } else {
                    (adView.priceView as TextView).visibility = View.VISIBLE
                    (adView.priceView as TextView).text = nativeAd.getPrice()
                }
            }
            if (adView.storeView != null) {
                if (nativeAd.getStore() == null) {
                    (adView.storeView as TextView).visibility = View.INVISIBLE
                } else {
                    (adView.storeView as TextView).visibility = View.VISIBLE
                    (adView.storeView as TextView).text = nativeAd.getStore()
                }
            }
            if (adView.starRatingView != null) {
                if (nativeAd.getStarRating() == null) {
                    (adView.starRatingView as RatingBar).visibility = View.INVISIBLE
                } else {
                    // The SDK gives the rating as a Double; RatingBar takes a Float.
                    nativeAd.getStarRating()?.let {
                        (adView.starRatingView as RatingBar).rating = it.toFloat()
                    }
                    (adView.starRatingView as RatingBar).visibility = View.VISIBLE
                }
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd);
        }

        /**
         * Converts the container width from pixels to dp and asks for the anchored adaptive size
         * for the current orientation. For example, 1080 px at density 2.625 gives 411 dp.
         */
        @JvmStatic
        fun getAdSizeForAdaptiveBanner(
            activity: Activity,
            ad_view_container: ViewGroup
        ): AdSize {

            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            // These metrics cover the whole display; their density converts pixels to dp and their
            // widthPixels is the fallback width.
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = ad_view_container.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // toInt truncates, so 411.43 dp becomes 411.
            val adWidth = (adWidthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity,
                adWidth
            )
        }

        @JvmStatic
        fun getHeightAdaptiveBanner(activity: Activity, layoutAd: ViewGroup): Int {
            // Pixel height of the same adaptive size that getAdSizeForAdaptiveBanner picks for
            // this container.
            return getAdSizeForAdaptiveBanner(activity, layoutAd).getHeightInPixels(activity)
        }

        @JvmStatic
        fun init(act: Activity, appId: String) {
            // appId is not passed on here; initialization completes asynchronously and only then
            // flips isMyAdmobInit.
            MobileAds.initialize(act) { isMyAdmobInit = true }
        }

        @JvmStatic
        fun isAdMobInterstitialLoaded(): Boolean {
            // The ad is dropped after a dismiss or a failed show, so each loaded interstitial can
            // be shown at most once.
            return interstitialAd != null
        }

        @JvmStatic
        fun isRelease(): Boolean {
            return releaseMode
        }

        @JvmStatic
        fun setRelease(isRelease: Boolean) {
            // Only changes the flag and logs it; each load reads releaseMode when it builds its
            // request, so only loads started afterwards are affected.
            this.releaseMode = isRelease
            if (!releaseMode) {
                MyLog.e(TAG, "MyAdMob is Test")
            } else {
                MyLog.e(TAG, "MyAdMob is RELEASE")
            }
        }

        @JvmStatic
        fun setColor(colorBackground: String, colorText: String) {
            // Stored for displayNativeAd, so only native ads displayed afterwards use the new
            // colours.
            colorBackgroundNative = colorBackground;
            colorTextNative = colorText;
        }

        fun getColorBackgroundNative(returnColor: (colorA: String, colorB: String) -> Unit) {
            // Calls the callback right away with the background and text colour strings, in that
            // order.
            returnColor(colorBackgroundNative, colorTextNative)
        }

        @JvmStatic
        fun getHeightSmartBanner(activity: Activity): Int {
            // Picks 32, 50 or 90 dp by screen height in dp, converts that to pixels, and adds 2.
            // For example, 1920 px at density 3 is 640 dp, which falls in the middle band: 50 dp
            // becomes 150 px, and 152 is returned.
            val displayMetrics = UtilLibKotlin.getDisplayMetrics(activity)
            val screenHeightDp = UtilLibKotlin.convertPixelsToDp(
                displayMetrics.heightPixels.toFloat(), activity
            )
            var smartBanerHeight = 0f
            // A height of exactly 400 dp gets 32 dp and exactly 720 dp gets 50 dp, because the
            // upper bound of each band is inclusive.
            if (screenHeightDp <= 400) {
                //32dp
                smartBanerHeight = UtilLibKotlin.convertDpToPixel(32f, activity)
            } else if (screenHeightDp > 400 && screenHeightDp <= 720) {
                //50dp
                smartBanerHeight = UtilLibKotlin.convertDpToPixel(50f, activity)
            } else {
                //90dp
                smartBanerHeight = UtilLibKotlin.convertDpToPixel(90f, activity)
            }
            return smartBanerHeight.toInt() + 2
        }

        @JvmStatic
        fun reloadInterstitial(
            act: Activity,
            listInterstitialId: ArrayList<IdAdsModel>,
            onAdListenerParam: AdListener?
        ) {
            // If an interstitial is already held, the caller hears onAdLoaded at once and no load
            // is started.
            if (isAdMobInterstitialLoaded()) {
                onAdListenerParam?.onAdLoaded();
                return
            }
            MyLog.d("LOC_VP_ID_ADS", "listInterstitialId=" + listInterstitialId)
            if (listInterstitialId.size != 0) {
                // Takes the head id and its eCPM type, then removes that entry from the caller's
                // list, so the list passed in is changed by this call.
                var interstitialId = listInterstitialId.get(0).idAds
                var typeECPM = listInterstitialId.get(0).typeECPM

                listInterstitialId.removeAt(0)
                // The failure path recurses with this copy; e.g. for [A, B], A failing retries
                // with [B], and B failing finds the copy empty and reports failure.
                val listInterstitialIdNew = ArrayList<IdAdsModel>();
                listInterstitialIdNew.addAll(listInterstitialId)

                if (timeLoadInterstitial == 0L) {
                    timeLoadInterstitial = System.currentTimeMillis()
                }
                loadInterstitial(act, interstitialId, object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        onAdListenerParam?.onAdLoaded()

                        // Records the eCPM type of the id that actually loaded, converted by
                        // IdAdsModel.getValue, in the AdsManager singleton.
                        AdsManager.getInstance().typeEcpmInterstitial = IdAdsModel.getValue(typeECPM)

                        MyLog.d(
                            "reloadInterstitial",
                            "onAdLoaded interstitialId = " + interstitialId + " typeECPM = " + typeECPM
                                    + " \n" + " Total time load Interstitial = " + (System.currentTimeMillis() - timeLoadInterstitial)
                        )
                        // Cleared so the next chain measures its own load time.
                        timeLoadInterstitial = 0
                        isFirstLoadInterstitial = true
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        MyLog.e(
                            "reloadInterstitial",
                            "onAdFailedToLoad interstitialId = " + interstitialId + " typeECPM = " + typeECPM
                        )
                        // The caller gets a generic code-0 error, not the last SDK error, and only
                        // once every id has failed.
                        if (listInterstitialIdNew.size == 0) {
                            onAdListenerParam?.onAdFailedToLoad(
                                LoadAdError(
                                    0, "", "", null, null
                                )
                            )
                            MyLog.e("reloadInterstitial", "onAdFailedToLoad All")
                            timeLoadInterstitial = 0
                        } else {
                            reloadInterstitial(act, listInterstitialIdNew, onAdListenerParam)
                        }
                    }
                })
            } else {
                // An empty list fails at once with the same code-0 error.
                onAdListenerParam?.onAdFailedToLoad(LoadAdError(0, "", "", null, null))
                timeLoadInterstitial = 0
            }
        }

        /**
         * One load attempt for a single id. On success the ad is stored in interstitialAd with a
         * full-screen callback that clears it on close or failed show. Both the per-load listener
         * and the shared interstitialAdListener hear load results, but only the shared one hears
         * open and impression.
         */
        @JvmStatic
        private fun loadInterstitial(
            activity: Activity,
            interstitialID: String,
            onAdListener: AdListener
        ) {
            // The network check is made before each attempt, so in a chain each id makes its own
            // check.
            if (UtilLibKotlin.isConnectedToNetwork(activity)) {
                val strIdAds = if (releaseMode) interstitialID else KEY_INTERSTITIAL_TEST
                MyLog.d(TAG, "loadInterstitial with strIdAds = $strIdAds")
                val adRequest = AdRequest.Builder().build()

                // Used only to log how long a failed attempt took.
                val threadStartTime = System.currentTimeMillis()
                InterstitialAd.load(activity, strIdAds, adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: InterstitialAd) {
                            MyLog.d(TAG, "loadInterstitial onAdLoaded")
                            interstitialAd = ad
                            // The full-screen callback is attached before any onAdLoaded listener
                            // runs, so a show started from onAdLoaded already reports close and
                            // failure.
                            interstitialAd?.fullScreenContentCallback =
                                object : FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        MyLog.d(TAG, "loadInterstitial onAdDismissedFullScreenContent")
                                        interstitialAd = null
                                        // interstitialAdListener is the listener of the last
                                        // showInterstitial(activity, listener) call, a no-op one
                                        // before any.
                                        interstitialAdListener.onAdClosed()
                                        onAdListener.onAdClosed()
                                    }

                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                        MyLog.e(
                                            TAG,
                                            "loadInterstitial onAdFailedToShowFullScreenContent"
                                        )
                                        // A failed show also drops the ad, so a later show call
                                        // takes the not-loaded branch, and ends as a close does,
                                        // so the callers go on.
                                        interstitialAd = null
                                        interstitialAdListener.onAdClosed()
                                        onAdListener.onAdClosed()
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        MyLog.d(TAG, "loadInterstitial onAdShowedFullScreenContent")
                                        interstitialAdListener.onAdOpened()
                                        interstitialAdListener.onAdImpression()
                                    }
                                }

                            // The per-load listener is told first, then the shared one.
                            onAdListener.onAdLoaded()
                            interstitialAdListener.onAdLoaded()
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            MyLog.e(
                                TAG,
                                "loadInterstitial onAdFailedToLoad " + loadAdError.message + " \n Time onAdFailedToLoad one Interstitial = " + (System.currentTimeMillis() - threadStartTime) + " "
                            )
                            onAdListener.onAdFailedToLoad(loadAdError)
                            interstitialAdListener.onAdFailedToLoad(loadAdError)
                        }
                    })
            } else {
                // Offline, the load fails at once, so the chain goes on to its next id.
                onAdListener.onAdFailedToLoad(LoadAdError(0, "", "", null, null))
            }
        }

        @JvmStatic
        public fun showInterstitial(activity: Activity, interstitialAdListenerParam: AdListener) {
            // The listener is stored before the check, so close, open and impression callbacks
            // from this show reach it, and with no ad it hears onAdFailedToLoad with code 0
            // straight away.
            interstitialAdListener = interstitialAdListenerParam
            if (interstitialAd != null) {
                MyLog.e(TAG, "Show interstitial done")
                interstitialAd?.show(activity)
            } else {
                interstitialAdListener.onAdFailedToLoad(LoadAdError(0, "", "", null, null))
            }
        }

        @JvmStatic
        public fun showInterstitial(activity: Activity) {
            if (interstitialAd != null) {
                interstitialAd!!.show(activity)
            } else {
                MyLog.e(TAG, "Show interstitial fail")
            }
        }

        @JvmStatic
        fun loadNativeSizeLager(activity: Activity, frame: ViewGroup, loading: View?,
                                listIdAds: ArrayList<IdAdsModel>, nativeSize: Int
        ) {
            // Each loadNativeSizeLager overload fills the missing arguments with null and ends in
            // the list-based loadNative with the AdChoices icon placed top right.
            loadNativeSizeLager(activity, frame, loading, listIdAds, null, null, nativeSize)
        }

        @JvmStatic
        fun loadNativeSizeLager(activity: Activity, frame: ViewGroup, loading: View?,
                                listIdAds: ArrayList<IdAdsModel>, onAdListener: AdListener?, nativeSize: Int
        ) {
            loadNativeSizeLager(activity, frame, loading, listIdAds, null, onAdListener, nativeSize)
        }

        @JvmStatic
        fun loadNativeSizeLager(activity: Activity, frame: ViewGroup, loading: View?,
                                listIdAds: ArrayList<IdAdsModel>,
                                idLayoutUnifiedCustom: Int?, onAdListener: AdListener?, nativeSize: Int?) {
            loadNative(activity, frame, loading, listIdAds, idLayoutUnifiedCustom,
                onAdListener, NativeAdOptions.ADCHOICES_TOP_RIGHT, nativeSize)
        }

        @JvmStatic
        fun loadNativeSizeLager(activity: Activity, frame: ViewGroup,
                                loading: View?, listIdAds: ArrayList<IdAdsModel>,
                                idLayoutUnifiedCustom: Int?,
                                nativeSize: Int?) {
            loadNativeSizeLager(activity, frame, loading, listIdAds, idLayoutUnifiedCustom, null, nativeSize)
        }

        @JvmStatic
        fun loadNativeSizeLager(activity: Activity, frame: ViewGroup,
                                listIdAds: ArrayList<IdAdsModel>, nativeSize: Int?) {
            loadNativeSizeLager(activity, frame, null, listIdAds, null, null, nativeSize)
        }

        @JvmStatic
        fun loadNative(activity: Activity, rootView: ViewGroup, loadingView: View?,
                       listIdAds: ArrayList<IdAdsModel>, idLayoutUnifiedCustom: Int?,
                       onAdListenerParam: AdListener?, adChoicePosition: Int, nativeSize: Int?
        ) {
            if (listIdAds.size != 0) {
                val idAds = listIdAds.get(0).idAds
                listIdAds.removeAt(0)
                val listIdAdsNew = ArrayList<IdAdsModel>();
                listIdAdsNew.addAll(listIdAds)
                MyLog.d("LoadNativeAdMob", "listIdAds = $listIdAds")
                MyLog.d("LoadNativeAdMob", "listIdAdsNew = $listIdAdsNew")
                MyLog.d("LoadNativeAdMob", "_______")
                loadNative(activity, rootView, loadingView, idAds, idLayoutUnifiedCustom,
                    object : AdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            onAdListenerParam?.onAdLoaded()
                            MyLog.d("LoadNativeAdMob", "onAdLoaded idAds = $idAds")
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            MyLog.d("LoadNativeAdMob", "onAdFailedToLoad idAds = $idAds")
                            // Reached only after the last id fails; the caller gets a code-0 error
                            // instead of the SDK's last one.
                            if (listIdAdsNew.size == 0) {
                                MyLog.d("LoadNativeAdMob", "onAdFailedToLoad End")
                                onAdListenerParam?.onAdFailedToLoad(LoadAdError(0, "", "", null, null))
                            } else {
                                loadNative(activity, rootView, loadingView, listIdAdsNew,
                                    idLayoutUnifiedCustom, onAdListenerParam, adChoicePosition, nativeSize)
                            }
                        }
                    }, adChoicePosition, nativeSize
                )
            } else {
                // An empty list fails at once without any request.
                onAdListenerParam?.onAdFailedToLoad(LoadAdError(0, "", "", null, null))
            }
        }


        @JvmStatic
        fun loadNative(activity: Activity, rootView: ViewGroup, loadingView: View?,
                       idAd: String, idLayoutUnifiedCustom: Int?, onAdListener: AdListener?,
                       adChoicePosition: Int, nativeSize: Int?) {
            if (UtilLibKotlin.isConnectedToNetwork(activity)) {
                // Test id while not in release mode, the given id otherwise.
                val adUnitId = if (!releaseMode) KEY_NATIVE_TEST else idAd
                val builder = AdLoader.Builder(activity, adUnitId)
                    .withAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            MyLog.e(TAG, "loadNative onAdLoaded")
                            loadingView?.let {
                                activity.runOnUiThread { it.visibility = View.GONE }
                            }
                            onAdListener?.onAdLoaded()
                        }

                        override fun onAdFailedToLoad(errorCode: LoadAdError) {
                            super.onAdFailedToLoad(errorCode)
                            MyLog.e(TAG, "loadNative onAdFailedToLoad errorCode = $errorCode")
                            onAdListener?.onAdFailedToLoad(errorCode)
                        }
                    })
                    .forNativeAd { unifiedNativeAd ->
                        var adView = getLayoutAdsBySize(activity, nativeSize)
                        idLayoutUnifiedCustom?.let {
                            adView = LayoutInflater.from(activity)
                                .inflate(idLayoutUnifiedCustom, null) as NativeAdView
                        }
                        displayNativeAd(unifiedNativeAd, adView)

                        // The container is emptied first, so loading into the same container again
                        // replaces the previous ad.
                        rootView.removeAllViews()
                        rootView.addView(adView)
                        animShowView(adView)
                    }
                    .withNativeAdOptions(
                        NativeAdOptions.Builder().setAdChoicesPlacement(adChoicePosition).build()
                    )
                val adLoader = builder.build()
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                onAdListener?.onAdFailedToLoad(LoadAdError(0, "", "", null, null))
            }
        }

        /**
         * Inflates the large layout first and lets a matching size code replace it. For example, 3
         * (native50dp by default) gives the 50dp layout, while null, 2 (nativeLager) or any
         * unmatched code keeps the large one.
         */
        private fun getLayoutAdsBySize(activity: Activity, nativeSize: Int?): NativeAdView {
            var adView = LayoutInflater.from(activity)
                .inflate(R.layout.admob_native_ad_lager_layout, null) as NativeAdView
            if (nativeSize == nativeSmall) {
                adView = LayoutInflater.from(activity)
                    .inflate(R.layout.admob_native_ad_small_layout, null) as NativeAdView
            }
            if (nativeSize == native50dp) {
                adView = LayoutInflater.from(activity)
                    .inflate(R.layout.admob_native_ad_50dp_layout, null) as NativeAdView
            }
            if (nativeSize == native180) {
                adView = LayoutInflater.from(activity)
                    .inflate(R.layout.admob_native_ad_180_layout, null) as NativeAdView
            }
            if (nativeSize == nativeLagerItem) {
                adView = LayoutInflater.from(activity)
                    .inflate(R.layout.admob_native_ad_item_layout, null) as NativeAdView
            }
            if (nativeSize == nativeLagerStrory) {
                adView = LayoutInflater.from(activity)
                    .inflate(R.layout.admob_native_ad_story_layout, null) as NativeAdView
            }
            return adView
        }

        private fun animShowView(view: View) {

            val viewTreeObserver: ViewTreeObserver = view.viewTreeObserver
            // The fade waits for the first layout pass; the listener removes itself before
            // animating, so it runs only once for this view.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Fade the ad in once it has been laid out
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    view.alpha = 0f
                    view.animate().alpha(1f).start()
                }
            })
        }


        @JvmStatic
        fun loadVideoAndShow(
            activity: Activity,
            rootViewParam: FrameLayout?,
            listIdVideoAd: ArrayList<IdAdsModel>,
            messageLoadFail: String?,
            onUserEarnedRewardListener: OnUserEarnedRewardListener?,
            onShowVideo: () -> Unit,
            onCloseVideo: () -> Unit, dialogLoadingForShowInterstitialAndVideoP: DialogLoadingForShowInterstitialAndVideo? = null
        ) {
            var dialogLoadingForShowInterstitialAndVideo = dialogLoadingForShowInterstitialAndVideoP;

            if (dialogLoadingForShowInterstitialAndVideo == null) {
                dialogLoadingForShowInterstitialAndVideo =
                    DialogLoadingForShowInterstitialAndVideo(activity).also { it.show() }
            }

            isShowLoadingVideo = true
            if (listIdVideoAd.size != 0) {
                val idAdsVideo = listIdVideoAd.get(0).idAds
                // Removes the head entry from the caller's list, as the interstitial and native
                // chains do; retries use the copy made below.
                listIdVideoAd.removeAt(0)
                val listIdVideoAdNew = ArrayList<IdAdsModel>();
                listIdVideoAdNew.addAll(listIdVideoAd)
                loadAndShowReward(activity, idAdsVideo, messageLoadFail,

                    { activityL, rewardedAd, onShowVideoLocal, onCloseVideoLocal,
                      onUserEarnedRewardListenerL, messageLoadFailL ->

                        MyLog.d("loadVideoAndShow", "onLoadedLocal idAdsVideo = " + idAdsVideo)
                        // The dialog variable is assigned a shown dialog above when none is
                        // passed, so it is non-null here.
                        handleRewardedAd(
                            activityL, rewardedAd, onShowVideoLocal, onCloseVideoLocal,
                            onUserEarnedRewardListenerL, messageLoadFailL, dialogLoadingForShowInterstitialAndVideo!!
                        )
                    },
                    onLoadFailLocal@{

                        MyLog.d("loadVideoAndShow", "onLoadFailLocal idAdsVideo = " + idAdsVideo)
                        // The last id has failed: the flow ends with the message and onCloseVideo,
                        // without a reward.
                        if (listIdVideoAdNew.size == 0) {
                            dialogLoadingForShowInterstitialAndVideo?.dismiss()

                            // The message is shown through UtilLib's handler rather than directly
                            // from this callback.
                            UtilLib.getInstance().handlerDoWork {
                                T.show(messageLoadFail)
                            }

                            isShowLoadingVideo = false
                            isLoadedReward = false
                            onCloseVideo()
                        } else {

                            // The retry passes the current dialog on, so no second dialog is
                            // created.
                            loadVideoAndShow(
                                activity,
                                rootViewParam,
                                listIdVideoAdNew,
                                messageLoadFail,
                                onUserEarnedRewardListener,
                                onShowVideo,
                                onCloseVideo,
                                dialogLoadingForShowInterstitialAndVideo
                            )
                        }
                    },
                    onShowVideo, onCloseVideo, onUserEarnedRewardListener
                )
            } else {
                // With no id to load, the flow ends at once, without a reward.
                dialogLoadingForShowInterstitialAndVideo.dismiss()
                isShowLoadingVideo = false
                onCloseVideo()
            }
        }

        /**
         * Runs the load through UtilLibKotlin.handlerDoWork and hands a loaded ad, together with
         * the caller's callbacks unchanged, to onLoadedLocal; any load failure just calls
         * onLoadFailLocal, and the SDK error is not passed on.
         */
        private fun loadAndShowReward(
            activity: Activity, idAds: String, messageLoadFail: String?,
            onLoadedLocal: (activity: Activity, mRewardedVideoAd: RewardedAd, onShowVideoLocal: () -> Unit, onCloseVideoLocal: () -> Unit, onUserEarnedRewardListenerL: OnUserEarnedRewardListener?, messageLoadFail: String?) -> Unit,
            onLoadFailLocal: () -> Unit, onShowVideoLocal: () -> Unit,
            onCloseVideoLocal: () -> Unit, onUserEarnedRewardListener: OnUserEarnedRewardListener?
        ) {
            UtilLibKotlin.handlerDoWork(object : UtiLibThreadKotlin.IHandler {
                override fun onWork() {
                    var idAdsVideo: String = idAds;
                    // The test id replaces the given one while not in release mode.
                    if (!releaseMode) {
                        idAdsVideo = KEY_VIDEO_TEST;
                    }
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(activity, idAdsVideo, adRequest,
                        object : RewardedAdLoadCallback() {
                            override fun onAdLoaded(rewardedAd: RewardedAd) {
                                onLoadedLocal(
                                    activity, rewardedAd, onShowVideoLocal,
                                    onCloseVideoLocal, onUserEarnedRewardListener, messageLoadFail
                                )
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                onLoadFailLocal()
                            }
                        }
                    )
                }
            })
        }

        /**
         * If the loading dialog is no longer showing when the ad arrives, the ad is dropped: the
         * message is shown and the flags are cleared, and onShowVideoLocal and onCloseVideoLocal
         * are not called. Otherwise it attaches the full-screen callback and shows the ad.
         */
        internal fun handleRewardedAd(
            activity: Activity, rewardedAd: RewardedAd,
            onShowVideoLocal: () -> Unit,
            onCloseVideoLocal: () -> Unit, onUserEarnedRewardListener: OnUserEarnedRewardListener?,
            messageLoadFail: String?,
            dialogLoadingForShowInterstitialAndVideo: DialogLoadingForShowInterstitialAndVideo
        ) {

            if (!dialogLoadingForShowInterstitialAndVideo.isShowing()) {
                UtilLib.getInstance().handlerDoWork {
                    if (messageLoadFail != null) {
                        T.show(messageLoadFail)
                    }
                }
                isShowLoadingVideo = false
                isLoadedReward = false
                return
            }


            isLoadedReward = true
            // Local flag shared by the earned-reward listener and the full-screen callback.
            // Earning only sets it; the reward reaches the caller when the ad is closed.
            var isReward = false
            MyLog.d(TAG, "loadAndShowReward onAdLoaded")
            rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                // A failed show ends the flow like a load failure: the dialog is dismissed, the
                // message is shown, the flags are cleared, and onCloseVideoLocal runs.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    MyLog.e(TAG, "loadAndShowReward onAdFailedToShowFullScreenContent")
                    dialogLoadingForShowInterstitialAndVideo.dismiss()
                    UtilLib.getInstance().handlerDoWork {
                        if (messageLoadFail != null) {
                            T.show(messageLoadFail)
                        }
                    }
                    isShowLoadingVideo = false
                    isLoadedReward = false
                    onCloseVideoLocal()
                }

                override fun onAdShowedFullScreenContent() {
                    MyLog.e(TAG, "loadAndShowReward onAdShowedFullScreenContent")
                    isLoadedReward = false
                }

                override fun onAdDismissedFullScreenContent() {
                    MyLog.e(TAG, "loadAndShowReward onAdDismissedFullScreenContent")
                    dialogLoadingForShowInterstitialAndVideo.dismiss()

                    // The reward is passed on after the close, as a new RewardItem with amount 1
                    // and an empty type rather than the SDK's own item.
                    if (isReward) {
                        isShowLoadingVideo = false
                        isLoadedReward = false
                        onUserEarnedRewardListener?.onUserEarnedReward(object : RewardItem {
                            override fun getAmount(): Int = 1

                            override fun getType(): String = ""
                        })
                    }
                    // onCloseVideoLocal runs on every dismissal, after the reward callback when
                    // one was earned.
                    isLoadedReward = false
                    onCloseVideoLocal()
                }
            }

            // The dialog is checked again just before showing; onShowVideoLocal runs right after
            // show is requested, not from onAdShowedFullScreenContent.
            if (dialogLoadingForShowInterstitialAndVideo.isShowing) {
                rewardedAd.show(activity,
                    OnUserEarnedRewardListener { rewardItem ->
                        isReward = true
                    })
                onShowVideoLocal()
            }
        }
    }


}

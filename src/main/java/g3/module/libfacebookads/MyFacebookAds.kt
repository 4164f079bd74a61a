/*
 * Wraps the Audience Network SDK for interstitial and native ads. Interstitials are per-instance
 * state: loadInterstitial takes ids from a caller list, builds one InterstitialAd, and retries
 * failed loads on the main looper with a growing delay, while showInterstitial shows it only when
 * it is loaded and still valid. Native ads go through companion functions that take the first id,
 * pick a layout, and share one NativeAdsManager. Each load either inflates an ad into the given
 * container or, once that manager has loaded, pulls its next ad at once. Every SDK event is
 * forwarded to the listeners passed in.
 */
package g3.module.libfacebookads

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.ExtraHints
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeAdsManager

/**
 * Reached through getInstance, so interstitial state and the retry delay persist across calls
 * until resetInstance drops the object.
 */
class MyFacebookAds{
    private val tag="MyFacebookAds"
    private var interstitialAd: InterstitialAd? = null
    /**
     * Defaults to true until init runs; when false, the first InterstitialAd is built with a fixed
     * string id instead of the caller's.
     */
    private var isRelease = true
    /**
     * Set by the wrapping listener on display and dismissal; nothing in the class reads this pair.
     */
    private var isClosedInterstitial = false
    private var isShowInterstitial = false
    private var interstitialAdListener: InterstitialAdListener? = null

    companion object {
        private var instance: MyFacebookAds? = null
        /**
         * Builds the object on first call and returns that same object until resetInstance clears
         * it.
         */
        fun getInstance(): MyFacebookAds {
            if (instance == null)
                instance = MyFacebookAds()
            return instance!!
        }

        /**
         * Also clears the shared native manager, so the next native load builds a new manager
         * instead of reusing loaded ads.
         */
        fun resetInstance() {
            MyFacebookAds.instance = null
            nativeAdsManager = null
        }

        /**
         * Empty Ad passed to onError when the id list is empty, so listeners never receive null
         * there; it reports an empty placement id and is never invalidated.
         */
        val interfaceAd: Ad = object : Ad {
            override fun getPlacementId(): String = ""

            override fun isAdInvalidated(): Boolean = false

            @Deprecated("Deprecated in Java")
            override fun setExtraHints(extraHints: ExtraHints) {

            }

            override fun loadAd() {

            }

            override fun destroy() {

            }

        }

        /**
         * The five public loaders differ only in the layout they pass to the internal overload;
         * each removes the first id from the caller's list.
         */
        fun loadNativeAdFull(
            activity: Activity, listIdAds:ArrayList<String>,
            layoutContainer: LinearLayout?, mNativeAdListener: NativeAdListener?
        ) {
            loadNativeAdLager(
                activity,listIdAds,layoutContainer,
                R.layout.facebook_native_ad_full_layout,mNativeAdListener
            )
        }

        fun loadNativeAdLager(
            activity: Activity, listIdAds:ArrayList<String>,
            layoutContainer: LinearLayout?, mNativeAdListener: NativeAdListener?
        ) {
            loadNativeAdLager(
                activity,listIdAds,layoutContainer,
                R.layout.facebook_native_ad_larger_layout,mNativeAdListener
            )
        }

        fun loadNativeAdSmall(
            activity: Activity, listIdAds:ArrayList<String>,
            layoutContainer: LinearLayout?, mNativeAdListener: NativeAdListener?
        ) {
            loadNativeAdLager(
                activity,listIdAds,layoutContainer,
                R.layout.facebook_native_ad_small_layout,mNativeAdListener
            )
        }

        fun loadNativeAd180(
            activity: Activity, listIdAds:ArrayList<String>,
            layoutContainer: LinearLayout?, mNativeAdListener: NativeAdListener?
        ) {
            loadNativeAdLager(
                activity,listIdAds,layoutContainer,
                R.layout.facebook_native_ad_180_layout,mNativeAdListener
            )
        }

        fun loadNativeAd50(
            activity: Activity, listIdAds:ArrayList<String>,
            layoutContainer: LinearLayout?, mNativeAdListener: NativeAdListener?
        ) {
            loadNativeAdLager(
                activity,listIdAds,layoutContainer,
                R.layout.facebook_native_ad_50dp_layout,mNativeAdListener
            )
        }

        /**
         * Builds the ad view detached from any parent (null root), so the caller must add it to a
         * container; the layout must contain every id looked up below, or a cast fails.
         */
        fun inflateAd(activity: Activity?, nativeAd: NativeAd, idLayoutNative: Int): NativeAdLayout {
            // Releases any views the ad was registered to earlier, so one ad from the shared
            // manager can be registered again with this new view.
            nativeAd.unregisterView()

            // Add the Native Ad to the Native Ad View
            val inflater = LayoutInflater.from(activity)
            val adView =
                inflater.inflate(idLayoutNative, null) as NativeAdLayout
            val adUnit =
                adView.findViewById<View>(R.id.ad_unit) as LinearLayout
            val adChoicesContainer =
                adView.findViewById<View>(R.id.ad_choices_container) as LinearLayout
            // The options view is tied to this ad and layout; clearing the container first keeps
            // only one of them when a recycled layout is used.
            val adOptionsView = AdOptionsView(activity, nativeAd, adView)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)
            val nativeAdIcon = adUnit.findViewById<View>(R.id.native_ad_icon) as MediaView
            val nativeAdTitle = adUnit.findViewById<View>(R.id.native_ad_title) as TextView
            val nativeAdMedia = adUnit.findViewById<View>(R.id.native_ad_media) as MediaView
            val nativeAdSocialContext =
                adUnit.findViewById<View>(R.id.native_ad_social_context) as TextView
            val nativeAdBody = adUnit.findViewById<View>(R.id.native_ad_body) as TextView
            val sponsoredLabel =
                adUnit.findViewById<View>(R.id.native_ad_sponsored_label) as TextView
            val nativeAdCallToAction =
                adUnit.findViewById<View>(R.id.native_ad_call_to_action) as TextView

            // Set the Text.
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            sponsoredLabel.text = nativeAd.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews = ArrayList<View>()
            // Only the title and call-to-action react to clicks; body, social context and the
            // sponsored label do not.
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)

            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(
                adUnit,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews
            )
            // Runs after registration, so custom colors override whatever the layout set on the
            // button.
            setColorBackgroundInstall(nativeAdCallToAction, sponsoredLabel)
            return adView
        }

        /**
         * Both hold color strings for Color.parseColor, such as "#FF0000"; an empty background
         * leaves the layout's own colors in place.
         */
        var colorBackgroundNative = ""
        var colorTextNative = ""
        private fun setColorBackgroundInstall(
            nativeAdCallToAction: TextView,
            sponsoredLabel: TextView
        ) {
            // Once a background is set, colorTextNative must also be a valid color, since
            // Color.parseColor throws IllegalArgumentException on an empty or bad string.
            if (colorBackgroundNative.isNotEmpty()) {
                nativeAdCallToAction.setBackgroundColor(
                    Color.parseColor(
                        colorBackgroundNative
                    )
                )
                nativeAdCallToAction.setTextColor(Color.parseColor(colorTextNative))
            }
        }

        /**
         * Tries ids in list order: the first id is loaded now, and the rest go in a separate copy
         * to the local listener. For example, ["a","b"] loads "a" and hands it ["b"].
         */
        internal fun loadNativeAdLager(
            activity: Activity, listIdAds:ArrayList<String>,
            layoutContainer: LinearLayout?, idLayout: Int, nativeAdListenerParam: NativeAdListener?
        ) {
            // An empty list ends the chain with error code 0 on interfaceAd instead of a load.
            if (listIdAds.size!=0)
            {
                val mIdAds=listIdAds[0]
                // Removes the id from the caller's own list, so the same list passed again starts
                // at the next id.
                listIdAds.removeAt(0)
                // The copy keeps the remaining ids apart from the caller's list, which can change
                // later without affecting this chain.
                val listIdAdsCoppy= ArrayList<String>()
                listIdAdsCoppy.addAll(listIdAds)
                loadMultiNativeAd(
                    activity,mIdAds,layoutContainer,
                    idLayout,NativeAdListenerLocal("loadNativeFacebook",
                        mIdAds,listIdAdsCoppy,nativeAdListenerParam,activity,layoutContainer,idLayout))
            }
            else{
                // With no listener, an empty list does nothing at all.
                if (nativeAdListenerParam!=null)
                {
                    nativeAdListenerParam.onError(interfaceAd, AdError(0, "error"))
                }
            }
        }

        /**
         * One manager is shared by every native load whatever the placement id, and it is replaced
         * only when it has not finished loading.
         */
        var nativeAdsManager: NativeAdsManager? = null
        private fun loadMultiNativeAd(
            activity: Activity, idAdsParam:String,
            layoutContainer: LinearLayout?, idLayout: Int, mNativeAdListener: NativeAdListener?
        ) {
            // An empty id is replaced by a fixed string, since the manager is built with idAds.
            val idAds =  if (idAdsParam!="") idAdsParam else "YOUR_PLACEMENT_ID"
            Log.d("FACEBOOK", "loadMultiNativeAd idAds = $idAds")
            // A loaded manager is reused as-is, so the placement id of this call is ignored and
            // the ad comes from the first manager's batch.
            if (nativeAdsManager!=null&&nativeAdsManager!!.isLoaded)
            {
                // With a null container this branch neither shows an ad nor calls the listener.
                layoutContainer?.let{
                    var ad= nativeAdsManager?.nextNativeAd()
                    if (ad!=null)
                    {
                        it.removeAllViews()
                        it.addView(inflateAd(activity,ad, idLayout))
                        if (mNativeAdListener != null) {
                            mNativeAdListener.onAdLoaded(ad)
                        }
                    }
                }
            }
            else{
                // Initialize a Native Ad Manager with 5 ads.
                nativeAdsManager = NativeAdsManager(activity, idAds, 5)

                // The listener gets this exact manager, because by the time it loads, the shared
                // field may point to a newer one.
                nativeAdsManager?.setListener(MultiNativeAdListener(layoutContainer, activity,idLayout, mNativeAdListener, nativeAdsManager!!))
                // Loading first asks the SDK to cache all media; only if that call throws does it
                // load again with no media caching.
                try {
                    nativeAdsManager?.loadAds(NativeAdBase.MediaCacheFlag.ALL)
                } catch (e: Exception) {
                    nativeAdsManager?.loadAds(NativeAdBase.MediaCacheFlag.NONE)
                }
            }
        }
    }

    /**
     * Must run before loading; a non-release call also registers a fixed test device id with
     * AdSettings.
     */
    fun init(activity: Activity, isReleaseParam: Boolean) {
        AudienceNetworkAds.initialize(activity)
        if (!isReleaseParam) {
            AdSettings.addTestDevice("e4d90309-a419-49d2-b987-3a9e076d9c4f")
        }
        this.isRelease = isReleaseParam
        // Clearing the wrapping listener cancels retries already posted, because the delayed block
        // checks this field before reloading.
        interstitialAdListenerInMethod=null
    }


    /**
     * Does nothing for an empty list: no load and no error callback, unlike the native path.
     */
    fun loadInterstitial(
        activity: Activity, listIdAdsParam:ArrayList<String>,interstitialAdListenerParam: InterstitialAdListener?
    ) {
        if (listIdAdsParam.size!=0)
        {
            var mIdAds=listIdAdsParam[0]
            listIdAdsParam.removeAt(0)
            var listIdAdsCoppy= ArrayList<String>()
            listIdAdsCoppy.addAll(listIdAdsParam)
            // Passes this instance and the rest of the ids to the local listener, which wraps the
            // caller's listener.
            loadInterstitial(activity,mIdAds,InterstitialAdListenerLocal("InterstitialFacebook",
                mIdAds,this,listIdAdsCoppy,interstitialAdListenerParam,activity))
        }
    }

    /**
     * Loads the first id given; while an ad is loaded and still valid the call returns at once,
     * keeping that ad.
     */
    private fun loadInterstitial(
        activity: Activity, idAdsParam:String,interstitialAdListenerParam: InterstitialAdListener?
    ) {
        if (isLoadedInterstitial)
        {
            return
        }
        var idAds=idAdsParam
        // The InterstitialAd is created once and kept. Later calls with other ids reuse it, so the
        // fallback id only takes effect on the first load. It holds the application context, not
        // the activity, which it would keep alive.
        if (interstitialAd == null) {
            if (!isRelease) {
                idAds = "YOUR_PLACEMENT_ID"
            }
            interstitialAd = InterstitialAd(activity.applicationContext,idAds)
        }
        Log.d(tag, "loadInterstitial idAds = $idAds")
        // Each new load resets the backoff, so a fresh call after earlier failures starts again at
        // 10000 ms.
        timeWaitForReload = 10000
        // Replaced on each load; every event goes first to this call's listener, then to the one
        // stored by showInterstitial.
        interstitialAdListenerInMethod = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(tag, "loadInterstitial onInterstitialDisplayed")
                isShowInterstitial = true
                isClosedInterstitial = false
                interstitialAdListenerParam?.let {
                    it.onInterstitialDisplayed(ad)
                }
                interstitialAdListener?.let {
                    it.onInterstitialDisplayed(ad)
                }
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(tag, "loadInterstitial onInterstitialDismissed")
                isShowInterstitial = false
                isClosedInterstitial = true
                interstitialAdListenerParam?.let {
                    it.onInterstitialDismissed(ad)
                }
                interstitialAdListener?.let {
                    it.onInterstitialDismissed(ad)
                }
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(tag, "loadInterstitial onError = " + adError.errorMessage)
                interstitialAdListenerParam?.let {
                    it.onError(ad, adError)
                }
                interstitialAdListener?.let {
                    it.onError(ad, adError)
                }
                // Retry with a doubled delay until it reaches 120000 ms
                if (timeWaitForReload < 120000) {
                    // Delays grow 20000, 40000, 80000, 160000 ms; after the 160000 retry the check
                    // fails and retries stop, four in all.
                    timeWaitForReload = timeWaitForReload * 2
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Reloads the kept InterstitialAd with whatever wrapping listener is
                        // current when the delay ends, not the one that saw the error.
                        interstitialAdListenerInMethod?.let {
                            interstitialAd?.let {
                                val interstitialLoadAdConfig = it.buildLoadAdConfig()
                                it.loadAd(interstitialLoadAdConfig.withAdListener(interstitialAdListenerInMethod).build())
                            }
                        }
                       }, timeWaitForReload.toLong()
                    )
                }
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!")
                interstitialAdListenerParam?.let {
                    it.onAdLoaded(ad)
                }
                interstitialAdListener?.let {
                    it.onAdLoaded(ad)
                }
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(tag, "Interstitial ad clicked!")
                interstitialAdListenerParam?.let {
                    it.onAdClicked(ad)
                }
                interstitialAdListener?.let {
                    it.onAdClicked(ad)
                }
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(tag, "Interstitial ad impression logged!")
                interstitialAdListenerParam?.let {
                    it.onLoggingImpression(ad)
                }
                interstitialAdListener?.let {
                    it.onLoggingImpression(ad)
                }
            }
        }
        // Null only if building the ad failed; otherwise this starts the load that drives the
        // callbacks above.
        interstitialAd?.let {
            it.loadAd(
                it.buildLoadAdConfig().withAdListener(interstitialAdListenerInMethod).build()
            )
        }
    }
    /**
     * Shared between the loader and its delayed retries; null means no retry may run.
     */
    private var interstitialAdListenerInMethod: InterstitialAdListener?=null

    /**
     * Backoff delay in milliseconds, doubled before each retry and reset by each load.
     */
    var timeWaitForReload = 10000;

    @JvmOverloads
    fun showInterstitial(interstitialAdListenerParam: InterstitialAdListener? = null) {
        interstitialAdListener=interstitialAdListenerParam
        // When no valid ad is ready the call is silently ignored and triggers no load.
        if (interstitialAd != null && interstitialAd!!.isAdLoaded && !interstitialAd!!.isAdInvalidated) {
            interstitialAd!!.show()
        }
    }

    /**
     * Same condition as showInterstitial uses, so true here means a show call will display the ad.
     */
    val isLoadedInterstitial: Boolean
        get() = interstitialAd != null && interstitialAd!!.isAdLoaded && !interstitialAd!!.isAdInvalidated

    /**
     * Handles one batch load of the manager and shows its first ad; later ads of the batch are
     * taken by loadMultiNativeAd on the reused manager.
     */
    private class MultiNativeAdListener internal constructor(
        private val container: LinearLayout?,
        private val activity: Activity?,
        private val idLayout: Int,
        private val nativeAdListener: NativeAdListener?, private val manager: NativeAdsManager
    ) : NativeAdsManager.Listener {
        private var nativeAd: NativeAd? = null
        /**
         * Inflates into the container only when one was given; the listener is called either way.
         */
        override fun onNativeAdsLoaded() {
            // Takes the ad of the manager it listens to: the shared companion field may already
            // hold a newer manager that has not loaded yet.
            nativeAd = manager.nextNativeAd()
            container?.let {
                it.removeAllViews()
                it.addView(
                    inflateAd(
                        activity!!,
                        nativeAd!!, idLayout
                    )
                )
            }
            if (nativeAdListener != null) {
                nativeAdListener.onAdLoaded(nativeAd)
            }
        }

        /**
         * Passes the field, which is still null unless a load of this manager has already
         * succeeded.
         */
        override fun onAdError(adError: AdError) {
            nativeAdListener?.onError(nativeAd, adError)
        }
    }
}

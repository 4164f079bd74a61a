/*
 * Ties ad setup to the activity lifecycle by registering the application as its own
 * ActivityLifecycleCallbacks. It tracks the latest activity and the pause state, and mirrors both
 * into NativeLoaderCache. On the first activity creation it starts Firebase remote config and a
 * country-code lookup. The first activity whose class name contains MainGameActivity triggers ad
 * ID registration and a load of the ads-control data, first from the Hawk cache and then from the
 * network. After a country code is known or a short delay passes, it installs the native,
 * interstitial and video callbacks into InstanceConnectLibWithAds. When the last live activity is
 * destroyed outside a configuration change, it resets ad state and exits the process.
 */
package main.game

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.multidex.MultiDex

import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk

import g3.module.libfacebookads.MyFacebookAds
import g3.moduleadsmanager.AdMobID
import g3.moduleadsmanager.AdsControl
import g3.moduleadsmanager.AdsManager
import g3.moduleadsmanager.AppOpenManager
import g3.moduleadsmanager.FacebookID
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import lib.admob.IdAdsModel
import lib.admob.NativeLoaderCache
import lib.admob.OnContinueListener
import lib.managerstorage.ManagerStorage
import lib.managerstorage.OnGetStringFromUrlListener
import lib.myfirebase.MyFirebase
import lib.myfirebase.OnFetch
import lib.mylibutils.MyLog
import lib.mylibutils.UtilLibKotlin
import lib.mylibutils.UtilLibSharePrefKotlin

import main.game.ads.InApp
import main.game.ads.IpManage

import zensaria.util.SCREEN
import zensaria.util.SharePrefUtils
import zensaria.util.T

import slidepuzzle.puzzleblockshuffle.R

class GlobalApplication : Application(), Application.ActivityLifecycleCallbacks {
     var tag = TAG
     /**
      * Set on the first onActivityCreated so the remote-config fetch and IP lookup start only
      * once; it is cleared again only when the last activity is destroyed.
      */
     var isStartRequestAdsControl: Boolean = false

     /**
      * The setter forwards every change to NativeLoaderCache; the value is true from
      * onActivityPaused until the next create, start or resume.
      */
     var isPauseActivity: Boolean = false
        set(value) {
            field = value
            NativeLoaderCache.setPauseActivity(value)
        }
     /**
      * Never reset, so key registration and the ads-control load run for the first
      * MainGameActivity only, even if that activity is recreated later.
      */
     var isCheckInitAdsOnly: Boolean = false

    /**
     * Holds the most recently created, started or resumed activity; pause and destroy do not clear
     * it, and the setter pushes each new value to NativeLoaderCache.
     */
    private var activityCurrent: Activity? = null
        set(value) {
            field = value
            NativeLoaderCache.setActivityCurrent(field)
        }


    /**
     * One-shot guard for AppOpenManager and interstitial init; once true,
     * waitToContinueSetupForAds and its delayed runnable both return without doing anything.
     */
    private var isSetupForAds: Boolean = false
    /**
     * Incremented in onActivityCreated and decremented in onActivityDestroyed; when it drops to
     * zero, onActivityDestroyed tears everything down.
     */
    var countTotalActivityLive: Int = 0
    /**
     * The handler and runnable are kept in fields so onActivityDestroyed can cancel a setup still
     * waiting on the delay.
     */
    private var handle: Handler? = null
    private var runnable: Runnable? = null
    private val timeDelay: Long = 2000

    companion object {
        const val TAG = "GlobalApplication"
         const val isShowInterstitialAndVideo = true

        /**
         * Filled from resources in setupForAds and passed to loadAndShowVideo; until then it is
         * empty.
         */
        var messageLoadVideo: String = ""
        const val isRelease = true

        /**
         * Builds a fresh AdMobID with three tiers (high, medium, all prices) for native, video,
         * interstitial and open ads, plus a single banner and the Facebook interstitial and native
         * IDs, then hands all of it to AdsManager; every list gets its tiers in the order high,
         * medium, all prices.
         */
        fun initKeyAds(activity: Activity) {
            val adMobID = AdMobID()
            adMobID.reset()
            adMobID.setAppID(activity.resources.getString(R.string.admob_app_id))

            val idNativeHigh = IdAdsModel()
            idNativeHigh.setIdAds(activity.resources.getString(R.string.admob_id_native_ecpm_high))
            idNativeHigh.setTypeECPM("HIGH_ECPM")
            // Only the native tiers get a load delay, and all three of them, the high tier
            // included, use AdsControl.timeWaitEcpmMedium.
            idNativeHigh.setTimeDelayForLoad(AdsControl.timeWaitEcpmMedium)
            adMobID.listIdNative.add(idNativeHigh)

            val idNativeMedium = IdAdsModel()
            idNativeMedium.setIdAds(activity.resources.getString(R.string.admob_id_native_ecpm_medium))
            idNativeMedium.setTypeECPM("MEDIUM_ECPM")
            idNativeMedium.setTimeDelayForLoad(AdsControl.timeWaitEcpmMedium)
            adMobID.listIdNative.add(idNativeMedium)

            val idNativeAllPrices = IdAdsModel()
            idNativeAllPrices.setIdAds(activity.resources.getString(R.string.admob_id_native_ecpm_all_prices))
            idNativeAllPrices.setTypeECPM("ALL_PRICES_ECPM")
            idNativeAllPrices.setTimeDelayForLoad(AdsControl.timeWaitEcpmMedium)
            adMobID.listIdNative.add(idNativeAllPrices)

            val idVideoHigh = IdAdsModel()
            idVideoHigh.setIdAds(activity.resources.getString(R.string.admob_id_video_ecpm_high))
            idVideoHigh.setTypeECPM("HIGH_ECPM")
            adMobID.listIdVideo.add(idVideoHigh)

            val idVideoMedium = IdAdsModel()
            idVideoMedium.setIdAds(activity.resources.getString(R.string.admob_id_video_ecpm_medium))
            idVideoMedium.setTypeECPM("MEDIUM_ECPM")
            adMobID.listIdVideo.add(idVideoMedium)

            val idVideoAllPrices = IdAdsModel()
            idVideoAllPrices.setIdAds(activity.resources.getString(R.string.admob_id_video_ecpm_all_prices))
            idVideoAllPrices.setTypeECPM("ALL_PRICES_ECPM")
            adMobID.listIdVideo.add(idVideoAllPrices)

            val idBanner = IdAdsModel()
            idBanner.setIdAds(activity.resources.getString(R.string.admob_id_banner))
            idBanner.setTypeECPM("ALL_PRICES_ECPM")
            adMobID.listIdBanner.add(idBanner)

            val idInterstitialHigh = IdAdsModel()
            idInterstitialHigh.setIdAds(activity.resources.getString(R.string.admob_id_interstitial_ecpm_high))
            idInterstitialHigh.setTypeECPM("HIGH_ECPM")
            adMobID.listIdInterstitial.add(idInterstitialHigh)

            val idInterstitialMedium = IdAdsModel()
            idInterstitialMedium.setIdAds(activity.resources.getString(R.string.admob_id_interstitial_ecpm_medium))
            idInterstitialMedium.setTypeECPM("MEDIUM_ECPM")
            adMobID.listIdInterstitial.add(idInterstitialMedium)

            val idInterstitialAllPrices = IdAdsModel()
            idInterstitialAllPrices.setIdAds(activity.resources.getString(R.string.admob_id_interstitial_ecpm_all_prices))
            idInterstitialAllPrices.setTypeECPM("ALL_PRICES_ECPM")
            adMobID.listIdInterstitial.add(idInterstitialAllPrices)

            val idOpenAdsHigh = IdAdsModel()
            idOpenAdsHigh.setIdAds(activity.resources.getString(R.string.admob_id_open_ads_ecpm_high))
            idOpenAdsHigh.setTypeECPM("HIGH_ECPM")
            adMobID.listIdOpenAds.add(idOpenAdsHigh)

            val idOpenAdsMedium = IdAdsModel()
            idOpenAdsMedium.setIdAds(activity.resources.getString(R.string.admob_id_open_ads_ecpm_medium))
            idOpenAdsMedium.setTypeECPM("MEDIUM_ECPM")
            adMobID.listIdOpenAds.add(idOpenAdsMedium)

            val idOpenAdsAllPrices = IdAdsModel()
            idOpenAdsAllPrices.setIdAds(activity.resources.getString(R.string.admob_id_open_ads_ecpm_all_prices))
            idOpenAdsAllPrices.setTypeECPM("ALL_PRICES_ECPM")
            adMobID.listIdOpenAds.add(idOpenAdsAllPrices)

            val facebookID = FacebookID()
            facebookID.listIdInterstitial.add(activity.resources.getString(R.string.facebook_interstitial))
            facebookID.listIdNative.add(
                activity.resources.getString(R.string.facebook_native)
            )
            AdsManager.getInstance().init(activity, adMobID, facebookID, true)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed before any class from a secondary dex is touched, which is
        // why it comes before onCreate and the library inits.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Hawk is built first because clearCache's later siblings, loadJsonAdsControl and
        // initRemoteData, read and write it.
        Hawk.init(this).build()
        // Starts from reset AdsManager and MyFacebookAds singletons; onActivityDestroyed makes the
        // same call at teardown.
        clearCache()
        T.init(this)
        MyLog.setDebug(false)
        MyFirebase.setRelease(isRelease)

        AppConst.init(this)
        // A VmPolicy built with no detect calls replaces any existing VM policy with one that
        // checks nothing.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        ManagerStorage.init()

        SharePrefUtils.init(applicationContext)
        UtilLibSharePrefKotlin.init(applicationContext)

        // Registering inside onCreate means the first activity's onActivityCreated is already
        // delivered here.
        registerActivityLifecycleCallbacks(this)

        NativeLoaderCache.init()


        // When a native load comes back null, the layout is queued in NativeLoaderCache for later
        // display, but only once some activity has been seen.
        InstanceConnectLibWithAds.onLoadNativeIsNull = { typeNative, layoutNative, sizeNative, _, _, idNative ->
            if (activityCurrent != null) {
                NativeLoaderCache.addLayoutToList(
                    typeNative,
                    layoutNative,
                    sizeNative,
                    idNative,
                    null
                )
            }
        }
    }

    /**
     * Calls onSuccess exactly once. With cached data, the cache is applied and onSuccess runs at
     * once, and the network result later only overwrites the control. With no cache, onSuccess
     * runs after the network either succeeds or fails, so a failed fetch still lets setup continue
     * with no control set by this call.
     */
    private fun loadJsonAdsControl(onSuccess: () -> Unit) {
        var isCallOnSuccess = true
        val timeStart = System.currentTimeMillis()

        // The "" default means a missing key falls into the same no-cache branch as a stored empty
        // string.
        val dataCache: String? = Hawk.get(AdsManager.KEY_SAVE_DATA_CONTROL_ADS_VIA_API, "")
        if (dataCache != null && dataCache.isNotEmpty()) {
            // Clearing this flag stops the network success and failure paths from calling
            // onSuccess a second time.
            isCallOnSuccess = false
            AdsManager.getInstance().setAdsControl(dataCache)
            onSuccess()
        }

        // The fetch is issued even on a cache hit, so the control gets refreshed; this method does
        // not write the fetched string back to Hawk.
        ManagerStorage.getStringFromUrl(this, AppConst.linkApiControlAds, object:
            OnGetStringFromUrlListener {
            override fun OnSuccessListener(str: String) {
                AdsManager.getInstance().setAdsControl(str)
                if (isCallOnSuccess)
                    onSuccess()
                MyLog.d(
                    "loadJsonAdsControl",
                    "Time load = " + (System.currentTimeMillis() - timeStart)
                )
            }

            override fun OnFailListener() {
                if (isCallOnSuccess)
                    onSuccess()
            }

        })
    }

    /**
     * Runs after the ads-control load and the country-code wait; the guarded part runs once, while
     * the callback wiring below is rebuilt on each call.
     */
    private fun setupForAds() {
        MyLog.d(tag, "GLOBAL setupForAds")
        if (!isSetupForAds) {
            isSetupForAds = true
            AppOpenManager(this, true)
            AdsManager.getInstance().initInterstitial(activityCurrent)
        }

        // These interval values are read from AdsManager after the control data has been applied
        // and are passed into InstanceConnectLibWithAds.init below.
        val timeShowInterstitial30s = AdsManager.getInstance().timeWaitForShowInterstitial30S
        val timeShowInterstitial60s = AdsManager.getInstance().timeWaitForShowInterstitial60S
        val timeShowInterstitial90s = AdsManager.getInstance().timeWaitForShowInterstitial90S

        messageLoadVideo = resources.getString(R.string.message_video_load_fail)
        // NativeLoaderCache is re-initialised with (1, null) only when an activity is known and
        // the loaded control carries an AdMob native list.
        if (activityCurrent != null && AdsManager.getInstance().adsControl != null) {
            val adMobID = AdsManager.getInstance().adsControl?.adMobID
            if (adMobID != null && adMobID.listIdNative != null)
                NativeLoaderCache.init(1, null)
        }


        // Each call refreshes the premium flag from InApp.isVip, then shows a native ad only when
        // an activity exists, control data is loaded, the user is not premium and the control
        // enables ads.
        val onLoadNative: (Int?, LinearLayout?, Int?, Int?, Boolean?, Int?) -> Unit =
            lambda@{ typeNative, layoutNative, sizeNative, _, _, idNative ->
            AdsManager.getInstance().isPremium = InApp.isVip()
            if (activityCurrent == null || AdsManager.getInstance().adsControl == null || AdsManager.getInstance().isPremium)
                return@lambda
            val adsControl = AdsManager.getInstance().adsControl
            if (adsControl == null || !adsControl.isAds || activityCurrent == null)
                return@lambda
            NativeLoaderCache.displayAds(typeNative, layoutNative, sizeNative, idNative, null)
        }

        // Premium users and a control with ads disabled continue at once. A null control falls
        // through and tries to show. With no activity, the lambda returns without calling
        // onContinue. isShowInterstitial stays true from the show call until the ad's callback.
        val onShowInterstitial: ((onContinue: () -> Unit, objectAds: Int) -> Unit) = lambda@{ onContinue, objectAds ->
            AdsManager.getInstance().isPremium = InApp.isVip()
            InstanceConnectLibWithAds.isShowInterstitial = false
            if (AdsManager.getInstance().isPremium) {
                onContinue()
                return@lambda
            }
            val adsControl = AdsManager.getInstance().adsControl
            if (adsControl != null && !adsControl.isAds) {
                onContinue()
                return@lambda
            }
            if (activityCurrent == null)
                return@lambda

            // A non-zero objectAds selects the time-gated showInterstitialWithTime, for example
            // one of the 30/60/90 s intervals; zero shows without that check.
            if (objectAds != 0) {
                MyLog.d(tag, "showInterstitial show check timeCheckShow")
                InstanceConnectLibWithAds.isShowInterstitial = true
                AdsManager.getInstance()
                    .showInterstitialWithTime(activityCurrent!!, {
                        InstanceConnectLibWithAds.isShowInterstitial = false
                        onContinue()
                    }, objectAds)
            } else {
                MyLog.d(tag, "showInterstitial show Not timeCheckShow")
                InstanceConnectLibWithAds.isShowInterstitial = true
                AdsManager.getInstance()
                    .showInterstitial(activityCurrent, {
                        InstanceConnectLibWithAds.isShowInterstitial = false
                        onContinue()
                    })
            }
        }

        val onShowVideo:
                    (
                    videoClose: () -> Unit,
                    videoCloseAndReward: () -> Unit,
                    frameLayoutShowLoadingVideo: FrameLayout?
                )
                -> Unit =
            lambda@{ videoClose, videoCloseAndReward, frameLayoutShowLoadingVideo ->
                AdsManager.getInstance().isPremium = InApp.isVip()
                // The activity check comes before the premium check, so with no activity even
                // premium users get no callbacks.
                InstanceConnectLibWithAds.isShowVideo = false
                if (activityCurrent == null)
                    return@lambda
                // Skipping the ad still grants the reward: videoCloseAndReward runs before
                // videoClose, the same order used when the control disables ads.
                if (AdsManager.getInstance().isPremium) {
                    videoCloseAndReward()
                    videoClose()
                    return@lambda
                }
                val adsControl = AdsManager.getInstance().adsControl
                if (adsControl != null && !adsControl.isAds) {
                    videoCloseAndReward()
                    videoClose()
                    return@lambda
                }
                val adIdModels: ArrayList<IdAdsModel> = AdsManager.getInstance().getListIdVideoAdMob()
                InstanceConnectLibWithAds.isShowVideo = true
                // The two listeners separate closing without a reward from closing with one, and
                // both clear isShowVideo before calling back.
                AdsManager.getInstance().loadAndShowVideo(
                    activityCurrent, frameLayoutShowLoadingVideo, adIdModels, messageLoadVideo,
                    object : OnContinueListener {
                        override fun onContinue() {
                            InstanceConnectLibWithAds.isShowVideo = false
                            videoClose()
                        }
                    },
                    object : OnContinueListener {
                        override fun onContinue() {
                            InstanceConnectLibWithAds.isShowVideo = false
                            videoCloseAndReward()
                        }
                    }
                )
            }


        // Reports false whenever no activity is known, and otherwise defers to AdsManager.
        val isShowLoadingVideo: () -> Boolean = {
            if (activityCurrent != null) AdsManager.getInstance()
                .isShowLoadingVideo else false
        }
        // Hands every callback and the interstitial intervals to the bridge that the game code
        // calls.
        InstanceConnectLibWithAds.init(
            onLoadNative,
            onShowInterstitial,
            onShowVideo,
            isShowLoadingVideo,
            timeShowInterstitial30s, timeShowInterstitial60s, timeShowInterstitial90s
        )

        // The house-ads hook shows nothing and simply continues right away.
        val callLoadInterstitialWithHouseAds: (onContinueListener: () -> Unit) -> Unit =
            { onContinueListener ->
                onContinueListener()
            }
        AdsManager.getInstance().callLoadInterstitialWithHouseAds = callLoadInterstitialWithHouseAds
        // Renders any native layouts queued before the callbacks were installed.
        NativeLoaderCache.displayAll()
    }

    /**
     * Shared by onCreate and final teardown so both start from, or leave behind, empty ad
     * singletons.
     */
    private fun clearCache() {
        AdsManager.reset()
        MyFacebookAds.resetInstance()
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        MyLog.d(tag, "GLOBAL onActivityCreated")
        activityCurrent = activity
        SCREEN.init(activity)
        countTotalActivityLive++
        isPauseActivity = false

        // The first activity in this process window starts the analytics, remote config and
        // country lookups.
        if (!isStartRequestAdsControl) {
            FirebaseAnalytics.getInstance(activity)
            initRemoteData()
            isStartRequestAdsControl = true
            // The country code from UtilLibKotlin is set first as a fallback; the IP lookup
            // overwrites it when it answers, and its empty failure handler keeps the fallback.
            AdsManager.getInstance().countryCode = UtilLibKotlin.getCountryCode(activity)
            MyLog.d(
                tag,
                "AdsManager.getInstance().countryCode = " + AdsManager.getInstance().countryCode
            )

            val timeStart = System.currentTimeMillis()
            IpManage().getLocationIp(
                { countryCode: String ->
                    AdsManager.getInstance().countryCode = countryCode
                    Log.d(
                        "IpManage",
                        "Time get countryCode  = " + (System.currentTimeMillis() - timeStart)
                    )
                    Log.d(tag, "GLOBAL countryCode = $countryCode")
                },
                { }
            )


        }

        // This is a substring match on the class name, so any activity whose name contains
        // MainGameActivity triggers ad init.
        val nameActivity = activity.javaClass.name
        if (nameActivity.contains("MainGameActivity") && (!isCheckInitAdsOnly)) {  // Case GameActivity
            isCheckInitAdsOnly = true
            MyLog.d(tag, "GLOBAL setupForAds GameActivity")
            // Keys must be registered before the control load, whose success path ends in
            // setupForAds.
            initKeyAds(activityCurrent!!)
            loadJsonAdsControl { // onSuccess()
                MyLog.d(tag, "GLOBAL setupForAds onSuccess")
                waitToContinueSetupForAds()
            }
        }
    }

    /**
     * Setup runs at once when a country code is already known; otherwise it is retried once after
     * timeDelay (2000 ms), and runs then whether or not a code has arrived.
     */
    private fun waitToContinueSetupForAds() {
        if (isSetupForAds)
            return
        // If the locale code is non-empty, setup runs now; if it is empty, the IP lookup gets 2000
        // ms to fill it in.
        if (AdsManager.getInstance().countryCode.isNotEmpty())
            setupForAds()
        else {
            handle = Handler(Looper.getMainLooper())
            runnable = Runnable {
                // Covers setup having already run through another call before the delay ended.
                if (isSetupForAds) {
                    return@Runnable
                }
                MyLog.d(tag, "GLOBAL waitToContinueSetupForAds end delay")
                setupForAds()
            }
            if (handle != null) {
                handle!!.postDelayed(runnable!!, timeDelay)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        MyLog.d(tag, "GLOBAL onActivityStarted")
        activityCurrent = activity
        isPauseActivity = false
    }

    override fun onActivityResumed(activity: Activity) {
        MyLog.d(tag, "GLOBAL onActivityResumed")
        activityCurrent = activity
        isPauseActivity = false

        // Each resume re-renders the cached native ads into the resumed activity.
        NativeLoaderCache.displayAll()

    }

    override fun onActivityPaused(activity: Activity) {
        MyLog.d(tag, "GLOBAL onActivityPaused")
        // activityCurrent is kept while paused; only the pause flag changes.
        isPauseActivity = true
    }

    override fun onActivityStopped(activity: Activity) {
        MyLog.d(tag, "GLOBAL onActivityStopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        MyLog.d(tag, "GLOBAL onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Lets NativeLoaderCache drop views tied to this activity before the live count is
        // checked.
        NativeLoaderCache.activityDestroy(activity)
        countTotalActivityLive--
        MyLog.d(tag, "GLOBAL onActivityDestroyed countTotalActivityLive = $countTotalActivityLive")
        // An activity destroyed to be recreated (rotation, locale change) is not the last one.
        if (countTotalActivityLive <= 0 && !activity.isChangingConfigurations) {
            isStartRequestAdsControl = false
            // Cancels a delayed setupForAds that is still pending so it cannot fire during
            // teardown.
            if (runnable != null) {
                if (handle != null) {
                    handle!!.removeCallbacks(runnable!!)
                }
            }
            clearCache()
            NativeLoaderCache.destroy()
            // Ends the process, so the next launch goes through attachBaseContext and onCreate
            // again with fresh state.
            System.exit(0)
        }
    }

    /**
     * Must be called only after activityCurrent is set, because it is dereferenced with !!;
     * onActivityCreated assigns it first. On success the fetched content is stored in Hawk under
     * KEY_SAVE_DATA_REMOTE_CONFIG, and on failure only a log line is written, so any earlier
     * stored value stays in place.
     */
    private fun initRemoteData() {
        MyFirebase.initFirebaseRemote(
            activityCurrent!!,
            R.xml.remote_config_defaults,
            getString(R.string.key_remote_firebase),
            false,
            object : OnFetch {
                override fun OnSuccess(content: String) {
                    Hawk.put(AdsManager.KEY_SAVE_DATA_REMOTE_CONFIG, content)
                    MyLog.d(
                        "MyFirebase",
                        "OnSuccess KEY_SAVE_DATA_REMOTE_CONFIG data = $content"
                    )
                }

                override fun OnFail() {
                    MyLog.d("MyFirebase", "OnFail KEY_SAVE_DATA_REMOTE_CONFIG")
                }
            })
    }
}

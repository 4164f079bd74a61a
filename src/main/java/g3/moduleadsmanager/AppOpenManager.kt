/*
 * Loads and shows one AdMob app-open ad for the whole process. Building an instance registers it
 * as a process-lifecycle observer and stores it in the companion. The first onStart starts a
 * fetch, and later onStart calls try to show the ad. fetchAd walks a list of ad ids one load at a
 * time until one succeeds, then keeps that ad and its load time. showAdIfAvailable shows the kept
 * ad, then drops it and fetches again. It shares the full-screen-showing flag with AdsManager.
 */
package g3.moduleadsmanager

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import lib.admob.IdAdsModel
import lib.admob.MyAdMob
import lib.admob.NativeLoaderCache
import lib.mylibutils.MyLog

/**
 * isReleases is copied into isRelease, which chooses between the listed ids and the test id. Each
 * construction replaces the companion instance.
 */
class AppOpenManager(private val myApplication: Application, isReleases: Boolean) :
    DefaultLifecycleObserver {
    private var appOpenAdCurrent: AppOpenAd? = null
    private val tag = "AppOpenManager"
    /**
     * Epoch milliseconds of the last successful load; it stays 0 until an ad loads.
     */
    private var loadTime: Long = 0
    private var isRelease = false
    private val timeDefault = 90 * 1000
    companion object {
        var instance : AppOpenManager? = null
    }
    /**
     * Set from the ALL_PRICES_ECPM key at first, then replaced by the type of each loaded ad.
     */
    var typeEcpmOpenAds = IdAdsModel.getValue("ALL_PRICES_ECPM")
    init {
        isRelease = isReleases
        MyLog.d(tag,"init")

        instance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
    /**
     * Turns true on the first onStart, so that first start only fetches and later starts may show.
     */
    var isFirstFetchAds = false
    /**
     * Set after any successful load and never reset in this class.
     */
    var isFirstLoadOpenAds = false
    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }
    /**
     * A load 3 hours ago with numHours 4 gives 10,800,000 < 14,400,000, so the result is true.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }
    fun isAdAvailable(): Boolean {
        // A kept ad expires four hours after loading.
        return appOpenAdCurrent != null && wasLoadTimeLessThanNHoursAgo(4)
    }
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        MyLog.d(tag,"onStart")

        val timeWaitForShowAppOpen =
            AdsManager.getInstance().adsControl!!.getTimeWaitForShowAppOpen()
        // The show is attempted before the first-fetch branch, so on the very first start
        // isFirstFetchAds is still false and nothing shows.
        if (!AdsManager.getInstance().isAdsFullScreenShowing && AdsManager.getInstance()
                .checkTime(timeWaitForShowAppOpen)
            && isFirstFetchAds) {
            showAdIfAvailable(null)
        }
        if(!isFirstFetchAds){
            isFirstFetchAds = true
            fetchAd(AdsManager.getInstance().getListIdOpenAdsAdMob(isRelease))
        }
    }
    /**
     * If ads are off or no ad is ready, the listener runs at once. Once the ad is shown, the
     * listener runs only after the ad is dismissed or fails to show.
     */
    fun showAdIfAvailable(onContinueListener:(() -> Unit)?) {
        if (AdsManager.getInstance().isPremium || !AdsManager.getInstance().adsControl!!.isAds() ||
            !AdsManager.getInstance().adsControl!!.isOpenAppAdmob()) {
            onContinueListener?.invoke()
            return
        }
        // If the app open ad is already showing, do not show the ad again.
        if (!AdsManager.getInstance().isAdsFullScreenShowing && isAdAvailable() && NativeLoaderCache.getActivityCurrent() != null) {
            MyLog.d(tag, "Will show ad.")
            // Set the fullScreenContentCallback and show the ad.
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        appOpenAdCurrent = null
                        fetchAd(AdsManager.getInstance().getListIdOpenAdsAdMob(isRelease))
                        // The flag is cleared only on dismissal, so onStart does not show again
                        // while the ad is up.
                        AdsManager.getInstance().isAdsFullScreenShowing = false
                        AdsManager.getInstance().startTimer()
                        onContinueListener?.invoke()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // The ad is dropped and a new one fetched, and the caller goes on.
                        appOpenAdCurrent = null
                        fetchAd(AdsManager.getInstance().getListIdOpenAdsAdMob(isRelease))
                        onContinueListener?.invoke()
                    }

                    override fun onAdShowedFullScreenContent() {
                        AdsManager.getInstance().isAdsFullScreenShowing = true
                    }
                }
            appOpenAdCurrent?.fullScreenContentCallback = fullScreenContentCallback
            appOpenAdCurrent?.show(NativeLoaderCache.getActivityCurrent()!!)

        } else {
            fetchAd(AdsManager.getInstance().getListIdOpenAdsAdMob(isRelease))
            onContinueListener?.invoke()
        }
    }

    /**
     * The caller's list loses its head here. An empty list, or an ad already kept, returns without
     * loading. With [A,B,C], a failure on A retries with [B,C], and the retries end after C.
     */
    fun fetchAd(listIdAds: ArrayList<IdAdsModel>) {
        // Have unused ads, no need to fetch another.
        if (isAdAvailable() || listIdAds.size == 0) {
            return
        }
        var idAds = listIdAds[0].getIdAds()
        val typeECPM = listIdAds[0].getTypeECPM()
        listIdAds.removeAt(0)
        val request = getAdRequest()

        // Outside release every attempt uses the test id, but it still uses one attempt per list
        // entry.
        if(!isRelease) {
            //Test app open id
            idAds = MyAdMob.KEY_APP_OPEN_TEST
        }
        // This snapshot of the remaining ids is what the failure callback passes on.
        val listIdAdsNew = ArrayList<IdAdsModel>()
        listIdAdsNew.addAll(listIdAds)
        val loadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(openAdParam: AppOpenAd) {
                appOpenAdCurrent = openAdParam
                typeEcpmOpenAds = IdAdsModel.getValue(typeECPM)
                loadTime = Date().time
                isFirstLoadOpenAds = true
                MyLog.d(
                    tag,
                    "fetchAd onAppOpenAdLoaded idAds = " + idAds + " typeECPM = " + typeECPM)
            }
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                MyLog.d(
                    tag,
                    "fetchAd onAdFailedToLoad idAds = " + idAds + " typeECPM = " + typeECPM
                )
                // Moves to the next id, which starts another asynchronous load.
                fetchAd(listIdAdsNew)
            }
        }
        AppOpenAd.load(
            myApplication, idAds, request,
            loadCallback
        )
    }
}

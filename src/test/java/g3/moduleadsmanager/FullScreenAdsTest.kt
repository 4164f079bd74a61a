package g3.moduleadsmanager

import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.MobileAds
import g3.module.libfacebookads.MyFacebookAds
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds
import lib.admob.DialogLoadingForShowInterstitialAndVideo
import lib.admob.MyAdMob
import main.game.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 13: interstitials (plain and time-gated), rewarded video, app-open ads. */
@RunWith(RobolectricTestRunner::class)
class FullScreenAdsTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server.
     */
    private val ads = AdsStart()
    /**
     * Counts onContinue calls; every show must call it exactly once.
     */
    private var continued = 0

    @After
    fun stop() = ads.stop()

    @Test
    fun timeGatedInterstitialWaitsForItsTime() {
        // An init without times keeps the ones in force; the start's init then sets them all.
        InstanceConnectLibWithAds.init({ _, _, _, _, _, _ -> }, { _, _ -> }, { _, _, _ -> }, null, null, null, null)
        ads.start()
        // 45 s since the last ad: past a 30 s gate, short of a 60 s one.
        ads.lastAdClosed(45000)
        InstanceConnectLibWithAds.showInterstitialWithTime({ continued++ }, InstanceConnectLibWithAds.time60s)
        TestApp.idle(1000)
        // The 60 s gate holds the ad back, but the caller still continues.
        assertFalse(ads.adJustClosed())
        InstanceConnectLibWithAds.showInterstitialWithTime({ continued++ }, InstanceConnectLibWithAds.time30s)
        TestApp.idle(1000)
        // The 30 s gate lets the ad through.
        assertTrue(ads.adJustClosed())
        // Both calls continued, whether or not an ad showed.
        assertEquals(2, continued)
    }

    @Test
    fun plainInterstitialShowsWithinTheWait() {
        ads.start()
        // Only 10 s since the last ad, yet a plain interstitial still shows.
        ads.lastAdClosed(10000)
        InstanceConnectLibWithAds.showInterstitial { continued++ }
        TestApp.idle(1000)
        assertTrue(ads.adJustClosed())
        assertEquals(1, continued)
    }

    @Test
    fun failedShowsLetTheCallerGoOn() {
        ads.start()
        // Loads still succeed; only showing fails.
        MobileAds.failShowsForTest = true
        val appOpen = AppOpenManager.instance!!
        appOpen.fetchAd(AdsManager.getInstance().getListIdOpenAdsAdMob(true))
        // Lets the app-open ad load before the show is tried.
        TestApp.idle(100)
        appOpen.showAdIfAvailable { continued++ } // as the loading screen waits for it
        InstanceConnectLibWithAds.showInterstitial { continued++ }
        TestApp.idle(1000)
        // One continue from each failed show.
        assertEquals(2, continued)
    }

    @Test
    fun offlineAdMobInterstitialFallsBackToFacebook() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // No active network, so AdMob never starts its load and Facebook is loaded instead.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        ads.start()
        assertTrue(MyFacebookAds.getInstance().isLoadedInterstitial)
        // Zero means AdMob never started an interstitial load.
        assertEquals(0L, MyAdMob.timeLoadInterstitial)
    }

    @Test
    fun interstitialFallsBackToFacebookWhenAdMobHasNone() {
        ads.start {
            // Empties both interstitial id lists; each regex stops at the first closing bracket,
            // so "[{...}]" becomes "[]".
            it.replace(Regex("\"listIdInterstitial\": \\[\\{[^]]*]"), "\"listIdInterstitial\": []")
                .replace(Regex("\"listInterstitial\": \\[[^]]*]"), "\"listInterstitial\": []")
        }
        assertTrue(MyFacebookAds.getInstance().isLoadedInterstitial)
        // 100 s since the last ad, past any gate in these tests.
        ads.lastAdClosed(100000)
        InstanceConnectLibWithAds.showInterstitial { continued++ }
        TestApp.idle(1000)
        assertTrue(ads.adJustClosed())
        assertEquals(1, continued)
    }

    @Test
    fun rewardedVideoPaysReward() {
        ads.start()
        var rewarded = 0
        InstanceConnectLibWithAds.showVideo({ continued++ }, { rewarded++ })
        val dialog = ShadowDialog.getLatestDialog()
        // The loading dialog is up while the video loads.
        assertTrue(dialog is DialogLoadingForShowInterstitialAndVideo && dialog.isShowing)
        TestApp.idle(1000)
        // The dialog has closed after the video and one reward was paid.
        assertFalse(dialog.isShowing)
        assertEquals(1, rewarded)
    }

    @Test
    fun failedOrMissingVideoClosesWithoutReward() {
        ads.start()
        // Every load fails from here on.
        MobileAds.failLoadsForTest = true
        var rewarded = 0
        InstanceConnectLibWithAds.showVideo({ continued++ }, { rewarded++ })
        TestApp.idle(1000)
        assertEquals(0, rewarded)
        assertEquals(1, continued)
        // The loading dialog must not stay open after a failed load.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Second case: no video ids at all, on the same running app.
        AdsManager.getInstance().setAdsControl(ads.control.replace(Regex("\"listIdVideo\": \\[[^]]*]"), "\"listIdVideo\": []"))
        InstanceConnectLibWithAds.showVideo({ continued++ }, { rewarded++ })
        TestApp.idle(1000)
        assertEquals(2, continued)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun appOpenAdShowsOnLaterForeground() {
        ads.start()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The process goes to the background and comes back, as when the user leaves and returns.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // 31 s since the last full-screen ad before the return.
        ads.lastAdClosed(31000)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        TestApp.idle(1000)
        // An ad closed within the last 5 s means the app-open ad showed.
        assertTrue(ads.adJustClosed())
    }
}

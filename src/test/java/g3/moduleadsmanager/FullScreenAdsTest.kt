package g3.moduleadsmanager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.MobileAds
import g3.module.libfacebookads.MyFacebookAds
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds
import lib.admob.DialogLoadingForShowInterstitialAndVideo
import main.game.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 13: interstitials (plain and time-gated), rewarded video, app-open ads. */
@RunWith(RobolectricTestRunner::class)
class FullScreenAdsTest {
    private val ads = AdsStart()
    private var continued = 0

    @After
    fun stop() = ads.stop()

    @Test
    fun timeGatedInterstitialWaitsForItsTime() {
        ads.start()
        ads.lastAdClosed(45000)
        InstanceConnectLibWithAds.showInterstitialWithTime({ continued++ }, InstanceConnectLibWithAds.time60s)
        TestApp.idle(1000)
        assertFalse(ads.adJustClosed())
        InstanceConnectLibWithAds.showInterstitialWithTime({ continued++ }, InstanceConnectLibWithAds.time30s)
        TestApp.idle(1000)
        assertTrue(ads.adJustClosed())
        assertEquals(2, continued)
    }

    @Test
    fun plainInterstitialShowsWithinTheWait() {
        ads.start()
        ads.lastAdClosed(10000)
        InstanceConnectLibWithAds.showInterstitial { continued++ }
        TestApp.idle(1000)
        assertTrue(ads.adJustClosed())
        assertEquals(1, continued)
    }

    @Test
    fun interstitialFallsBackToFacebookWhenAdMobHasNone() {
        ads.start {
            it.replace(Regex("\"listIdInterstitial\": \\[\\{[^]]*]"), "\"listIdInterstitial\": []")
                .replace(Regex("\"listInterstitial\": \\[[^]]*]"), "\"listInterstitial\": []")
        }
        assertTrue(MyFacebookAds.getInstance1().isLoadedInterstitial)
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
        assertTrue(dialog is DialogLoadingForShowInterstitialAndVideo && dialog.isShowing)
        TestApp.idle(1000)
        assertFalse(dialog.isShowing)
        assertEquals(1, rewarded)
    }

    @Test
    fun failedVideoClosesWithoutReward() {
        ads.start()
        MobileAds.failLoadsForTest = true
        var rewarded = 0
        InstanceConnectLibWithAds.showVideo({ continued++ }, { rewarded++ })
        TestApp.idle(1000)
        assertEquals(0, rewarded)
        assertEquals(1, continued)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun appOpenAdShowsOnLaterForeground() {
        ads.start()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        ads.lastAdClosed(31000)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        TestApp.idle(1000)
        assertTrue(ads.adJustClosed())
    }
}

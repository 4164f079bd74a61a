package g3.moduleadsmanager

import android.widget.LinearLayout
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdView
import com.orhanobut.hawk.Hawk
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import lib.managerstorage.ManagerStorage
import main.game.AppConst
import main.game.TestApp
import main.game.ads.InApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 12: native ads in the app's layouts, their AdMob/Facebook priority and fall-backs. */
@RunWith(RobolectricTestRunner::class)
class NativeAdsTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server.
     */
    private val ads = AdsStart()

    @After
    fun stop() = ads.stop()

    @Test
    fun menuShowsAdMobNativeAd() {
        val menu = ads.start().layoutAdsMenu!!
        // The default control has ADMOB priority, so the first child is AdMob's view.
        assertTrue(menu.getChildAt(0) is NativeAdView)
    }

    @Test
    fun firstStartFillsWaitingLayoutsAfterAdSetup() {
        // A control server that answers only when the test lets it, so the menu asks first.
        val reply = CountDownLatch(1)
        // The body comes from the usual server file, so only the timing differs.
        val control = ads.server.file(AppConst.linkApiControlAds).toByteArray()
        // Port 0 picks a free port.
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        slow.createContext("/") { exchange ->
            reply.await()
            val body = if (exchange.requestURI.path == AppConst.linkApiControlAds) control else null
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        slow.start()
        // Unlike start(), nothing is cached here, so the ad setup waits on this server.
        ManagerStorage.baseUrl = "http://127.0.0.1:${slow.address.port}"
        try {
            val game = ads.startNew()
            // The menu is empty while the control request hangs.
            assertEquals(0, game.get().layoutAdsMenu!!.childCount)
            reply.countDown()
            val end = System.currentTimeMillis() + 10000
            // Polls for up to 10 s until the fetched control is cached, running main-looper tasks
            // between polls.
            while (Hawk.get(AdsManager.KEY_SAVE_DATA_CONTROL_ADS_VIA_API, "").isEmpty()) {
                check(System.currentTimeMillis() < end) { "no control JSON" }
                Thread.sleep(20)
                TestApp.idle(0)
            }
            // Then lets the deferred native loads finish.
            TestApp.idle(1000)
            assertTrue(game.get().layoutAdsMenu!!.getChildAt(0) is NativeAdView)
            assertTrue(game.get().binding.layoutSelectLevel.layoutAdsSelectLevel.getChildAt(0) is NativeAdView)
        } finally {
            // Counting down again keeps an early failure from leaving the server thread blocked;
            // at zero it does nothing.
            reply.countDown()
            // 0 stops at once, without waiting for open exchanges.
            slow.stop(0)
        }
    }

    @Test
    fun premiumGetsNoNativeAd() {
        // Set before start, so the ad setup already sees VIP status.
        InApp.setVip(true)
        val activity = ads.start()
        assertFalse(activity.layoutAdsMenu!!.getChildAt(0) is NativeAdView)
        val layout = LinearLayout(activity).apply { layoutParams = LinearLayout.LayoutParams(100, 100) }
        AdsManager.getInstance().showNativeAdsSmall(activity, layout, null) {}
        // A VIP's ad layout is collapsed to zero height.
        assertEquals(0, layout.layoutParams.height)
    }

    @Test
    fun facebookPriorityShowsFacebookNativeAd() {
        // Only the priority changes; both networks still have ids.
        val menu = ads.start { it.replace("\"priority\": \"ADMOB\"", "\"priority\": \"FACEBOOK\"") }.layoutAdsMenu!!
        assertTrue(menu.getChildAt(0) is NativeAdLayout)
    }

    @Test
    fun adMobNativeFailureFallsBackToFacebook() {
        // With no AdMob native ids, Facebook fills the menu.
        val menu = ads.start { it.replace(Regex("\"listIdNative\": \\[\\{[^]]*]"), "\"listIdNative\": []") }.layoutAdsMenu!!
        assertTrue(menu.getChildAt(0) is NativeAdLayout)
    }

    @Test
    fun failedLoadsEndInHouseAdsWithEitherPriority() {
        val activity = ads.start()
        // Loads fail from here on.
        MobileAds.failLoadsForTest = true
        for (priority in listOf("ADMOB", "FACEBOOK")) {
            // Replaces every "ADMOB" string; with ADMOB the control stays unchanged.
            AdsManager.getInstance().setAdsControl(ads.control.replace("\"ADMOB\"", "\"$priority\""))
            val houseAds = ArrayList<LinearLayout>()
            val layout = LinearLayout(activity)
            AdsManager.getInstance().showNativeAdsSmall(activity, layout, null) { houseAds.add(it) }
            TestApp.idle(1000)
            // The in-house callback gets this layout exactly once.
            assertEquals(listOf(layout), houseAds)
        }
    }
}

package main.game

import android.os.Looper
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import g3.moduleadsmanager.AdsControl
import g3.moduleadsmanager.AdsManager
import main.game.ads.IpManage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 11 and 14: the ads control (server, Hawk cache, stored remote config) and the country code
 * (locale, then IP lookup) that picks the floor-eCPM ids, as GlobalApplication joins them.
 */
@RunWith(RobolectricTestRunner::class)
class AdsControlCountryTest {
    private val server = StubServer()
    private val ads get() = AdsManager.getInstance()
    /**
     * The default "" makes a missing key read as empty, which the waits poll for.
     */
    private val cachedControl get() = Hawk.get(AdsManager.KEY_SAVE_DATA_CONTROL_ADS_VIA_API, "")

    @After
    fun stop() = server.stop()

    @Test
    fun controlJsonComesFromServerAndIsCached() {
        TestApp.start()
        waitFor { cachedControl.isNotEmpty() }
        assertEquals(server.file(AppConst.linkApiControlAds), cachedControl)
        assertEquals("VN", ads.adsControl!!.adMobID.listIdWithFloorEcpm[0].countryCode)
    }

    @Test
    fun cachedControlJsonServesWhenServerFails() {
        // A null body makes the server answer 404 for the control file.
        server.bodies[AppConst.linkApiControlAds] = null
        // Only this cached entry can supply isAds false here.
        Hawk.put(AdsManager.KEY_SAVE_DATA_CONTROL_ADS_VIA_API, """{"isAds":false}""")
        TestApp.start()
        assertFalse(ads.adsControl!!.isAds)
    }

    @Test
    fun storedRemoteConfigReplacesControlWithPriority() {
        server.bodies[AppConst.linkApiControlAds] = server.file(AppConst.linkApiControlAds)
            .replace("\"priorityFirebaseRemoteConfig\": false", "\"priorityFirebaseRemoteConfig\": true")
        TestApp.start()
        waitFor { cachedControl.isNotEmpty() }
        val remote = Hawk.get(AdsManager.KEY_SAVE_DATA_REMOTE_CONFIG, "")
        assertTrue(remote.isNotEmpty())
        // Both sides go through Gson, so the check compares field values rather than object
        // identity.
        assertEquals(Gson().toJson(Gson().fromJson(remote, AdsControl::class.java)), Gson().toJson(ads.adsControl))
    }

    @Test
    fun ipLookupCountryChoosesItsFloorIds() {
        TestApp.start()
        // The country is VN only once the IP lookup has answered, so the wait covers that as well.
        waitFor { cachedControl.isNotEmpty() && ads.countryCode == "VN" }
        assertEquals("MAX_ECPM", ads.getListIdVideoAdMob()[0].typeECPM)
    }

    @Test
    fun localeCountryStaysWhenIpLookupFails() {
        server.bodies["/API/ip.txt"] = null
        TestApp.start()
        waitFor { cachedControl.isNotEmpty() }
        // US comes from the locale Robolectric runs under.
        assertEquals("US", ads.countryCode)
        assertTrue(ads.getListIdVideoAdMob().none { it.typeECPM == "MAX_ECPM" })
        var failed = false
        // Calling the lookup directly shows that its failure callback fires.
        IpManage().getLocationIp({}, { failed = true })
        waitFor { failed }
    }

    /** Runs the main looper until the replies of the worker threads have landed. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            // Fails after 10 seconds instead of hanging.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

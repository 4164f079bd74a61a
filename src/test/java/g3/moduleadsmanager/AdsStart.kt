package g3.moduleadsmanager

import com.google.android.gms.ads.MobileAds
import com.orhanobut.hawk.Hawk
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds
import lib.admob.MyAdMob
import lib.mylibutils.UtilLibSharePrefKotlin
import main.game.AppConst
import main.game.MainGameActivity
import main.game.StubServer
import main.game.TestApp
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app with the stand-in server's control JSON, changed by [edit], already cached, so the
 * ad setup runs while MainGameActivity is created (as on every start after the first).
 */
class AdsStart {
    /**
     * Each AdsStart runs its own test server; stop() shuts it down.
     */
    val server = StubServer()
    /** The control JSON of the last start. */
    var control = ""

    fun start(edit: (String) -> String = { it }): MainGameActivity {
        // The server's own control file, passed through edit, becomes both the served and the
        // cached control.
        control = edit(server.file(AppConst.linkApiControlAds))
        server.bodies[AppConst.linkApiControlAds] = control
        // Cached under the AdsManager key, so the ad setup does not wait on the first fetch.
        Hawk.put(AdsManager.KEY_SAVE_DATA_CONTROL_ADS_VIA_API, control)
        return startNew().get()
    }

    /** TestApp.start() with the ad statics a new process has: no interstitial, no ad bridge yet. */
    fun startNew(): ActivityController<MainGameActivity> {
        // These statics survive between tests in one JVM, so they are cleared as a new process
        // would have them.
        MyAdMob.interstitialAd = null
        // The field is private and static, so it is nulled through reflection.
        InstanceConnectLibWithAds::class.java.getDeclaredField("loadNative").apply { isAccessible = true }.set(null, null)
        return TestApp.start()
    }

    fun stop() {
        // The failure switches are static; resetting them lets later tests load and show ads.
        MobileAds.failLoadsForTest = false
        MobileAds.failShowsForTest = false
        server.stop()
    }

    /** The last full-screen ad closed [millis] ago. */
    fun lastAdClosed(millis: Long) =
        UtilLibSharePrefKotlin.putLong("keySaveTimeForShowInterstitial", System.currentTimeMillis() - millis)

    /** A full-screen ad closed within the last 5 s. */
    fun adJustClosed() = !AdsManager.getInstance().checkTime(5000)
}

package main.game.ads

import android.os.Looper
import main.game.TestApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 15: the billing flow answers unpaid, so a stored VIP flag is cleared. */
@RunWith(RobolectricTestRunner::class)
class InAppTest {
    @Test
    fun billingAnswersUnpaid() {
        val activity = TestApp.start().get()
        // Set first, so the unpaid answer has a flag to clear.
        InApp.setVip(true)
        var connected = false
        var notVip = false
        InApp().init(activity, onConnectSuccess = { connected = true }, notVip = { notVip = true })
        // The billing answers are posted to the main looper and arrive only here.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(connected && notVip)
        assertFalse(InApp.isVip())
    }
}

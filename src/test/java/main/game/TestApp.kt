package main.game

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts the app as its launcher does: the lifecycle provider the host would create, CMPActivity with
 * its consent, then the MainGameActivity it opens, run until the loading screen is gone.
 */
object TestApp {
    fun start(): ActivityController<MainGameActivity> {
        // Robolectric creates no content providers from the manifest, so this one is set up by
        // hand.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val cmp = Robolectric.buildActivity(CMPActivity::class.java).setup()
        // Runs the work CMPActivity posted, so its consent finishes and it starts the game.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(cmp.get()).nextStartedActivity
        // The finished launcher goes as the host ends it: paused before the game starts, then
        // stopped and destroyed.
        cmp.pause()
        val game = Robolectric.buildActivity(MainGameActivity::class.java, intent).setup()
        cmp.stop().destroy()
        // Six seconds of looper time for the loading screen to go away.
        idle(6000)
        return game
    }

    /** Lets the main looper's clock run for the given milliseconds. */
    fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}

package main.game

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start in its host (run with -Dtest=StartApp): launcher, consent, MainGameActivity past
 * its loading screen, then what the screen shows: each visible view with its id and text.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = TestApp.start().get()
        println("Screen of ${activity.javaClass.simpleName}:")
        print(activity.window.decorView, "")
    }

    private fun print(view: View, indent: String) {
        // A hidden view is skipped along with its whole subtree.
        if (!view.isShown) return
        // Ids with no resource entry, such as generated ones, throw and are printed without a
        // name.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val clickable = if (view.hasOnClickListeners()) " [button]" else ""
        // A view with neither id nor text is not printed, but its children still are.
        if (id != null || text.isNotEmpty()) println("$indent${view.javaClass.simpleName} ${id ?: ""}$text$clickable")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}

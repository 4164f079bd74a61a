/*
 * Base for screens that toggle a bound layout root's visibility, starting hidden; show and hide
 * call their callback at once after the switch.
 */
package lanveria.puzzleblockshuffle.screen

import android.view.View

import androidx.viewbinding.ViewBinding

import lanveria.puzzleblockshuffle.GameActivity

abstract class BaseScreen(gameActivity: GameActivity, biding: ViewBinding) {
    var isClick = false
    var biding: ViewBinding

    init {
        this.biding = biding
        this.biding.root.visibility = View.GONE
        // An empty listener makes the root clickable, so taps on it are consumed.
        this.biding.root.setOnClickListener { }
    }

    open fun show(onShowDone: () -> Unit) {
        biding.root.visibility = View.VISIBLE
        onShowDone()
    }

    fun hide(onHideDone: () -> Unit) {
        biding.root.visibility = View.GONE
        onHideDone()
    }

    val isShowScreen: Boolean
        get() = biding.root.visibility == View.VISIBLE
}

/*
 * Gives each game popup a shared show and hide sequence on its view-binding root: the root starts
 * GONE, show makes it visible, fades viewBg in and slides layoutContainer up, and hide reverses
 * both before setting GONE. Subclasses bind their own views to the same root and call hide from
 * click handlers, passing the action to run once the popup is gone.
 */
package lanveria.puzzleblockshuffle.popup

import android.view.View
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R

abstract class BasePopup(
    var gameActivity: GameActivity,
    var biding: ViewBinding
) {

    /**
     * Looked up by id in init and null if the layout lacks it; every use goes through ?. so the
     * fade is then skipped.
     */
    var viewBg: View? = null
    var layoutContainer: CardView? = null;

    init {
        biding.root.visibility = View.GONE;
        // swallow touches so they don't reach the views behind the popup
        biding.root.setOnClickListener {

        }
        viewBg = biding.root.findViewById(R.id.viewBg);
        layoutContainer = biding.root.findViewById(R.id.layoutContainer);
    }

    open fun show(onShowDone: () -> Unit) {
        biding.root.visibility = View.VISIBLE;
        viewBg?.alpha = 0f;
        GameUtils.runAnim(
            200,
            0f,
            1f,
            { progress -> viewBg?.alpha = progress },
            {}
        );
        // onShowDone waits for the slide to finish, not the fade.
        GameUtils.slideUp(gameActivity, layoutContainer) {
            onShowDone();
        }
    }

    open fun hide(isHideWithAnim: Boolean = true, onHideDone: () -> Unit) {
        // Without animation the root goes GONE and onHideDone runs at once, before hide returns.
        if (!isHideWithAnim) {
            biding.root.visibility = View.GONE;
            onHideDone();
            return;
        }

        viewBg?.alpha = 1f;
        GameUtils.runAnim(
            200,
            1f,
            0f,
            { progress -> viewBg?.alpha = progress },
            {}
        );
        GameUtils.slideDown(gameActivity, layoutContainer) {
            biding.root.visibility = View.GONE;
            onHideDone()
        }
    }
}

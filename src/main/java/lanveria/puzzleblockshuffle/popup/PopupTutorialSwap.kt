/*
 * Shows the swap tutorial popup and closes it when its only button is pressed. Pressing the button
 * plays a click sound, and the click hides the popup and hands the caller's onIGotIt callback to
 * hide.
 */
package lanveria.puzzleblockshuffle.popup

import android.view.View

import androidx.viewbinding.ViewBinding

import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.databinding.PopupTutorialSwapBinding

class PopupTutorialSwap(
    gameActivity: GameActivity,
    biding: ViewBinding,
    var onIGotIt: () -> Unit
) : BasePopup(gameActivity, biding), GameUtils.OnViewClick {

    var tutorialSwapBinding: PopupTutorialSwapBinding =
        PopupTutorialSwapBinding.bind(biding.root)


    init {
        // Registers this popup as the button's OnViewClick, which is how onViewStartClick and
        // onViewClick receive its presses.
        GameUtils.setOnClickViewWithAnimScale(tutorialSwapBinding.btnIGotIt, this)
    }

    override fun onViewClick(view: View) {
        if (view == tutorialSwapBinding.btnIGotIt) {
            hide {
                onIGotIt.invoke()
            }
        }
    }



    override fun onViewStartClick(view: View) {
        gameActivity.soundManager?.play(R.raw.click_button)
    }
}

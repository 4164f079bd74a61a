/*
 * Asks the player to confirm a reset and routes Yes and No to ResetListener only after the popup
 * has slid away; both buttons share one click handler that tells them apart by identity.
 */
package lanveria.puzzleblockshuffle.popup

import android.view.View
import androidx.viewbinding.ViewBinding
import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.databinding.PopupResetBinding
import lanveria.puzzleblockshuffle.gamelistener.ResetListener

class PopupReset(
    _gameActivity: GameActivity,
    _biding: ViewBinding,
    var resetListener: ResetListener
) :
    BasePopup(_gameActivity, _biding),
    GameUtils.OnViewClick {

    private var resetBinding: PopupResetBinding = PopupResetBinding.bind(_biding.root)

    init {
        GameUtils.setOnClickViewWithAnimScale(resetBinding.btnYes, this);
        GameUtils.setOnClickViewWithAnimScale(resetBinding.btnNo, this);
    }


    /**
     * A click from any other view falls through both branches and does nothing.
     */
    override fun onViewClick(view: View) {
        if (view == resetBinding.btnYes) {
            hide { resetListener.onYesClick(); }
        } else if (view == resetBinding.btnNo) {
            hide { resetListener.onNoClick(); }
        }
    }

    /**
     * Plays the click sound for both buttons.
     */
    override fun onViewStartClick(view: View) {
        gameActivity.soundManager?.play(R.raw.click_button);
    }
}

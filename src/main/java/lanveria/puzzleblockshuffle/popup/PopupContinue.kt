/*
 * Asks whether to continue the previous game, passing the choice to ContinueListener after the
 * popup hides and sending a MyFirebase event for it. It also keeps a remember-continue checkbox in
 * step with Database under SettingMenuRight.keyCheckBoxRememberContinue: show reads the stored
 * value into the box, and both a tap on the box and every hide write it back.
 */
package lanveria.puzzleblockshuffle.popup

import android.view.View
import androidx.viewbinding.ViewBinding
import lanveria.puzzleblockshuffle.FirebaseEvent
import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.data.Database
import lanveria.puzzleblockshuffle.databinding.PopupContinueBinding
import lanveria.puzzleblockshuffle.gamelistener.ContinueListener
import lanveria.puzzleblockshuffle.screen.SettingMenuRight
import lib.myfirebase.MyFirebase

class PopupContinue(
    _gameActivity: GameActivity,
    _biding: ViewBinding,
    var continueListener: ContinueListener
) :
    BasePopup(_gameActivity, _biding),
    GameUtils.OnViewClick {

    var continueBinding: PopupContinueBinding = PopupContinueBinding.bind(_biding.root)
    var database: Database? = null;

    init {
        GameUtils.setOnClickViewWithAnimScale(continueBinding.btnYes, this);
        GameUtils.setOnClickViewWithAnimScale(continueBinding.btnNo, this);
        GameUtils.setOnClickViewWithAnimAlpha(continueBinding.checkBoxRememberContinue, this);
        database = Database(gameActivity);
    }

    override fun show(onShowDone: () -> Unit) {
        super.show(onShowDone)
        // A missing stored value falls back to true, so the box starts checked on first use.
        val isCheckedContinue = database?.getAny(
            SettingMenuRight.keyCheckBoxRememberContinue,
            Boolean::class.java
        ) ?: true;
        continueBinding.checkBoxRememberContinue.isChecked = isCheckedContinue;
    }

    /**
     * An override cannot declare its own defaults, so the hide { } calls in onViewClick still get
     * isHideWithAnim = true from BasePopup.
     */
    override fun hide(isHideWithAnim: Boolean, onHideDone: () -> Unit) {
        super.hide(isHideWithAnim, onHideDone)
        //save check box is checked
        database?.putAny(
            SettingMenuRight.keyCheckBoxRememberContinue,
            continueBinding.checkBoxRememberContinue.isChecked
        )
    }

    override fun onViewClick(view: View) {
        if (view == continueBinding.btnYes) {
            // The listener runs only after the slide-down ends, while the event is sent right
            // away.
            hide { continueListener.onYesClick(); };
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.PopupContinueYes)
        } else if (view == continueBinding.btnNo) {
            hide { continueListener.onNoClick(); };
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.PopupContinueStartNewGame)
        } else if (view == continueBinding.checkBoxRememberContinue) {
            //save check box is checked
            database?.putAny(
                SettingMenuRight.keyCheckBoxRememberContinue,
                continueBinding.checkBoxRememberContinue.isChecked
            )
        }
    }

    /**
     * Plays the click sound for every view registered in init, including the checkbox.
     */
    override fun onViewStartClick(view: View) {
        gameActivity.soundManager?.play(R.raw.click_button);
    }
}

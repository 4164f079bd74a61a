/*
 * Win popup with Menu and Next buttons. The caller fills the move and duration texts through
 * updateText, then show opens the popup and plays the win sound. Each button hides the popup,
 * passes the matching WinListener call to hide, and logs a Firebase event.
 */
package lanveria.puzzleblockshuffle.popup

import android.view.View

import androidx.viewbinding.ViewBinding

import lanveria.puzzleblockshuffle.FirebaseEvent
import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.databinding.PopupWinBinding
import lanveria.puzzleblockshuffle.gamelistener.WinListener

import lib.myfirebase.MyFirebase

class PopupWin(
    gameActivity: GameActivity,
    biding: ViewBinding,
    var winListener: WinListener
) : BasePopup(gameActivity, biding), GameUtils.OnViewClick {

    var winBinding: PopupWinBinding =
        PopupWinBinding.bind(biding.root)


    init {
        GameUtils.setOnClickViewWithAnimScale(winBinding.btnMenu, this)
        GameUtils.setOnClickViewWithAnimScale(winBinding.btnNext, this)
    }

    fun updateText(strMove: String, strDuration: String) {
        winBinding.txtMove.text = strMove
        // String.format puts strDuration into the time_win resource and ignores extra arguments,
        // so a resource with no placeholder shows unchanged. A placeholder that cannot take a
        // String throws.
        winBinding.txtDuration.text =
            String.format(gameActivity.resources.getString(R.string.time_win), strDuration)
    }

    override fun show(onShowDone: () -> Unit) {
        super.show(onShowDone)
        // Starts after super.show returns; if soundManager is null, no sound plays.
        gameActivity.soundManager?.play(R.raw.win)
    }

    override fun onViewClick(view: View) {
        if (view == winBinding.btnMenu) {
            // Menu passes false to hide, while Next uses hide's default argument.
            hide(false) {
                winListener.onMenuClick()
            }
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.PopupWinMenu)
        } else if (view == winBinding.btnNext) {
            hide {
                winListener.onNextClick()
            }
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.PopupWinNext)
        }
    }



    override fun onViewStartClick(view: View) {
        gameActivity.soundManager?.play(R.raw.click_button)
    }
}

/*
 * Asks the player whether to watch a video, with one button to watch and one to put it off. show
 * stores the caller's WatchVideoListener before opening the popup. Either button hides the popup,
 * passes the matching listener call to hide, and logs a Firebase event for the choice.
 */
package lanveria.puzzleblockshuffle.popup

import android.view.View

import androidx.viewbinding.ViewBinding

import lanveria.puzzleblockshuffle.FirebaseEvent
import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.databinding.PopupWatchVideoBinding
import lanveria.puzzleblockshuffle.gamelistener.WatchVideoListener

import lib.myfirebase.MyFirebase

class PopupWatchVideo(
    gameActivity: GameActivity,
    biding: ViewBinding
) : BasePopup(gameActivity, biding), GameUtils.OnViewClick {

    var watchVideoBinding: PopupWatchVideoBinding =
        PopupWatchVideoBinding.bind(biding.root)

    /**
     * Stays null until show(listener) runs; a click before that skips the callback through the
     * safe call, but the event is still logged.
     */
    var watchVideoListener: WatchVideoListener? = null

    init {
        GameUtils.setOnClickViewWithAnimScale(watchVideoBinding.btnWatchVideo, this)
        GameUtils.setOnClickViewWithAnimScale(watchVideoBinding.btnLater, this)
    }

    fun show(watchVideoListener: WatchVideoListener) {
        this.watchVideoListener = watchVideoListener
        show {

        }
    }

    override fun onViewClick(view: View) {
        if (view == watchVideoBinding.btnWatchVideo) {
            hide {
                watchVideoListener?.onWatchVideoClick()
            }
            // Sent right after hide is called, not inside its callback, so logging does not wait
            // on the callback.
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.PopupWatchVideoWatchVideo)
        } else if (view == watchVideoBinding.btnLater) {
            hide {
                watchVideoListener?.onLaterClick()
            }
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.PopupWatchVideoLater)
        }
    }



    override fun onViewStartClick(view: View) {
        gameActivity.soundManager?.play(R.raw.click_button)
    }
}

/*
 * Shows the grid-size picker and turns a tap on the back button or one of eight size buttons into
 * a SelectLevelListener callback. The constructor wires each button to this object through
 * GameUtils and loads a small native ad. show re-arms the isClick flag that onViewClick consumes,
 * so one tap is acted on per showing. Sizes 3 to 5 are reported at once, while sizes 6 to 10 go
 * through showVideo, which hides the screen and reports the size only from the ad library's second
 * callback.
 */
package lanveria.puzzleblockshuffle.screen

import android.view.View
import androidx.viewbinding.ViewBinding

import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import lanveria.puzzleblockshuffle.FirebaseEvent
import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.databinding.LayoutSelectLevelBinding
import lanveria.puzzleblockshuffle.gameenum.TypeLevel
import lanveria.puzzleblockshuffle.gamelistener.SelectLevelListener

import lib.myfirebase.MyFirebase

class ScreenSelectLevel(
    var gameActivity: GameActivity,
    biding: ViewBinding,
    var selectLevelListener: SelectLevelListener
) : BaseScreen(gameActivity, biding), GameUtils.OnViewClick {
    /**
     * Bound in init from the same root view that is passed to the base screen.
     */
    var selectLevelBinding : LayoutSelectLevelBinding

    init {
        selectLevelBinding = LayoutSelectLevelBinding.bind(biding.root)
        GameUtils.setOnClickViewWithAnimAlpha(selectLevelBinding.btnBack, this)
        GameUtils.setOnClickViewWithAnimScale(selectLevelBinding.btn3, this)
        GameUtils.setOnClickViewWithAnimScale(selectLevelBinding.btn4, this)
        GameUtils.setOnClickViewWithAnimScale(selectLevelBinding.btn5, this)
        GameUtils.setOnClickViewWithAnimScale(selectLevelBinding.btn6, this)
        GameUtils.setOnClickViewWithAnimScale(selectLevelBinding.btn7, this)
        GameUtils.setOnClickViewWithAnimScale(selectLevelBinding.btn8, this)
        GameUtils.setOnClickViewWithAnimScale(selectLevelBinding.btn9, this)
        GameUtils.setOnClickViewWithAnimScale(selectLevelBinding.btn10, this)
        InstanceConnectLibWithAds.loadAdsNative(
            selectLevelBinding.layoutAdsSelectLevel,
            InstanceConnectLibWithAds.nativeSmall
        )
    }

    override fun show(onShowDone: () -> Unit) {
        super.show(onShowDone)
        // Set after super.show so that taps are accepted again each time the screen is displayed.
        isClick = true
    }

    override fun onViewClick(view: View) {
        if (!isClick) {
            return
        }
        // Cleared before dispatching, so later taps are ignored until show or the first showVideo
        // callback sets it back.
        isClick = false
        if (view === selectLevelBinding.btnBack) {
            // For back and sizes 3 to 5, the listener is told before hide starts, while showVideo
            // hides first.
            selectLevelListener.onBackClick()
            hide { }
        } else if (view === selectLevelBinding.btn3) {
            selectLevelListener.onSelectLevelClick(TypeLevel.LEVEL_3_3)
            hide { }
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.SelectLevel33)
        } else if (view === selectLevelBinding.btn4) {
            selectLevelListener.onSelectLevelClick(TypeLevel.LEVEL_4_4)
            hide { }
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.SelectLevel44)
        } else if (view === selectLevelBinding.btn5) {
            selectLevelListener.onSelectLevelClick(TypeLevel.LEVEL_5_5)
            hide { }
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.SelectLevel55)
        } else if (view === selectLevelBinding.btn6) {
            // The analytics event is sent right away, before the video result is known.
            showVideo(TypeLevel.LEVEL_6_6)
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.SelectLevel66)
        } else if (view === selectLevelBinding.btn7) {
            showVideo(TypeLevel.LEVEL_7_7)
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.SelectLevel77)
        } else if (view === selectLevelBinding.btn8) {
            showVideo(TypeLevel.LEVEL_8_8)
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.SelectLevel88)
        } else if (view === selectLevelBinding.btn9) {
            showVideo(TypeLevel.LEVEL_9_9)
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.SelectLevel99)
        } else if (view === selectLevelBinding.btn10) {
            showVideo(TypeLevel.LEVEL_10_10)
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.SelectLevel1010)
        }
    }

    private fun showVideo(typeLevel: TypeLevel) {
        InstanceConnectLibWithAds.showVideo(
            {
                // This callback only re-arms clicks and leaves the screen open. No level is
                // reported on this path.
                isClick = true
            },
            {
                // For example, btn8 reaches here with LEVEL_8_8, which is reported after hide
                // starts.
                hide { }
                selectLevelListener.onSelectLevelClick(typeLevel)
            }
        )
    }

    override fun onViewStartClick(view: View) {
        // The click sound plays at touch start only when the activity holds a sound manager.
        if (gameActivity.soundManager != null) {
            gameActivity.soundManager!!.play(R.raw.click_button)
        }
    }
}

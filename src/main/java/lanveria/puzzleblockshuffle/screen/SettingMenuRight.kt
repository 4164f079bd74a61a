/*
 * Drives a settings panel that slides over the game screen on a fading background and handles taps
 * on its buttons and checkbox. show loads the saved checkbox state from Database, fades the
 * background in and slides the container; taps are accepted only after the slide finishes.
 * onViewClick checks and clears isClick before acting, then re-arms it for actions that leave the
 * panel open. Back or a tap on the left area runs hide, and hide's completion callback then calls
 * SettingListener.onBackClick. onViewStartClick plays a click sound.
 */
package lanveria.puzzleblockshuffle.screen

import android.view.View
import androidx.core.view.isVisible
import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.GameUtils.runAnim
import lanveria.puzzleblockshuffle.GameUtils.setOnClickViewWithAnimAlpha
import lanveria.puzzleblockshuffle.GameUtils.startAnimation
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.data.Database
import lanveria.puzzleblockshuffle.databinding.LayoutSettingBinding
import lanveria.puzzleblockshuffle.gamelistener.SettingListener
import zensaria.util.UtilLib

class SettingMenuRight(
    var gameActivity: GameActivity,
    var settingBinding: LayoutSettingBinding,
    var settingListener: SettingListener
) : GameUtils.OnViewClick {

    /**
     * Every use goes through ?., so with a null database the checkbox reads as false and saves are
     * skipped.
     */
    var database: Database? = Database(gameActivity)

    /**
     * Gate for onViewClick: true only while the panel is fully shown and idle, which blocks taps
     * during animations and repeated taps.
     */
    var isClick = false

    companion object {
        const val keyCheckBoxRememberContinue = "keyCheckBoxRememberContinue"
    }

    init {
        settingBinding.root.isVisible = false
        settingBinding.root.setOnClickListener {
            //ko làm gì để chòn click xuống dứoi
        }
        settingBinding.layoutContainer.setOnClickListener {
            //ko làm gì để chòn click xuống dứoi
        }
        // Routed into onViewClick like btnBack, so a tap on this area closes the panel under the
        // same isClick gate.
        settingBinding.layoutLeft.setOnClickListener {
            onViewClick(settingBinding.layoutLeft)
        }
        settingBinding.btnBack.setOnClickViewWithAnimAlpha(this)
        settingBinding.btnRate.setOnClickViewWithAnimAlpha(this)
        settingBinding.btnCheckUpdate.setOnClickViewWithAnimAlpha(this)
        settingBinding.btnMore.setOnClickViewWithAnimAlpha(this)
        settingBinding.btnPrivacy.setOnClickViewWithAnimAlpha(this)

        settingBinding.checkBoxRememberContinue.setOnClickViewWithAnimAlpha(this)

    }

    fun show(onShowDone: () -> Unit) {
        // A missing stored value falls back to false, so the box starts unchecked on first launch.
        val keyCheckBoxRememberContinueValue =
            database?.getAny(keyCheckBoxRememberContinue, Boolean::class.java) ?: false
        settingBinding.checkBoxRememberContinue.isChecked = keyCheckBoxRememberContinueValue
        settingBinding.root.isVisible = true
        settingBinding.viewBg.alpha = 0f
        runAnim(200, 0f, 1f, {
            settingBinding.viewBg.alpha = it
        }, {})

        startAnimation(
            gameActivity,
            settingBinding.layoutContainer,
            R.anim.slide_left
        ) {
            onShowDone()
            // Set only after the slide-in ends, so taps made while the panel is moving are
            // ignored.
            isClick = true
        }
    }

    fun hide(isHideWithAnim: Boolean = true, onHideDone: () -> Unit) {
        // Cleared first so no tap is handled while the panel is closing.
        isClick = false
        // With no animation, the panel hides and onHideDone runs immediately, in this same call.
        if (!isHideWithAnim) {
            settingBinding.root.isVisible = false
            onHideDone()
            return
        }
        settingBinding.viewBg.alpha = 1f
        runAnim(200, 1f, 0f, {
            settingBinding.viewBg.alpha = it
        }, {})
        startAnimation(
            gameActivity,
            settingBinding.layoutContainer,
            R.anim.slide_right
        ) {
            settingBinding.root.isVisible = false
            onHideDone()
        }
    }


    override fun onViewClick(view: View) {
        if (!isClick)
            return
        // Cleared before dispatch so a second tap is dropped. The back branch leaves it false
        // until the next show.
        isClick = false
        when (view) {
            settingBinding.btnBack, settingBinding.layoutLeft -> {
                hide {
                    settingListener.onBackClick()
                }
            }

            settingBinding.btnRate, settingBinding.btnCheckUpdate -> {
                UtilLib.getInstance().showDetailApp(
                    gameActivity,
                    gameActivity.packageName
                )
                isClick = true
            }

            settingBinding.btnMore -> {
                UtilLib.getInstance()
                    .nextMyListAppOnGooglePlay(gameActivity, "Acme Games", "YOUR_DEVELOPER_ID")
                isClick = true
            }

            settingBinding.btnPrivacy -> {
                UtilLib.getInstance()
                    .actionView(
                        gameActivity,
                        "https://acme-games.example/home"
                    )
                isClick = true
            }

            // Stores the checkbox's isChecked state at handling time under
            // keyCheckBoxRememberContinue, the same key show reads.
            settingBinding.checkBoxRememberContinue -> {
                database?.putAny(
                    keyCheckBoxRememberContinue,
                    settingBinding.checkBoxRememberContinue.isChecked
                )
                isClick = true
            }
        }
    }

    override fun onViewStartClick(view: View) {
        gameActivity.soundManager?.play(R.raw.click_button)
    }
}

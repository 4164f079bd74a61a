/*
 * Shows the pause screen with a native ad and a single tap-to-continue button. The ad is requested
 * once when the popup is built and redisplayed in its container on every show, and a tap hides the
 * popup and then notifies PauseListener.
 */
package lanveria.puzzleblockshuffle.popup

import android.view.View
import androidx.viewbinding.ViewBinding
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds
import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.databinding.PopupPauseBinding
import lanveria.puzzleblockshuffle.gamelistener.PauseListener
import lib.admob.NativeLoaderCache

class PopupPause(
    _gameActivity: GameActivity,
    _biding: ViewBinding,
    var pauseListener: PauseListener
) : BasePopup(_gameActivity, _biding),
    GameUtils.OnViewClick {

    var pauseBinding: PopupPauseBinding = PopupPauseBinding.bind(_biding.root);

    init {
        GameUtils.setOnClickViewWithAnimScale(pauseBinding.btnTapToContinue, this);
        InstanceConnectLibWithAds.loadAdsNative(
            pauseBinding.layoutAdsPopupPause,
            InstanceConnectLibWithAds.nativeLager
        );
    }

    override fun show(onShowDone: () -> Unit) {
        super.show(onShowDone)
        // Runs right after super.show has made the root visible, so the ad container is on screen
        // when it is refilled.
        NativeLoaderCache.reDisplay(
            gameActivity,
            pauseBinding.layoutAdsPopupPause
        )
    }

    override fun onViewClick(view: View) {
        if (view == pauseBinding.btnTapToContinue) {
            // onTopToContinueClick fires only once the slide-down finishes.
            hide {
                pauseListener.onTopToContinueClick();
            }
        }
    }

    override fun onViewStartClick(view: View) {
        gameActivity.soundManager?.play(R.raw.click_button);
    }
}

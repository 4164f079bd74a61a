/*
 * Builds a single full-screen activity that hosts four screens, each wrapping one layout from the
 * view binding and a listener. The listeners do the navigation by calling show on another screen,
 * or by resetting the menu screen on back. All screens are created in onCreate, and the sound
 * manager is created after them. When the activity pauses, the play screen is paused only if no ad
 * is currently showing.
 */
package lanveria.puzzleblockshuffle

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds
import lanveria.puzzleblockshuffle.databinding.ActivityGameBinding
import lanveria.puzzleblockshuffle.gameenum.TypeLevel
import lanveria.puzzleblockshuffle.gamelistener.MenuListener
import lanveria.puzzleblockshuffle.gamelistener.PlayListener
import lanveria.puzzleblockshuffle.gamelistener.SelectLevelListener
import lanveria.puzzleblockshuffle.gamelistener.TopPlayerListener
import lanveria.puzzleblockshuffle.screen.ScreenMenu
import lanveria.puzzleblockshuffle.screen.ScreenPlay
import lanveria.puzzleblockshuffle.screen.ScreenSelectLevel
import lanveria.puzzleblockshuffle.screen.ScreenTopPlayer
import lanveria.puzzleblockshuffle.sound.SoundManager
import zensaria.util.UtilActivity

open class GameActivity : AppCompatActivity() {
    lateinit var binding: ActivityGameBinding

    var layoutAdsMenu: LinearLayout? = null
    /**
     * Assigned only at the end of onCreate, so it is still null while the four screens are being
     * constructed.
     */
    var soundManager: SoundManager? = null

    private var screenMenu: ScreenMenu? = null
    private var screenSelectLevel: ScreenSelectLevel? = null
    private var screenPlay: ScreenPlay? = null
    private var screenTopPlayer: ScreenTopPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UtilActivity.requestFullScreen(this)
        binding = ActivityGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Looked up only after setContentView, once the inflated views are attached.
        layoutAdsMenu = binding.root.findViewById(R.id.layoutAdsMenu)

        // The callbacks use safe calls on screens assigned later in onCreate. Those fields are
        // read when a callback fires, not when the listener is created, so the callbacks resolve
        // once onCreate has finished.
        screenPlay = ScreenPlay(this, binding.layoutPlay, object : PlayListener {
            override fun onBackClick() {
                screenSelectLevel?.show {}
            }

            override fun onSelectLevel() {
                screenSelectLevel?.show {}
            }

            override fun onMenu() {
                screenMenu?.show {}
            }
        })

        screenMenu = ScreenMenu(this, binding.layoutMenu, object : MenuListener {
            override fun onPlayClick() {
                screenSelectLevel?.show {}
            }

            override fun onTopPlayerClick() {
                screenTopPlayer?.show {}
            }
        })

        screenSelectLevel = ScreenSelectLevel(this, binding.layoutSelectLevel, object : SelectLevelListener {
            override fun onBackClick() {
                // Going back from level selection does not call show on the menu. It sets isClick,
                // then calls stateTopPlayer and reDisplayAds on the menu screen.
                screenMenu?.isClick = true
                screenMenu?.stateTopPlayer()
                screenMenu?.reDisplayAds()
            }

            override fun onSelectLevelClick(typeLevel: TypeLevel) {
                screenPlay?.show(typeLevel)
            }
        })

        screenTopPlayer = ScreenTopPlayer(this, binding.layoutTopPlayer, object : TopPlayerListener {
            override fun onBackClick() {
                // Same as the level-selection back path, but without the stateTopPlayer call.
                screenMenu?.isClick = true
                screenMenu?.reDisplayAds()
            }
        })

        soundManager = SoundManager(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

    }

    override fun onPause() {
        super.onPause()
        // If any of the three ad flags is set, the play screen is left running.
        if (!InstanceConnectLibWithAds.isShowInterstitial
            && !InstanceConnectLibWithAds.isShowVideo
            && !InstanceConnectLibWithAds.isShowAppOpen
        ) {
            screenPlay?.pause()
        }
    }
}

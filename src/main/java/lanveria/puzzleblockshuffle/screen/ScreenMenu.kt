/*
 * Main menu screen: wires play, top-player and settings buttons, loads a native ad sized by screen
 * aspect ratio, and shows the top-player button only when a saved record exists. Clicks pass
 * through a one-shot gate in isClick: play and top player are forwarded to the menu listener and
 * stay blocked until show runs again, while settings opens the side panel and re-opens the gate at
 * once.
 */
package lanveria.puzzleblockshuffle.screen

import android.view.View

import androidx.viewbinding.ViewBinding

import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import lanveria.puzzleblockshuffle.FirebaseEvent
import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.data.Database
import lanveria.puzzleblockshuffle.databinding.LayoutMenuBinding
import lanveria.puzzleblockshuffle.gameenum.TypeLevel
import lanveria.puzzleblockshuffle.gamelistener.MenuListener
import lanveria.puzzleblockshuffle.gamelistener.SettingListener
import lanveria.puzzleblockshuffle.gameobject.DataPlayerModel
import lanveria.puzzleblockshuffle.gameobject.PlayerModel

import lib.admob.NativeLoaderCache
import lib.myfirebase.MyFirebase

import zensaria.util.UtilActivity

class ScreenMenu(
    var gameActivity: GameActivity,
    biding: ViewBinding,
    var menuListener: MenuListener
) : BaseScreen(gameActivity, biding), GameUtils.OnViewClick {
    /**
     * Binds the menu layout onto the same root the base class toggles.
     */
    var menuBinding: LayoutMenuBinding =
        LayoutMenuBinding.bind(biding.root)
    var database: Database? = null
    var settingMenuRight: SettingMenuRight? = null
    override fun show(onShowDone: () -> Unit) {
        super.show(onShowDone)
        // Refresh the top-player button from stored records before clicks are re-enabled.
        stateTopPlayer()
        isClick = true
    }

    init {
        isClick = true
        database = Database(gameActivity)
        // Undo the base class hiding, so the menu is visible from construction.
        biding.root.visibility = View.VISIBLE
        GameUtils.setOnClickViewWithAnimScale(menuBinding.btnPlay, this)
        GameUtils.setOnClickViewWithAnimScale(menuBinding.btnTopPlayer, this)
        GameUtils.setOnClickViewWithAnimScale(menuBinding.btnSetting, this)
        settingMenuRight = SettingMenuRight(gameActivity, menuBinding.layoutSetting, object : SettingListener {
            override fun onBackClick() {
            }
        })
        stateTopPlayer()
        val widthScreen = UtilActivity.getWidthScreen(gameActivity).toFloat()
        val heightScreen = UtilActivity.getHeightScreen(gameActivity).toFloat()
        // For example 1080x1920 gives 0.5625, exactly 9/16, so native180; 1080x2400 gives 0.45 and
        // the lager variant.
        val r = widthScreen / heightScreen
        // Screens at least as wide as 9:16 get the smaller native ad
        if (r >= 9f / 16) InstanceConnectLibWithAds.loadAdsNative(
            menuBinding.layoutAdsMenu,
            InstanceConnectLibWithAds.native180
        )
        else InstanceConnectLibWithAds.loadAdsNative(
            menuBinding.layoutAdsMenu,
            InstanceConnectLibWithAds.nativeLager
        )
    }

    fun reDisplayAds() {
        NativeLoaderCache.reDisplay(gameActivity, menuBinding.layoutAdsMenu)
    }

    /**
     * Looks up, for each level type, a record keyed by the type name plus the PlayerModel class
     * name; the first hit shows the button, and no hit or a null database hides it.
     */
    fun stateTopPlayer() {
        for (typeLevel in TypeLevel.entries) {
            val dataPlayerModel: DataPlayerModel? = database?.getAny(
                typeLevel.toString() + PlayerModel::class.java.name,
                DataPlayerModel::class.java
            )
            if (dataPlayerModel != null) {
                menuBinding.btnTopPlayer.visibility = View.VISIBLE
                return
            }
        }
        menuBinding.btnTopPlayer.visibility = View.GONE
    }

    override fun onViewClick(view: View) {
        if (!isClick) return
        // Close the gate before dispatching so a double tap triggers one action.
        isClick = false
        if (view == menuBinding.btnPlay) {
            menuListener.onPlayClick()
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.MenuPlay)
        } else if (view == menuBinding.btnTopPlayer) {
            menuListener.onTopPlayerClick()
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.MenuTopPlayer)
        } else if (view == menuBinding.btnSetting) {
            if (settingMenuRight != null) settingMenuRight!!.show { }
            isClick = true
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.MenuRight)
        }
    }

    override fun onViewStartClick(view: View) {
        // Sound is skipped when the activity has no sound manager.
        gameActivity.soundManager?.play(R.raw.click_button)
    }
}

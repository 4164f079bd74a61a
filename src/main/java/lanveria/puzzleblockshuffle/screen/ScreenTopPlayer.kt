/*
 * Builds a statistics table with one row for each grid size that has saved results, reading them
 * from Database each time the screen is shown. show clears the container and calls fillData.
 * fillData looks up a DataPlayerModel for each TypeLevel, works out the game count and the best
 * and average moves and times from its listDataPlayer, and inflates a row_player view for it.
 * getTitle supplies the row heading. The back button hides the screen before telling
 * TopPlayerListener.
 */
package lanveria.puzzleblockshuffle.screen

import android.view.View
import androidx.viewbinding.ViewBinding

import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.data.Database
import lanveria.puzzleblockshuffle.databinding.LayoutTopPlayerBinding
import lanveria.puzzleblockshuffle.databinding.RowPlayerBinding
import lanveria.puzzleblockshuffle.gameenum.TypeLevel
import lanveria.puzzleblockshuffle.gamelistener.TopPlayerListener
import lanveria.puzzleblockshuffle.gameobject.DataPlayerModel
import lanveria.puzzleblockshuffle.gameobject.PlayerModel

class ScreenTopPlayer(
    var gameActivity: GameActivity,
    biding: ViewBinding,
    var topPlayerListener: TopPlayerListener
) : BaseScreen(gameActivity, biding), GameUtils.OnViewClick {
    var layoutTopPlayerBinding : LayoutTopPlayerBinding
    /**
     * Created once in init and reused on every show.
     */
    var database: Database?

    init {
        layoutTopPlayerBinding = LayoutTopPlayerBinding.bind(biding.root)
        database = Database(gameActivity)
        GameUtils.setOnClickViewWithAnimAlpha(layoutTopPlayerBinding.btnBack, this)
        InstanceConnectLibWithAds.loadAdsNative(
            layoutTopPlayerBinding.layoutAdsTopPlayer,
            InstanceConnectLibWithAds.nativeSmall
        )
    }

    override fun show(onShowDone: () -> Unit) {
        super.show(onShowDone)
        // Clearing first stops rows from piling up when the screen is shown again.
        layoutTopPlayerBinding.layoutContainer.removeAllViews()
        fillData()
    }

    private fun fillData() {
        for (typeLevel in TypeLevel.entries) {
            // The storage key is the level's toString followed by the PlayerModel class name.
            // Sizes with no stored data get no row.
            val nameData = typeLevel.toString() + PlayerModel::class.java.name
            val dataPlayerModel: DataPlayerModel? =
                database?.getAny(nameData, DataPlayerModel::class.java)
            if (dataPlayerModel != null) {
                val v = View.inflate(gameActivity, R.layout.row_player, null)
                val binding = RowPlayerBinding.bind(v)

                binding.titleTypeLevel.text = getTitle(typeLevel)
                // The games-played count is simply the number of stored records.
                binding.txtStartGame.text = dataPlayerModel.listDataPlayer.size.toString()
                var total = 0
                var totalTime: Long = 0
                var bestMove: Int? = null
                var bestTime: Long? = null
                for (playerModel in dataPlayerModel.listDataPlayer) {
                    total += playerModel.move
                    totalTime += playerModel.time

                    // The first record seeds both bests, and later comparisons keep the minimum.
                    // For example, moves 12, 9, 15 leave bestMove at 9.
                    if (bestMove == null) {
                        bestMove = playerModel.move
                    }

                    if (bestTime == null) {
                        bestTime = playerModel.time
                    }

                    if (bestMove > playerModel.move) {
                        bestMove = playerModel.move
                    }

                    if (bestTime > playerModel.time) {
                        bestTime = playerModel.time
                    }
                }

                // Integer division truncates: moves 10, 15, 21 sum to 46 and average 15.
                total /= dataPlayerModel.listDataPlayer.size
                // The time average truncates as well. For example, 30 and 45 average to 37.
                totalTime /= dataPlayerModel.listDataPlayer.size
                if (bestMove != null) {
                    binding.txtBestMove.text = bestMove.toString()
                }
                if (bestTime != null) {
                    // Stored times are multiplied by 1000 before formatting, so they are treated
                    // as seconds. A best of 37 becomes 37000 ms.
                    binding.txtBestTime.text =
                        GameUtils.formatMillisecondsToTime(bestTime * 1000)
                }
                binding.txtAVGMove.text = total.toString()
                binding.txtAVGTime.text =
                    GameUtils.formatMillisecondsToTime(totalTime * 1000)

                layoutTopPlayerBinding.layoutContainer.addView(v)
            }
        }
    }

    private fun getTitle(typeLevel: TypeLevel): String {
        // The when sets the side length for each listed size. For example, LEVEL_6_6 gives "6 x
        // 6", which is inserted into the row_player_title_type_level string.
        var number = 3
        when (typeLevel) {
            TypeLevel.LEVEL_3_3 -> number = 3
            TypeLevel.LEVEL_4_4 -> number = 4
            TypeLevel.LEVEL_5_5 -> number = 5
            TypeLevel.LEVEL_6_6 -> number = 6
            TypeLevel.LEVEL_7_7 -> number = 7
            TypeLevel.LEVEL_8_8 -> number = 8
            TypeLevel.LEVEL_9_9 -> number = 9
            TypeLevel.LEVEL_10_10 -> number = 10
        }
        val name = "$number x $number"
        return String.format(
            gameActivity.resources.getString(R.string.row_player_title_type_level),
            name
        )
    }

    override fun onViewClick(view: View) {
        if (view === layoutTopPlayerBinding.btnBack) {
            // The listener is called from hide's completion callback, and no click flag guards
            // against repeated taps.
            hide {
                topPlayerListener.onBackClick()
            }
        }
    }

    override fun onViewStartClick(view: View) {
        if (gameActivity.soundManager != null) {
            gameActivity.soundManager!!.play(R.raw.click_button)
        }
    }
}

package lanveria.puzzleblockshuffle

import android.view.View
import com.google.android.ump.ConsentInformation
import lanveria.puzzleblockshuffle.databinding.RowPlayerBinding
import lanveria.puzzleblockshuffle.gameenum.TypeLevel
import main.game.CMPActivity
import main.game.MainGameActivity
import main.game.TestApp
import main.game.ads.InApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 1 to 10 of PROJECT.md, each from the app's start through its views. */
@RunWith(RobolectricTestRunner::class)
class GameJobsTest {

    @Test
    fun job1_consentOpensTheGameOnce_loadingGoes_menuShows() {
        val d = GameDriver()
        // After the start the loading screen is hidden and the menu is up.
        assertEquals(View.GONE, d.b.loading.root.visibility)
        assertEquals(View.VISIBLE, d.b.layoutMenu.root.visibility)

        val turned = d.controller.recreate().get() // a rotation keeps the app running
        // Lets the recreated activity finish its start before the check.
        TestApp.idle(6000)
        assertEquals(View.VISIBLE, turned.binding.layoutMenu.root.visibility)

        ConsentInformation.declineForTest = true // consent that allows no ads still opens the game
        try {
            val cmp = Robolectric.buildActivity(CMPActivity::class.java).setup().get()
            TestApp.idle(100)
            // The game activity was started exactly once, with nothing after it.
            assertEquals(MainGameActivity::class.java.name, shadowOf(cmp).nextStartedActivity.component?.className)
            assertNull(shadowOf(cmp).nextStartedActivity)
        } finally {
            ConsentInformation.declineForTest = false
        }
    }

    @Test
    fun job2_menu_settingsPanelLinksAndCheckBox_playOpensLevelSelect() {
        val d = GameDriver()
        val menu = d.b.layoutMenu
        val setting = menu.layoutSetting
        // No top-player button before any win.
        assertEquals(View.GONE, menu.btnTopPlayer.visibility)

        d.tap(menu.btnSetting)
        assertEquals(View.VISIBLE, setting.root.visibility)
        // Each tap starts one activity, and its data URL is collected.
        val opened = listOf(setting.btnRate, setting.btnCheckUpdate, setting.btnMore, setting.btnPrivacy).map {
            d.tap(it)
            shadowOf(d.activity).nextStartedActivity.dataString
        }
        val store = "market://details?id=" + d.activity.packageName
        // Rate and update both open the app's store page; More opens the developer page and
        // privacy a web page.
        assertEquals(listOf(store, store, "market://dev?id=YOUR_DEVELOPER_ID", "https://acme-games.example/home"), opened)
        d.tap(setting.checkBoxRememberContinue)
        // The checkbox writes straight to storage.
        assertEquals(true, d.db.getAny("keyCheckBoxRememberContinue", Boolean::class.java))
        d.tap(setting.btnBack)
        assertEquals(View.GONE, setting.root.visibility)
        d.tap(menu.btnSetting)
        // Tapping outside the panel also closes it.
        d.tap(setting.layoutLeft)
        assertEquals(View.GONE, setting.root.visibility)

        d.tap(menu.btnPlay)
        assertEquals(View.VISIBLE, d.b.layoutSelectLevel.root.visibility)
    }

    @Test
    fun job3_levelSelect_smallBoardsAtOnce_bigOnesAfterVideo_backReturns() {
        val d = GameDriver()
        val select = d.b.layoutSelectLevel
        d.openLevel { it.layoutSelectLevel.btn3 }
        assertEquals(View.VISIBLE, d.b.layoutPlay.root.visibility)
        // A 3x3 board.
        assertEquals(9, d.cells().size)
        d.tap(d.b.layoutPlay.btnBack)
        assertEquals(View.VISIBLE, select.root.visibility)

        // Without idling, the big board is still waiting on the video.
        select.btn6.performClick()
        assertEquals(View.GONE, d.b.layoutPlay.root.visibility)
        // 5 s covers the video and its close.
        TestApp.idle(5000)
        assertEquals(View.VISIBLE, d.b.layoutPlay.root.visibility)
        // A 6x6 board.
        assertEquals(36, d.cells().size)

        d.tap(d.b.layoutPlay.btnBack)
        d.tap(select.btnBack)
        assertEquals(View.GONE, select.root.visibility)
        assertEquals(View.VISIBLE, d.b.layoutMenu.root.visibility)
    }

    @Test
    fun job4_play_shuffledBoard_slideCountsMove_timerRuns() {
        val d = GameDriver()
        d.openLevel { it.layoutSelectLevel.btn3 }
        val start = d.board()
        // Same tiles as the goal, but shuffled.
        assertEquals(GameDriver.goal(3).sorted(), start.sorted())
        assertNotEquals(GameDriver.goal(3), start)

        val after = d.slideNextToBlank()
        val blank = start.indexOf(-1)
        val tile = after.indexOf(-1)
        // The tapped tile moved into the old blank cell.
        assertEquals(start[tile], after[blank])
        assertEquals(d.moveText(1), d.moves())
        TestApp.idle(3000)
        // The timer has advanced after 3 s.
        assertNotEquals("00:00", d.b.layoutPlay.txtDuration.text.toString())
    }

    @Test
    fun job5_hint_fixesRows_threeFree_thenVideo() {
        val d = GameDriver()
        val play = d.b.layoutPlay
        val popup = d.b.popupWatchVideo
        val goal = GameDriver.goal(5)
        d.openLevel { it.layoutSelectLevel.btn5 }
        // Each free hint sets one more row of the 5x5 board: 5, 10, then 15 cells.
        for (rows in 1..3) {
            d.tap(play.btnHint)
            assertEquals(goal.take(5 * rows), d.board().take(5 * rows))
        }
        assertEquals(View.GONE, popup.root.visibility)

        d.tap(play.btnHint)
        // The fourth hint needs a video.
        assertEquals(View.VISIBLE, popup.root.visibility)
        d.tap(popup.btnWatchVideo, 5000)
        // After the video the fourth row is set, 20 cells in all.
        assertEquals(goal.take(20), d.board().take(20))

        InApp.setVip(true) // no ad for a VIP: the hint comes at once
        d.tap(play.btnHint)
        d.tap(popup.btnWatchVideo)
        // The fifth row completes the board, with the blank last.
        assertEquals(goal, d.board())
    }

    @Test
    fun job6_swap_tutorialThrice_twoTapsSwap_thenVideo() {
        val d = GameDriver()
        val play = d.b.layoutPlay
        val tutorial = d.b.popupTutorialSwap
        d.openLevel { it.layoutSelectLevel.btn3 }
        fun swapTwice() {
            assertEquals(View.VISIBLE, play.imgMakeEffectHintSwap.visibility)
            val before = d.board()
            // The first two non-blank cells.
            val (a, c) = before.indices.filter { before[it] != -1 }
            d.tapCell(a)
            d.tapCell(c)
            // One swap exchanges the two tiles.
            assertEquals(listOf(before[c], before[a]), d.board().slice(listOf(a, c)))
            d.tapCell(a)
            d.tapCell(c) // a use gives two swaps; the second ends swap mode
            // The second swap puts them back.
            assertEquals(before, d.board())
            assertEquals(View.GONE, play.imgMakeEffectHintSwap.visibility)
        }
        // Three free uses, each with the tutorial first.
        repeat(3) {
            d.tap(play.btnSwap)
            assertEquals(View.VISIBLE, tutorial.root.visibility)
            d.tap(tutorial.btnIGotIt)
            swapTwice()
        }
        // Swaps count no moves.
        assertEquals(d.moveText(0), d.moves())

        d.tap(play.btnSwap)
        // On the fourth use there is no tutorial, only the video offer.
        assertEquals(View.GONE, tutorial.root.visibility)
        assertEquals(View.VISIBLE, d.b.popupWatchVideo.root.visibility)
        d.tap(d.b.popupWatchVideo.btnWatchVideo, 5000)
        swapTwice()
    }

    @Test
    fun job7_resetPopup_pauseButtonAndActivityPause() {
        val d = GameDriver()
        val play = d.b.layoutPlay
        val reset = d.b.popupReset
        val pause = d.b.popupPause
        d.openLevel { it.layoutSelectLevel.btn3 }
        val start = d.board()
        d.slideNextToBlank()

        d.tap(play.btnReset)
        assertEquals(View.VISIBLE, reset.root.visibility)
        d.tap(reset.btnNo)
        assertEquals(View.GONE, reset.root.visibility)
        // No keeps the moves.
        assertEquals(d.moveText(1), d.moves())
        d.tap(play.btnReset)
        d.tap(reset.btnYes)
        // Yes restores the starting board and sets the moves back to zero.
        assertEquals(start, d.board())
        assertEquals(d.moveText(0), d.moves())

        d.tap(play.btnPause)
        assertEquals(View.VISIBLE, pause.root.visibility)
        val time = play.txtDuration.text.toString()
        TestApp.idle(3000)
        // The timer stays stopped while paused.
        assertEquals(time, play.txtDuration.text.toString())
        d.tap(pause.btnTapToContinue)
        assertEquals(View.GONE, pause.root.visibility)

        // Pausing the activity also shows the pause popup.
        d.controller.pause()
        assertEquals(View.VISIBLE, pause.root.visibility)
    }

    @Test
    fun job8_backSavesGame_reopeningOffersContinue_yesResumes_noDealsNew() {
        val d = GameDriver()
        val select = d.b.layoutSelectLevel
        val popup = d.b.popupContinue
        d.openLevel { it.layoutSelectLevel.btn3 }
        val saved = d.slideNextToBlank() // the game keeps its board as it was left
        d.tap(d.b.layoutPlay.btnBack)

        // A saved game for this level brings up the continue popup.
        d.tap(select.btn3)
        assertEquals(View.VISIBLE, popup.root.visibility)
        d.tap(popup.checkBoxRememberContinue) // untick, so the popup comes again
        d.tap(popup.btnYes)
        assertEquals(saved, d.board())
        assertEquals(d.moveText(1), d.moves())

        d.tap(d.b.layoutPlay.btnBack)
        d.tap(select.btn3)
        assertEquals(View.VISIBLE, popup.root.visibility)
        d.tap(popup.btnNo)
        // No starts a new game with zero moves and deletes the saved one.
        assertEquals(d.moveText(0), d.moves())
        assertNull(d.db.getString(TypeLevel.LEVEL_3_3.toString()))
    }

    @Test
    fun job9_topPlayer_rowAfterAWin() {
        val d = GameDriver()
        // One move from solved: blank at index 7, tile 8 at index 8, after 4 moves.
        d.saveGame(TypeLevel.LEVEL_3_3, listOf(1, 2, 3, 4, 5, 6, 7, -1, 8), 4)
        d.openLevel { it.layoutSelectLevel.btn3 }
        // Tapping cell 8 slides the 8 left, which solves the board in 5 moves.
        d.tapCell(8, 3000)
        d.tap(d.b.popupWin.btnMenu)
        d.tap(d.b.layoutSelectLevel.btnBack)
        // A win makes the top-player button appear.
        assertEquals(View.VISIBLE, d.b.layoutMenu.btnTopPlayer.visibility)

        d.tap(d.b.layoutMenu.btnTopPlayer)
        val rows = d.b.layoutTopPlayer.layoutContainer
        assertEquals(1, rows.childCount)
        val row = RowPlayerBinding.bind(rows.getChildAt(0))
        // One row: level 3 x 3, started once, best of 5 moves.
        assertEquals(
            listOf(d.activity.getString(R.string.row_player_title_type_level, "3 x 3"), "1", "5"),
            listOf(row.titleTypeLevel, row.txtStartGame, row.txtBestMove).map { it.text.toString() }
        )
    }

    @Test
    fun job10_sounds_click_slide_swap_hint_win() {
        val d = GameDriver()
        val play = d.b.layoutPlay
        d.saveGame(TypeLevel.LEVEL_3_3, listOf(1, 2, 3, 4, 5, 6, 7, -1, 8), 0)
        d.openLevel { it.layoutSelectLevel.btn3 }
        d.tapCell(6) // 7 slides right: last row -1 7 8
        d.tap(play.btnSwap)
        d.tap(d.b.popupTutorialSwap.btnIGotIt)
        repeat(2) { // both swaps of the use: last row -1 8 7, then -1 7 8 again
            d.tapCell(7)
            d.tapCell(8)
        }
        d.tap(play.btnHint, 3000) // fixes the last row, which wins

        val sounds = listOf(R.raw.click_button, R.raw.slide, R.raw.swap, R.raw.hint, R.raw.win)
        // Each of the five sounds played at least once during the sequence.
        assertEquals(listOf(true, true, true, true, true), sounds.map { d.soundPlayed(it) })
    }
}

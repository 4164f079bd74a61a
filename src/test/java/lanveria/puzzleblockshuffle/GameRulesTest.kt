package lanveria.puzzleblockshuffle

import android.view.View
import lanveria.puzzleblockshuffle.databinding.RowPlayerBinding
import lanveria.puzzleblockshuffle.eightpuzzle.Eight8Puzzle
import lanveria.puzzleblockshuffle.gameenum.TypeLevel
import lanveria.puzzleblockshuffle.gameobject.DataPlayerModel
import lanveria.puzzleblockshuffle.gameobject.PlayerModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class GameRulesTest {
    /**
     * The key that level 3 × 3's stored results are read and written under: the level's name
     * followed by PlayerModel's class name.
     */
    private val resultKey = TypeLevel.LEVEL_3_3.toString() + PlayerModel::class.java.name

    @Test
    fun eight8Puzzle_parity() {
        // v lists the n × n cells row by row, and -1 is the empty cell.
        fun solvable(n: Int, vararg v: Int) = Eight8Puzzle.checkCondition(Array(n) { i -> Array<Int?>(n) { j -> v[i * n + j] } }, n, n)
        assertTrue(solvable(3, 1, 2, 3, 4, 5, 6, 7, 8, -1))
        assertTrue(solvable(3, 1, 2, 3, 4, -1, 5, 7, 8, 6))
        // Shifting 3 ahead of 1 and 2 makes two inversions, an even count, so the board is
        // solvable.
        assertTrue(solvable(3, 3, 1, 2, 4, 5, 6, 7, 8, -1))
        // One swapped pair is a single inversion, and on an odd width an odd count is never
        // solvable.
        assertFalse(solvable(3, 2, 1, 3, 4, 5, 6, 7, 8, -1))
        // On an even width the empty cell's row counts too: one step up from the goal is solvable.
        assertTrue(solvable(4, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, -1, 13, 14, 15, 12))
        // Swapping 14 and 15 while the empty cell is on the goal row leaves odd parity.
        assertFalse(solvable(4, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 14, -1))
    }

    @Test
    fun slideOfTwoTiles_solvesBoard_storesOneResult_winPopup_nextDealsNewBoard() {
        val d = GameDriver()
        d.saveGame(TypeLevel.LEVEL_3_3, listOf(1, 2, 3, 4, 5, 6, -1, 7, 8), 3)
        d.openLevel { it.layoutSelectLevel.btn3 }
        d.tapCell(8, 0) // 7 and 8 slide left together
        d.tapCell(5, 3000) // a tap while they slide is not taken

        assertEquals(GameDriver.goal(3), d.board())
        // The game was saved at 3 moves, and the slide of two tiles counts as one move, giving 4.
        assertEquals(d.moveText(4), d.b.popupWin.txtMove.text.toString())
        assertEquals(View.VISIBLE, d.b.popupWin.root.visibility)
        val results = d.db.getAny(resultKey, DataPlayerModel::class.java)!!.listDataPlayer
        assertEquals(listOf(4), results.map { it.move })
        // Solving the level drops its saved game.
        assertNull(d.db.getString(TypeLevel.LEVEL_3_3.toString()))

        d.tap(d.b.popupWin.btnNext)
        assertEquals(View.GONE, d.b.popupWin.root.visibility)
        assertNotEquals(GameDriver.goal(3), d.board())
        assertEquals(d.moveText(0), d.moves())
    }

    @Test
    fun hint_fillsFirstWrongRow_chargesRowColumnMovesPerCell() {
        val d = GameDriver()
        d.saveGame(TypeLevel.LEVEL_3_3, listOf(1, 2, 3, 4, 6, -1, 7, 5, 8), 2)
        d.openLevel { it.layoutSelectLevel.btn3 }
        d.tap(d.b.layoutPlay.btnHint)
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, -1, 8), d.board())
        // From the 2 saved moves, the hint adds 2 × 3 = 6, giving 8.
        assertEquals(d.moveText(2 + 2 * 3), d.moves())
    }

    @Test
    fun rememberedContinue_resumesWithoutPopup() {
        val d = GameDriver()
        d.tap(d.b.layoutMenu.btnSetting)
        d.tap(d.b.layoutMenu.layoutSetting.checkBoxRememberContinue)
        d.tap(d.b.layoutMenu.layoutSetting.btnBack)
        d.openLevel { it.layoutSelectLevel.btn3 }
        val saved = d.slideNextToBlank()
        d.tap(d.b.layoutPlay.btnBack)

        d.tap(d.b.layoutSelectLevel.btn3)
        assertEquals(View.GONE, d.b.popupContinue.root.visibility)
        assertEquals(saved, d.board())
        assertEquals(d.moveText(1), d.moves())
    }

    @Test
    fun topPlayer_bestIsMinimum_averageRoundsDown() {
        val d = GameDriver()
        val data = DataPlayerModel()
        data.listDataPlayer.addAll(listOf(PlayerModel(10, 75), PlayerModel(11, 30), PlayerModel(13, 60)))
        d.db.putAny(resultKey, data)
        d.tap(d.b.layoutMenu.btnPlay)
        d.tap(d.b.layoutSelectLevel.btnBack) // the menu looks for stored results again
        d.tap(d.b.layoutMenu.btnTopPlayer)

        val row = RowPlayerBinding.bind(d.b.layoutTopPlayer.layoutContainer.getChildAt(0))
        // Three games. Best move 10 and best time 30 s are the minimums. The averages are 34 / 3 =
        // 11 moves and 165 / 3 = 55 s, rounded down.
        assertEquals(
            listOf("3", "10", "00:30", "11", "00:55"),
            listOf(row.txtStartGame, row.txtBestMove, row.txtBestTime, row.txtAVGMove, row.txtAVGTime).map { it.text.toString() }
        )
    }
}

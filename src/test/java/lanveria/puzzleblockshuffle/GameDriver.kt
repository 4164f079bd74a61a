package lanveria.puzzleblockshuffle

import android.media.SoundPool
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import com.google.gson.Gson
import lanveria.puzzleblockshuffle.data.Database
import lanveria.puzzleblockshuffle.databinding.ActivityGameBinding
import lanveria.puzzleblockshuffle.databinding.CellBinding
import lanveria.puzzleblockshuffle.gameenum.TypeLevel
import lanveria.puzzleblockshuffle.gameobject.PlayModel
import lanveria.puzzleblockshuffle.screen.SettingMenuRight
import lanveria.puzzleblockshuffle.sound.SoundManager
import main.game.TestApp
import org.robolectric.Shadows.shadowOf

/** The started app, driven through its real views; the board is read back from the cell views. */
class GameDriver {
    /**
     * Each driver starts its own app.
     */
    val controller = TestApp.start()
    val activity = controller.get()
    val b: ActivityGameBinding = activity.binding
    /**
     * The same storage the app reads, opened on the activity.
     */
    val db = Database(activity)

    fun tap(view: View, millis: Long = 1000) {
        // Idles after the click so posted work and delays settle.
        view.performClick()
        TestApp.idle(millis)
    }

    fun openLevel(button: (ActivityGameBinding) -> View) {
        tap(b.layoutMenu.btnPlay)
        tap(button(b))
    }

    fun cells() = b.layoutPlay.layoutContainer.children.toList()

    /** Row-major values, -1 for the blank. */
    fun board() = cells().map {
        val cell = CellBinding.bind(it)
        // The blank is the cell whose empty state is visible; every other cell shows its number.
        if (cell.layoutStateNull.visibility == View.VISIBLE) -1 else cell.txtNumber.text.toString().toInt()
    }

    fun tapCell(index: Int, millis: Long = 1000) {
        // Only ACTION_DOWN is sent; the cell acts on touch down.
        cells()[index].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        TestApp.idle(millis)
    }

    /** Slides the tile beside the blank in its row; returns the board after. */
    fun slideNextToBlank(): List<Int> {
        val blank = board().indexOf(-1)
        // The board is n by n: 9 cells give n = 3.
        val n = Math.sqrt(cells().size.toDouble()).toInt()
        // A blank in column 0 takes its right neighbour, otherwise its left; a blank at 3 on a 3x3
        // board taps 4.
        tapCell(if (blank % n == 0) blank + 1 else blank - 1)
        return board()
    }

    fun moves() = b.layoutPlay.txtMove.text.toString()

    fun moveText(move: Int) = activity.getString(R.string.move_play, move)

    /** Stores a game for the level the way Back in play does, and the remember-continue choice. */
    fun saveGame(level: TypeLevel, board: List<Int>, move: Int, remember: Boolean = true) {
        val n = Math.sqrt(board.size.toDouble()).toInt()
        val model = PlayModel()
        model.typeLevel = level
        model.move = move
        // Row-major list to rows by index i * n + j; -1 stays the blank.
        model.matrixNumber = Array(n) { i -> Array<Int?>(n) { j -> board[i * n + j] } }
        db.put(level.toString(), Gson().toJson(model))
        db.putAny(SettingMenuRight.keyCheckBoxRememberContinue, remember)
    }

    fun soundPlayed(rawId: Int): Boolean {
        // soundPool is private, so it is read through reflection.
        val field = SoundManager::class.java.getDeclaredField("soundPool")
        field.isAccessible = true
        return shadowOf(field.get(activity.soundManager) as SoundPool).wasResourcePlayed(rawId)
    }

    companion object {
        /**
         * goal(3) is 1 to 8, then -1 for the blank in the last cell.
         */
        fun goal(n: Int) = (1 until n * n).toList() + -1
    }
}

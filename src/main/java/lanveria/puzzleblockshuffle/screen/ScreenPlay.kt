/*
 * Runs one sliding-tile game on a square board of 3 to 10 rows: it sizes the board once, builds a
 * grid of Cell views and keeps their values in step with a goal grid of 1 to n*n-1, where -1 marks
 * the empty slot. show picks the level and either restores a saved PlayModel from Database or
 * shuffles a new start, then startPlay builds the cells, starts the seconds timer and opens input.
 * Every tap and button goes through the inherited isClick flag, which is cleared on entry and set
 * again only when the action, its animation or its popup ends, so two actions never overlap. Hints
 * either complete the first unsolved row or enter a swap mode that exchanges two pairs of tiles;
 * free uses are counted in Database before a video through InstanceConnectLibWithAds is offered. A
 * solved board stores moves and time for the level, deletes the saved game and shows the win popup
 * after an interstitial.
 */
package lanveria.puzzleblockshuffle.screen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

import com.google.gson.Gson

import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import lanveria.puzzleblockshuffle.FirebaseEvent
import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.data.Database
import lanveria.puzzleblockshuffle.databinding.LayoutPlayBinding
import lanveria.puzzleblockshuffle.eightpuzzle.Eight8Puzzle
import lanveria.puzzleblockshuffle.gameenum.TypeLevel
import lanveria.puzzleblockshuffle.gamelistener.ContinueListener
import lanveria.puzzleblockshuffle.gamelistener.PauseListener
import lanveria.puzzleblockshuffle.gamelistener.PlayListener
import lanveria.puzzleblockshuffle.gamelistener.ResetListener
import lanveria.puzzleblockshuffle.gamelistener.WatchVideoListener
import lanveria.puzzleblockshuffle.gamelistener.WinListener
import lanveria.puzzleblockshuffle.gameobject.Cell
import lanveria.puzzleblockshuffle.gameobject.DataPlayerModel
import lanveria.puzzleblockshuffle.gameobject.PlayModel
import lanveria.puzzleblockshuffle.gameobject.PlayerModel
import lanveria.puzzleblockshuffle.popup.PopupContinue
import lanveria.puzzleblockshuffle.popup.PopupPause
import lanveria.puzzleblockshuffle.popup.PopupReset
import lanveria.puzzleblockshuffle.popup.PopupTutorialSwap
import lanveria.puzzleblockshuffle.popup.PopupWatchVideo
import lanveria.puzzleblockshuffle.popup.PopupWin

import kotlin.random.Random

import lib.myfirebase.MyFirebase
import lib.mylibutils.MyLog

/**
 * Screen controller for one play session; playListener gets onBackClick when the player leaves by
 * the back button or by the win popup's menu button.
 */
class ScreenPlay(
    val gameActivity: GameActivity,
    biding: ViewBinding,
    var playListener: PlayListener
) : BaseScreen(gameActivity, biding), GameUtils.OnViewClick {
    /**
     * Bound to the same root as the base binding, so show and hide on the base screen show and
     * hide these views.
     */
    var playBinding: LayoutPlayBinding = LayoutPlayBinding.bind(biding.root)
    /**
     * Holds typeLevel, move, time and matrixNumber; it is replaced as a whole by the Gson result
     * when a saved game is loaded, and written out as JSON by the back button.
     */
    private var playModel = PlayModel()

    /**
     * The three Database keys below carry no level suffix, so their counts are shared by every
     * level and every game.
     */
    private val keySaveCountShowPopupTutorialSwap = "CountShowPopupTutorialSwap"
    private val keySaveCountHint = "CountHint"
    private val keySaveCountSwap = "CountSwap"

    /**
     * Both hint and swap read their count before raising it, so counts 0, 1 and 2 are free and the
     * fourth use onward asks for a video.
     */
    private val freeHint = 3

    /**
     * Grid of rowColumn by rowColumn cells; each cell keeps the row and column it was created
     * with, and only cellModel.value moves between them, with -1 for the empty slot.
     */
    private var matrixCell: Array<Array<Cell?>> = arrayOf()

    /**
     * Solved layout built by initMatrixGoal; checkWin, getRowNeedHint and hint compare matrixCell
     * against it.
     */
    private var matrixGoal: Array<Array<Int?>> = arrayOf()

    /**
     * Sized to imgMakeEffectHintSwap once that view is measured; while it is still null, hintSwap
     * returns without showing the mask.
     */
    var bitmapHintSwapEffect: Bitmap? = null

    /**
     * First tile picked in swap mode; its row and column find the live cell and its value is
     * written into the second tile.
     */
    var cellFirstSwap: Cell? = null

    var cellSecond: Cell? = null

    /**
     * While true, taps pick tiles to exchange instead of sliding them toward the empty slot.
     */
    var isHintSwap = false

    /**
     * Swaps left in the current swap mode: set to 2 on entry, lowered after each exchange, and the
     * mode ends at 0; a selection can be cancelled only while it is still 2.
     */
    var doubleSwap = 2

    /**
     * Set when a slide solves the board, so the slide's completion callback calls win instead of
     * reopening input.
     */
    var isWin = false

    private var countDownTimer: CountDownTimer? = null

    /**
     * Kept next to countDownTimer so pause can tell whether the clock is counting.
     */
    private var isCountDownTimerRunning = false

    /**
     * Side length of the board; configView sets it from the level before any grid is built.
     */
    private var rowColumn = 3

    /**
     * Pixel side of one cell, kept even; cell creation and every slide offset use it.
     */
    private var widthCell = 0

    private var widthLayoutBoard = 0

    private var heightLayoutBoard = 0

    private var widthLayoutContainer = 0

    private var heightLayoutContainer = 0

    private var popupContinue: PopupContinue? = null
    private var popupPause: PopupPause? = null
    private var popupWin: PopupWin? = null
    private var popupReset: PopupReset? = null
    private var popupTutorialSwap: PopupTutorialSwap? = null
    private var popupWatchVideo: PopupWatchVideo? = null
    private var database: Database? = null

    /**
     * Popups and click handlers are wired once here; the board is measured asynchronously, so
     * sizes stay zero until its callback has run.
     */
    init {
        // A GONE view gets no size, so the root stays visible until the board callback has
        // measured it and hidden it again.
        biding.root.visibility = View.VISIBLE

        // Yes resumes the playModel that show loaded from Database; No shuffles a new board, which
        // also deletes the saved game.
        popupContinue = PopupContinue(
            gameActivity,
            gameActivity.binding.popupContinue,
            object : ContinueListener {
                override fun onYesClick() {
                    startPlay(false)
                }

                override fun onNoClick() {
                    startPlay(true)
                }
            })

        // The pause popup is only shown after the timer was stopped, so continuing restarts the
        // clock and reopens input.
        popupPause = PopupPause(
            gameActivity,
            gameActivity.binding.popupPause,
            object : PauseListener {
                override fun onTopToContinueClick() {
                    runCountTime()
                    isClick = true
                }
            })

        // Next starts a fresh shuffle on the same level; Menu hides the screen first and then
        // hands control back.
        popupWin = PopupWin(
            gameActivity,
            gameActivity.binding.popupWin,
            object : WinListener {
                override fun onMenuClick() {
                    hide { playListener.onBackClick() }
                }

                override fun onNextClick() {
                    startPlay(true)
                }
            })

        // The reset button stopped the clock before showing this popup, so No has to restart it
        // and reopen input.
        popupReset = PopupReset(
            gameActivity,
            gameActivity.binding.popupReset,
            object : ResetListener {

                override fun onYesClick() {
                    reset()
                }

                override fun onNoClick() {
                    runCountTime()
                    isClick = true
                }
            })

        // Enters swap mode with two swaps, the same state the swap button sets once the tutorial
        // has been seen enough times.
        popupTutorialSwap = PopupTutorialSwap(
            gameActivity,
            gameActivity.binding.popupTutorialSwap
        ) {
            isHintSwap = true
            doubleSwap = 2
            showHintSwap()
        }

        popupWatchVideo = PopupWatchVideo(
            gameActivity,
            gameActivity.binding.popupWatchVideo
        )

        database = Database(gameActivity)

        // onViewStartClick plays the click sound on press, and onViewClick runs the action for
        // these buttons.
        GameUtils.setOnClickViewWithAnimAlpha(playBinding.btnBack, this)
        GameUtils.setOnClickViewWithAnimAlpha(playBinding.btnPause, this)
        GameUtils.setOnClickViewWithAnimScale(playBinding.btnReset, this)
        GameUtils.setOnClickViewWithAnimScale(playBinding.btnHint, this)
        GameUtils.setOnClickViewWithAnimScale(playBinding.btnSwap, this)

        // Squares the board to its shorter side and records the size configView later divides into
        // cells.
        GameUtils.getWidthHeightOfView(playBinding.layoutBoard) { width, height ->
            widthLayoutBoard = width
            heightLayoutBoard = height
            MyLog.d("widthCell", "playBinding.layoutBoard.width = $width")
            MyLog.d("widthCell", "playBinding.layoutBoard.height = $height")

            // The width is made even first, e.g. 721 becomes 720.
            if (widthLayoutBoard % 2 != 0) {
                widthLayoutBoard -= 1
            }

            // With 720 by 900 the board becomes 720 by 720; with 1000 by 800 it becomes 800 by
            // 800, and both stored sizes end up equal.
            if (widthLayoutBoard < heightLayoutBoard) {
                playBinding.layoutBoard.layoutParams = LinearLayout.LayoutParams(
                    widthLayoutBoard, widthLayoutBoard
                )
                heightLayoutBoard = widthLayoutBoard
            } else {
                playBinding.layoutBoard.layoutParams = LinearLayout.LayoutParams(
                    heightLayoutBoard, heightLayoutBoard
                )
                widthLayoutBoard = heightLayoutBoard
            }

            MyLog.d("widthCell", "widthLayoutBoard = $widthLayoutBoard")

            // Hidden again once measured, so the screen stays out of sight until show is called.
            biding.root.visibility = View.GONE
        }

        // The mask bitmap is as large as the overlay view in ARGB_8888, so the dark layer and the
        // cleared hole can be drawn straight into it.
        GameUtils.getWidthHeightOfView(playBinding.imgMakeEffectHintSwap, false) { width, height ->
            bitmapHintSwapEffect = Bitmap.createBitmap(
                width, height, Bitmap.Config.ARGB_8888
            )
        }

        // Fills layoutAdsPlay with a small native ad through the ads module.
        InstanceConnectLibWithAds.loadAdsNative(
            playBinding.layoutAdsPlay,
            InstanceConnectLibWithAds.nativeSmall
        )
    }

    /**
     * Opens a level: the layout is sized for it first, then a saved game for that level is
     * resumed, offered, or replaced by a new shuffle.
     */
    fun show(typeLevel: TypeLevel) {
        show {}

        // typeLevel is set before configView and before the Database lookup, because both use it.
        playModel.typeLevel = typeLevel

        playBinding.txtMove.text =
            String.format(gameActivity.resources.getString(R.string.move_play), playModel.move)
        playBinding.txtDuration.text = "00:00"

        configView(playModel.typeLevel)

        // Saved games are stored as JSON under typeLevel.toString(); a non-empty entry replaces
        // playModel, including its move, time and board.
        if (!database?.getString(playModel.typeLevel.toString()).isNullOrEmpty()) {
            playModel =
                Gson().fromJson(
                    database?.getString(playModel.typeLevel.toString()),
                    PlayModel::class.java
                )

            // The remember setting lives in Database under a key from SettingMenuRight; only a
            // stored true resumes at once, while false or a missing value asks through the
            // continue popup.
            val show = database?.getAny(
                SettingMenuRight.keyCheckBoxRememberContinue,
                Boolean::class.java
            )

            if (show == true) {
                startPlay(false)
            } else {
                popupContinue?.show {}
            }
        } else {
            startPlay(true)
        }
    }

    /**
     * Builds the board for the current rowColumn from playModel.matrixNumber, or from a new
     * shuffle when isNewGame is true, and starts timing and input.
     */
    private fun startPlay(isNewGame: Boolean) {

        // Any swap mode left from the previous game is dropped, and doubleSwap goes to 0 so no
        // swap is left pending.
        isWin = false
        isHintSwap = false
        doubleSwap = 0
        cellFirstSwap = null
        cellSecond = null

        // Stopped before the new game so the old timer does not keep adding seconds next to the
        // one started below.
        stopCountTime()

        // The goal is rebuilt here because rowColumn may have changed since the last game.
        initMatrixGoal(rowColumn)

        // A new game zeroes the counters and deletes the saved entry, so an older save for this
        // level is not offered again.
        if (isNewGame) {
            playModel.move = 0
            playModel.time = 0
            playModel.matrixNumber = makeMatrixStart()
            database?.removeKey(playModel.typeLevel.toString())
        }

        playBinding.txtMove.text =
            String.format(gameActivity.resources.getString(R.string.move_play), playModel.move)
        playBinding.txtDuration.text = "00:00"

        // Old cell views are removed and a new grid is built, so no listener from the previous
        // board stays attached.
        playBinding.layoutContainer.removeAllViews()
        matrixCell = Array(rowColumn) { arrayOfNulls(rowColumn) }

        for (i in 0 until rowColumn) {
            for (j in 0 until rowColumn) {
                val cell = Cell(gameActivity)
                cell.init(i, j, widthCell)
                playBinding.layoutContainer.addView(cell.cellBinding.root)
                matrixCell[i][j] = cell
                // Each listener captures its own i and j and reads matrixCell[i][j] when touched,
                // so it always acts on the cell currently in that slot.
                matrixCell[i][j]?.cellBinding?.root?.setOnTouchListener(object :
                    View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        // Touches are ignored while another action, animation or popup holds
                        // isClick false.
                        if (!isClick) {
                            return false
                        }

                        // Cleared before handling so a second tap during the slide is dropped;
                        // onCellClick or the slide callback sets it back.
                        isClick = false

                        // Only the press starts an action; the tapped cell is handed on through
                        // GameUtils.cloneObject.
                        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                            val cellCurrent =
                                GameUtils.cloneObject(matrixCell[i][j]!!, Cell::class.java)

                            onCellClick(cellCurrent)

                            return false
                        }
                        // Any other event on an open board reopens input and is consumed.
                        isClick = true
                        return true
                    }

                })
            }
        }

        // Values come from matrixNumber, which is either the new shuffle or the board loaded from
        // Database.
        for (i in 0 until rowColumn) {
            for (j in 0 until rowColumn) {
                matrixCell[i][j]?.cellModel?.value = playModel.matrixNumber[i][j]!!
                updateUIOfCell(matrixCell[i][j]!!)
            }
        }

        // Tiles grow in, the clock starts, and input opens last.
        animationStartPlay()

        runCountTime()

        isClick = true
    }

    /**
     * Grows each cell from scale 0 to 1 over its own random time, so the tiles appear at different
     * moments.
     */
    private fun animationStartPlay() {

        var wait = -1

        for (i in 0 until rowColumn) {
            for (j in 0 until rowColumn) {
                matrixCell[i][j]?.cellBinding?.root?.scaleX = 0f
                matrixCell[i][j]?.cellBinding?.root?.scaleY = 0f

                // nextInt's upper bound is exclusive, so each duration is 300 to 499 ms.
                val duration = Random.nextInt(300, 500)
                if (wait < duration) {
                    wait = duration
                }

                // onDone sets scale to exactly 1 so the last animated value cannot leave a cell
                // slightly shrunk.
                GameUtils.runAnim(
                    duration.toLong(),
                    0f,
                    1f,
                    onUpdate = { value ->
                        matrixCell[i][j]?.cellBinding?.root?.scaleX = value
                        matrixCell[i][j]?.cellBinding?.root?.scaleY = value
                    },
                    onDone = {
                        matrixCell[i][j]?.cellBinding?.root?.scaleX = 1f
                        matrixCell[i][j]?.cellBinding?.root?.scaleY = 1f
                    }
                )
            }
        }
    }

    /**
     * Handles a tap on a numbered tile: in swap mode it picks and exchanges tiles, otherwise it
     * slides the tapped line of tiles toward the empty slot and counts a move.
     */
    private fun onCellClick(cellCurrent: Cell) {
        // Tapping the empty slot does nothing but reopen input.
        if (cellCurrent.cellModel.value == -1) {
            MyLog.d("onCellClick", "Cell is null not handle")
            isClick = true
            return
        }

        // Two taps make one exchange, and doubleSwap allows two exchanges before the mode ends.
        if (isHintSwap) {

            // First pick: shrunk to 0.9 as a pressed mark until the second tile is chosen.
            if (cellFirstSwap == null) {
                cellFirstSwap = cellCurrent
                matrixCell[cellFirstSwap!!.cellModel.row][cellFirstSwap!!.cellModel.column]?.cellBinding?.root?.scaleX =
                    0.9f
                matrixCell[cellFirstSwap!!.cellModel.row][cellFirstSwap!!.cellModel.column]?.cellBinding?.root?.scaleY =
                    0.9f

                isClick = true
                return
            }
            /**click same cell 1 and 2*/
            if (cellFirstSwap!!.cellModel.row == cellCurrent.cellModel.row &&
                cellFirstSwap!!.cellModel.column == cellCurrent.cellModel.column
            ) {

                // Before any exchange, tapping the picked tile again cancels swap mode; after one
                // exchange the repeat tap is ignored and the pick stays.
                if (doubleSwap == 2) {
                    /**scale back to 1*/
                    matrixCell[cellFirstSwap!!.cellModel.row][cellFirstSwap!!.cellModel.column]?.cellBinding?.root?.scaleX =
                        1f
                    matrixCell[cellFirstSwap!!.cellModel.row][cellFirstSwap!!.cellModel.column]?.cellBinding?.root?.scaleY =
                        1f
                    /**cancel swap*/
                    cancelSwap()
                }
                isClick = true
                return
            }

            // Second pick: the two values are exchanged in the live matrixCell entries and both
            // cells are redrawn.
            if (cellSecond == null) {
                cellSecond = cellCurrent
                /**scale to press cell 2*/
                matrixCell[cellSecond!!.cellModel.row][cellSecond!!.cellModel.column]?.cellBinding?.root?.scaleX =
                    0.9f
                matrixCell[cellSecond!!.cellModel.row][cellSecond!!.cellModel.column]?.cellBinding?.root?.scaleY =
                    0.9f

                val value = cellFirstSwap!!.cellModel.value
                matrixCell[cellFirstSwap!!.cellModel.row][cellFirstSwap!!.cellModel.column]!!.cellModel.value =
                    cellSecond!!.cellModel.value
                matrixCell[cellSecond!!.cellModel.row][cellSecond!!.cellModel.column]!!.cellModel.value =
                    value

                // animScale grows both cells from 0 to 1, which also clears the 0.9 pressed scale.
                updateUIOfCell(matrixCell[cellFirstSwap!!.cellModel.row][cellFirstSwap!!.cellModel.column]!!)
                updateUIOfCell(matrixCell[cellSecond!!.cellModel.row][cellSecond!!.cellModel.column]!!)

                animScale(
                    cellFirstSwap!!.cellModel.row,
                    cellFirstSwap!!.cellModel.column
                )

                animScale(
                    cellSecond!!.cellModel.row,
                    cellSecond!!.cellModel.column
                )
            }

            gameActivity.soundManager?.play(R.raw.swap)

            // With doubleSwap at 2 the first exchange leaves 1 and the mode stays on for a second
            // pair; the second exchange reaches 0, hides the mask and runs checkCondition on the
            // board, sending ERROR_LOGIC_SWAP when it fails, so the first exchange alone is never
            // checked.
            doubleSwap--
            if (doubleSwap == 0) {

                animationHideMaskEffectHintSwap()
                isHintSwap = false

                val matrixInt = getConvertMatrixCellsToMatrixInt()

                if (!Eight8Puzzle.checkCondition(matrixInt, rowColumn, rowColumn)) {
                    Log.e("Eight8Puzzle", "Sau khi Swap không giải dược")
                    MyFirebase.sendEvent(gameActivity, "ERROR_LOGIC_SWAP")
                }
            }

            // A swap can solve the board; input stays closed, the clock stops, and win runs after
            // 500 ms unless the activity is gone by then.
            if (checkWin()) {
                animationHideMaskEffectHintSwap()
                isClick = false
                stopCountTime()

                Handler(gameActivity.mainLooper).postDelayed({

                    if (!gameActivity.isDestroyed) {
                        win()
                    }
                }, 500)
            } else {
                // Clears both picks so the next two taps form the next pair.
                cellFirstSwap = null
                cellSecond = null
                isClick = true
            }

            return
        }

        // With no empty slot in the grid there is nothing to slide, so input is reopened.
        val cellIsNull = getCellIsNull() ?: run {
            isClick = true
            return
        }

        // The callback runs when the slide animation ends, or at once when the tile cannot move.
        val moved = moveCells(cellCurrent, cellIsNull) {
            /**move animation done*/
            if (isWin) {
                win()
            } else {
                isClick = true
            }
        }

        // One tap counts one move, even when several tiles slide together.
        if (moved) {
            gameActivity.soundManager?.play(R.raw.slide)
            playModel.move++
            playBinding.txtMove.text =
                String.format(gameActivity.resources.getString(R.string.move_play), playModel.move)
        }

        // moveCells has already written the new values before returning, so the board can be
        // checked here; the isWin set here is what the slide's callback reads to call win.
        if (checkWin()) {
            stopCountTime()
            isWin = true
        }
    }

    /**
     * Lights every non-empty cell that would leave the board solvable if swapped with the given
     * cell, and dims the rest to half alpha. The given cell and the empty cell are left unchanged.
     * Nothing calls this.
     */
    private fun highlightCellCanSwap(cellFirstSwapParam: Cell?) {
        val cellFirstSwap = cellFirstSwapParam ?: return

        val canSwaps: Array<Array<Int?>> = Array(rowColumn) { arrayOfNulls(rowColumn) }

        val matrix: Array<Array<Int?>> = getConvertMatrixCellsToMatrixInt()

        /**rows*/
        for (i in 0 until rowColumn) {
            /**columns*/
            for (j in 0 until rowColumn) {
                /**current cell*/
                if (i == cellFirstSwap.cellModel.row &&
                    j == cellFirstSwap.cellModel.column
                ) {
                    continue
                }

                /**if is -1 -> dont swap*/
                if (matrix[i][j] == -1) {
                    continue
                }

                // Each candidate exchange is tried on matrixSwap, and canSwaps marks only those
                // that checkCondition accepts.
                val matrixSwap = GameUtils.cloneObject(matrix, Array<Array<Int?>>::class.java)

                matrixSwap[cellFirstSwap.cellModel.row][cellFirstSwap.cellModel.column] =
                    matrixSwap[i][j]
                matrixSwap[i][j] = cellFirstSwap.cellModel.value

                if (Eight8Puzzle.checkCondition(matrixSwap, rowColumn, rowColumn)) {
                    canSwaps[i][j] = 1
                }
            }
        }

        /**rows*/
        for (i in 0 until rowColumn) {
            /**columns*/
            for (j in 0 until rowColumn) {
                /**current cell*/
                if (i == cellFirstSwap.cellModel.row &&
                    j == cellFirstSwap.cellModel.column
                ) {
                    continue
                }

                /**if is -1 -> dont swap*/
                if (matrix[i][j] == -1) {
                    continue
                }

                if (canSwaps[i][j] != null && canSwaps[i][j] == 1) {
                    matrixCell[i][j]?.cellBinding?.root?.alpha = 1f
                } else {
                    matrixCell[i][j]?.cellBinding?.root?.alpha = .5f
                }
            }
        }
    }

    /**
     * Slides every tile between the tapped cell and the empty slot one step toward the slot when
     * both share a row or a column, writes the new values at once and animates after; returns true
     * when tiles moved. When they share neither, result runs at once and false is returned.
     */
    private fun moveCells(cellStart: Cell, cellIsNull: Cell, result: (() -> Unit)): Boolean {
        /**where's cell -> different row*/
        if (cellStart.cellModel.row != cellIsNull.cellModel.row) {
            /**same column -> đứng*/
            if (cellStart.cellModel.column == cellIsNull.cellModel.column) {
                MyLog.d("onCellClick", "Di chuyển lên, xuống")
                /**empty cell is below -> move down*/
                if (cellStart.cellModel.row < cellIsNull.cellModel.row) {
                    // Walks from the tile next to the empty slot back to the tapped tile, so each
                    // value lands in the slot the step before left empty; with the empty slot at
                    // row 2 and a tap on row 0, row 1 moves to row 2, then row 0 to row 1, and row
                    // 0 ends empty.
                    for (i in cellIsNull.cellModel.row - 1 downTo cellStart.cellModel.row) {

                        val value = matrixCell[i][cellIsNull.cellModel.column]!!.cellModel.value

                        matrixCell[i][cellIsNull.cellModel.column]!!.cellModel.value = -1

                        matrixCell[i + 1][cellIsNull.cellModel.column]!!.cellModel.value = value

                        val column = cellIsNull.cellModel.column
                        // The view slides from its own offset to its neighbour's, one cell width
                        // away.
                        val from = i * widthCell
                        val to = (i + 1) * widthCell

                        // After 100 ms the view snaps back to from while both cells are redrawn
                        // with their new values, so the views never change slots and only the
                        // shown numbers move.
                        GameUtils.runAnim(
                            duration = 100,
                            from = from.toFloat(),
                            to = to.toFloat(),
                            onUpdate = { value ->
                                matrixCell[i][column]?.cellBinding?.root?.translationY = value
                            },
                            onDone = {
                                matrixCell[i][column]?.cellBinding?.root?.translationY =
                                    from.toFloat()

                                updateUIOfCell(matrixCell[i][column]!!)
                                updateUIOfCell(matrixCell[i + 1][column]!!)
                                // The tapped tile moves last, so result runs once, when the
                                // whole slide is done.
                                if (i == cellStart.cellModel.row) result()
                            }
                        )
                    }

                    return true
                }

                /**empty cell is above -> move up*/
                for (i in cellIsNull.cellModel.row + 1..cellStart.cellModel.row) {

                    // Mirror of the downward case: with the empty slot at row 0 and a tap on row
                    // 2, row 1 moves to row 0, then row 2 to row 1, and row 2 ends empty.
                    val value = matrixCell[i][cellIsNull.cellModel.column]!!.cellModel.value

                    matrixCell[i][cellIsNull.cellModel.column]!!.cellModel.value = -1

                    matrixCell[i - 1][cellIsNull.cellModel.column]!!.cellModel.value = value

                    val column = cellIsNull.cellModel.column
                    val from = i * widthCell
                    val to = (i - 1) * widthCell

                    GameUtils.runAnim(
                        duration = 100,
                        from = from.toFloat(),
                        to = to.toFloat(),
                        onUpdate = { value ->
                            matrixCell[i][column]?.cellBinding?.root?.translationY = value
                        },
                        onDone = {
                            matrixCell[i][column]?.cellBinding?.root?.translationY =
                                from.toFloat()

                            updateUIOfCell(matrixCell[i][column]!!)
                            updateUIOfCell(matrixCell[i - 1][column]!!)
                            if (i == cellStart.cellModel.row) result()
                        }
                    )
                }

                return true
            }

            /**dont move*/
            MyLog.d("onCellClick", "Không di chuyển được")
            // Different row and different column: the tile cannot move, so the callback reopens
            // input right away.
            result()
            return false
        }

        /**same row -> move left or right*/
        MyLog.d("onCellClick", "Di chuyển trái, phải")

        /**empty cell is right -> move right*/
        if (cellStart.cellModel.column < cellIsNull.cellModel.column) {

            // Same order across a row: with the empty slot at column 2 and a tap on column 0,
            // column 1 moves first, then column 0, and column 0 ends empty.
            for (i in cellIsNull.cellModel.column - 1 downTo cellStart.cellModel.column) {

                val value = matrixCell[cellIsNull.cellModel.row][i]!!.cellModel.value

                matrixCell[cellIsNull.cellModel.row][i]!!.cellModel.value = -1

                matrixCell[cellIsNull.cellModel.row][i + 1]!!.cellModel.value = value

                val row = cellIsNull.cellModel.row
                val from = i * widthCell
                val to = (i + 1) * widthCell

                GameUtils.runAnim(
                    duration = 100,
                    from = from.toFloat(),
                    to = to.toFloat(),
                    onUpdate = { value ->
                        matrixCell[row][i]?.cellBinding?.root?.translationX = value
                    },
                    onDone = {
                        matrixCell[row][i]?.cellBinding?.root?.translationX =
                            from.toFloat()

                        updateUIOfCell(matrixCell[row][i]!!)
                        updateUIOfCell(matrixCell[row][i + 1]!!)
                        if (i == cellStart.cellModel.column) result()
                    }
                )
            }

            return true
        }

        /**empty cell is left -> move left*/
        for (i in cellIsNull.cellModel.column + 1..cellStart.cellModel.column) {

            // With the empty slot at column 0 and a tap on column 2, column 1 moves to column 0,
            // then column 2 to column 1, and column 2 ends empty.
            val value = matrixCell[cellIsNull.cellModel.row][i]!!.cellModel.value

            matrixCell[cellIsNull.cellModel.row][i]!!.cellModel.value = -1

            matrixCell[cellIsNull.cellModel.row][i - 1]!!.cellModel.value = value

            val row = cellIsNull.cellModel.row
            val from = i * widthCell
            val to = (i - 1) * widthCell

            GameUtils.runAnim(
                duration = 100,
                from = from.toFloat(),
                to = to.toFloat(),
                onUpdate = { value ->
                    matrixCell[row][i]?.cellBinding?.root?.translationX = value
                },
                onDone = {
                    matrixCell[row][i]?.cellBinding?.root?.translationX =
                        from.toFloat()

                    updateUIOfCell(matrixCell[row][i]!!)
                    updateUIOfCell(matrixCell[row][i - 1]!!)
                    if (i == cellStart.cellModel.column) result()
                }
            )
        }

        return true
    }

    /**
     * Only the row and column of the argument are used to find the live cell, so a cell returned
     * by cloneObject with the same position redraws the real one. A value of -1 shows the empty
     * layout, and both text views still get the number written into them.
     */
    private fun updateUIOfCell(cellNeedUpdate: Cell) {
        val posRow = cellNeedUpdate.cellModel.row
        val posColumn = cellNeedUpdate.cellModel.column

        if (matrixCell[posRow][posColumn]?.cellModel?.value == -1) {
            matrixCell[posRow][posColumn]?.cellBinding?.layoutStateHasValue?.visibility = View.GONE
            matrixCell[posRow][posColumn]?.cellBinding?.layoutStateNull?.visibility = View.VISIBLE
        } else {
            matrixCell[posRow][posColumn]?.cellBinding?.layoutStateHasValue?.visibility = View.VISIBLE
            matrixCell[posRow][posColumn]?.cellBinding?.layoutStateNull?.visibility = View.GONE
        }

        matrixCell[posRow][posColumn]?.cellBinding?.txtNumber?.text =
            matrixCell[posRow][posColumn]!!.cellModel.value.toString()

        matrixCell[posRow][posColumn]?.cellBinding?.txtNumberShadow?.text =
            matrixCell[posRow][posColumn]!!.cellModel.value.toString()
    }

    /**
     * Row-major scan for the first -1; moveCells uses only the row and column of the result.
     */
    private fun getCellIsNull(): Cell? {
        for (i in 0 until rowColumn) {
            for (j in 0 until rowColumn) {
                if (matrixCell[i][j]?.cellModel?.value == -1) {
                    return GameUtils.cloneObject(matrixCell[i][j]!!, Cell::class.java)
                }
            }
        }

        return null
    }

    /**
     * Reads every cell's value into a fresh grid, used for checkCondition, hint repairs and the
     * saved board.
     */
    private fun getConvertMatrixCellsToMatrixInt(): Array<Array<Int?>> {
        val matrix = Array<Array<Int?>>(rowColumn) { arrayOfNulls(rowColumn) }

        for (i in 0 until rowColumn) {
            for (j in 0 until rowColumn) {
                matrix[i][j] = matrixCell[i][j]!!.cellModel.value
            }
        }

        return matrix
    }

    /**
     * Derives the cell size from the measured board: a 3% margin, then a 2% padding, each rounded
     * down to an even number and taken off both sides, then an even cell width that fits rowColumn
     * times.
     */
    private fun configView(typeLevel: TypeLevel) {
        playBinding.layoutContainer.removeAllViews()

        // Falls back to 3 before the level is matched.
        rowColumn = 3
        when (typeLevel) {
            TypeLevel.LEVEL_3_3 -> rowColumn = 3
            TypeLevel.LEVEL_4_4 -> rowColumn = 4
            TypeLevel.LEVEL_5_5 -> rowColumn = 5
            TypeLevel.LEVEL_6_6 -> rowColumn = 6
            TypeLevel.LEVEL_7_7 -> rowColumn = 7
            TypeLevel.LEVEL_8_8 -> rowColumn = 8
            TypeLevel.LEVEL_9_9 -> rowColumn = 9
            TypeLevel.LEVEL_10_10 -> rowColumn = 10
        }

        /**layoutBoardChild*/
        var whLayoutBoardChild = (widthLayoutBoard / 100f * 3).toInt()
        // With a 720 board, 3% is 21.6, which becomes 21 and then 20, so the inner square is 720 -
        // 40 = 680.
        if (whLayoutBoardChild % 2 != 0) {
            whLayoutBoardChild -= 1
        }
        whLayoutBoardChild = widthLayoutBoard - 2 * whLayoutBoardChild

        playBinding.layoutBoardChild.layoutParams =
            LinearLayout.LayoutParams(whLayoutBoardChild, whLayoutBoardChild)

        MyLog.d("widthCell", "whLayoutBoardChild = $whLayoutBoardChild")

        /**layoutContainer*/
        var whLayoutContainerPadding = (whLayoutBoardChild / 100f * 2).toInt()
        // 2% of 680 is 13.6, which becomes 13 and then 12, so the container is 680 - 24 = 656.
        if (whLayoutContainerPadding % 2 != 0) {
            whLayoutContainerPadding -= 1
        }
        whLayoutContainerPadding = whLayoutBoardChild - 2 * whLayoutContainerPadding

        widthLayoutContainer = whLayoutContainerPadding
        heightLayoutContainer = whLayoutContainerPadding

        // 656 / 3 gives 218 on a 3 by 3 board and 656 / 4 gives 164 on a 4 by 4 board, each kept
        // even; the container then shrinks to cell times rowColumn, e.g. 654, so the cells fill it
        // exactly.
        widthCell = widthLayoutContainer / rowColumn

        if (widthCell % 2 != 0) {
            widthCell -= 1
        }

        MyLog.d("widthCell", "widthCell = $widthCell")

        widthLayoutContainer = widthCell * rowColumn
        heightLayoutContainer = widthLayoutContainer

        // If the grid would be taller than the measured board, the cell size is taken from the
        // board height instead and made even again.
        if (widthLayoutContainer > heightLayoutBoard) {
            widthCell = heightLayoutBoard / rowColumn
            if (widthCell % 2 != 0) {
                widthCell -= 1
            }
            widthLayoutContainer = widthCell * rowColumn
            heightLayoutContainer = widthLayoutContainer
        }

        MyLog.d("widthCell", "widthLayoutContainer = $widthLayoutContainer")
        MyLog.d("widthCell", "heightLayoutContainer = $heightLayoutContainer")

        playBinding.layoutContainer.layoutParams =
            LinearLayout.LayoutParams(widthLayoutContainer, heightLayoutContainer)
    }

    /**
     * Fills 1 to n*n in row-major order and then puts -1 in the bottom-right corner; on a 3 by 3
     * board that gives 1 to 8 with the empty slot at [2][2].
     */
    private fun initMatrixGoal(rowColumn: Int) {
        matrixGoal = Array(rowColumn) { arrayOfNulls(rowColumn) }

        var count = 1
        for (i in 0 until rowColumn) {
            for (j in 0 until rowColumn) {
                matrixGoal[i][j] = count
                count++
            }
        }

        matrixGoal[rowColumn - 1][rowColumn - 1] = -1
    }

    /**
     * Draws random layouts until one has fewer than 50% of its tiles in their goal place and
     * passes checkCondition; the loop has no other exit.
     */
    private fun makeMatrixStart(): Array<Array<Int?>> {
        val matrix: Array<Array<Int?>> =
            GameUtils.cloneObject(matrixGoal, Array<Array<Int?>>::class.java)

        while (true) {
            // The pool holds every goal value including -1, so each pass uses each tile exactly
            // once.
            val arrList = arrayListOf<Int>()

            for (i in 0 until rowColumn) {
                for (j in 0 until rowColumn) {
                    arrList.add(matrixGoal[i][j]!!)
                }
            }

            for (i in 0 until rowColumn) {
                for (j in 0 until rowColumn) {
                    // Drawing without putting back turns each pass into a random ordering of the
                    // pool.
                    val index = Random.nextInt(arrList.size)
                    val value = arrList[index]
                    arrList.removeAt(index)
                    matrix[i][j] = value
                }
            }

            /** tỷ lệ vị trí đã đúng phải nằm dưới 50%*/
            val percentPositionIsTrue =
                getPercentPositionIsTrue(matrix, matrixGoal, rowColumn, rowColumn)
            // On a 3 by 3 board, 5 tiles in place give 55 and are redrawn, while 4 give 44 and go
            // on to checkCondition.
            if (percentPositionIsTrue >= 50) {
                MyLog.d("makeMatrixStart", "percentPositionIsTrue = $percentPositionIsTrue")
            } else {
                if (Eight8Puzzle.checkCondition(matrix, rowColumn, rowColumn)) {
                    break
                }
            }
        }

        return matrix
    }

    /** phần trăm số vị trí trùng với matrixGoal*/
    private fun getPercentPositionIsTrue(
        matrix: Array<Array<Int?>>,
        matrixGoal: Array<Array<Int?>>,
        row: Int,
        column: Int
    ): Int {

        // Counts matching slots and truncates the share to an integer percent, e.g. 4 of 9 gives
        // 44.
        var count = 0
        for (i in 0 until row) {
            for (j in 0 until column) {
                if (matrix[i][j] == matrixGoal[i][j]) {
                    count += 1
                }
            }
        }

        val result = count / (row.toFloat() * column)

        val percent = result * 100
        return percent.toInt()
    }

    /**
     * Puts the first unsolved row in goal order by exchanging values, with no slide, adding
     * rowColumn moves for each tile fixed; then it repairs the board if checkCondition fails and
     * stops the hint from finishing the puzzle on its own.
     */
    fun hint() {
        gameActivity.soundManager?.play(R.raw.hint)

        // On a solved board the sound still plays and nothing else changes.
        val rowUnit = getRowNeedHint() ?: return

        var cellDelay: Long = 0

        // For each wrong slot in the row, the tile that belongs there is found anywhere on the
        // board and the two values are exchanged, so slots already fixed are not touched again.
        for (j in 0 until rowColumn) {
            if (matrixCell[rowUnit][j]?.cellModel?.value !=
                matrixGoal[rowUnit][j]
            ) {
                // In the last row the goal value can be -1, in which case the empty slot is pulled
                // into place.
                val from = matrixGoal[rowUnit][j]!!

                val cellAwait = getCellByValue(from)

                val temp = matrixCell[rowUnit][j]?.cellModel?.value

                matrixCell[rowUnit][j]?.cellModel?.value =
                    matrixCell[cellAwait!!.cellModel.row][cellAwait.cellModel.column]!!.cellModel.value

                matrixCell[cellAwait!!.cellModel.row][cellAwait.cellModel.column]!!.cellModel.value =
                    temp!!

                updateUIOfCell(matrixCell[rowUnit][j]!!)
                updateUIOfCell(matrixCell[cellAwait.cellModel.row][cellAwait.cellModel.column]!!)

                /**animation*/
                animScale(rowUnit, j, cellDelay)
                // Each fixed cell starts its grow animation 100 ms after the one before it.
                cellDelay += 100

                // Fixing two tiles on a 4 by 4 board adds 8 to the move count.
                playModel.move += rowColumn
                playBinding.txtMove.text =
                    String.format(gameActivity.resources.getString(R.string.move_play), playModel.move)
            }
        }

        // If the repaired board fails checkCondition, the first two numbered tiles of the next row
        // are exchanged, which is tried on the int grid before any cell changes.
        val matrixInt = getConvertMatrixCellsToMatrixInt()

        if (!Eight8Puzzle.checkCondition(matrixInt, rowColumn, rowColumn)) {
            Log.e("Eight8Puzzle", "Sau khi hint không giải dược")
            Log.e(
                "Eight8Puzzle",
                "Thử đổi vị trí"
            )

            var firstItemFound: Point? = null
            var secondItemFound: Point? = null

            /** nếu còn hàng bên dưới -> đổi vị trí 2 số trong hàng đó*/
            if (rowUnit + 1 < rowColumn) {

                /**tìm số 2 số để đổi vị trí*/
                for (j in 0 until rowColumn) {
                    // Each Point holds the column in x and the tile value in y.
                    if (matrixInt[rowUnit + 1][j] != -1) {

                        if (firstItemFound != null) {
                            secondItemFound = Point(j, matrixInt[rowUnit + 1][j]!!)
                            break
                        }
                        firstItemFound = Point(j, matrixInt[rowUnit + 1][j]!!)
                    }
                }

                if (firstItemFound != null && secondItemFound != null) {

                    /**swap lai 2 vi tri sau khi tìm được*/
                    matrixInt[rowUnit + 1][firstItemFound.x] = secondItemFound.y
                    matrixInt[rowUnit + 1][secondItemFound.x] = firstItemFound.y
                }
            }

            // The exchange is copied to the cells only when the board then passes; otherwise the
            // cells stay as they are and ERROR_LOGIC_HINT is sent.
            if (!Eight8Puzzle.checkCondition(matrixInt, rowColumn, rowColumn)) {
                Log.e(
                    "Eight8Puzzle",
                    "Đổi vị trí nhưng vẫn không giải được"
                )

                MyFirebase.sendEvent(gameActivity, "ERROR_LOGIC_HINT")
            } else {
                if (firstItemFound != null && secondItemFound != null) {
                    matrixCell[rowUnit + 1][firstItemFound.x]?.cellModel?.value = secondItemFound.y
                    matrixCell[rowUnit + 1][secondItemFound.x]?.cellModel?.value = firstItemFound.y

                    updateUIOfCell(matrixCell[rowUnit + 1][firstItemFound.x]!!)
                    updateUIOfCell(matrixCell[rowUnit + 1][secondItemFound.x]!!)
                }

                MyLog.d("Eight8Puzzle", "Đổi vị trí Ok")
            }
        }

        isWin = checkWin()

        if (isWin) {
            // When fixing the second-to-last row also solves the board, the last tile is moved
            // into the corner and the empty slot goes one step left, leaving the final slide to
            // the player; on 3 by 3, tile 8 moves to [2][2] and [2][1] becomes empty.
            if (rowUnit == rowColumn - 2) {
                Log.e(
                    "Eight8Puzzle",
                    "isWin = $isWin rowNeedHint = $rowUnit"
                )
                Log.e(
                    "Eight8Puzzle",
                    "Cần đổi vị trí để không cho phép win luôn"
                )

                val value = matrixCell[rowColumn - 1][rowColumn - 2]!!.cellModel.value

                matrixCell[rowColumn - 1][rowColumn - 2]!!.cellModel.value = -1

                matrixCell[rowColumn - 1][rowColumn - 1]!!.cellModel.value = value

                updateUIOfCell(matrixCell[rowColumn - 1][rowColumn - 2]!!)
                updateUIOfCell(matrixCell[rowColumn - 1][rowColumn - 1]!!)

                isWin = checkWin()

                if (isWin) {
                    Log.e(
                        "Eight8Puzzle",
                        "Đổi vị trí nhưng vẫn Win"
                    )
                } else {
                    MyLog.d("Eight8Puzzle", "Đổi vị trí và không Win nữa")
                }
            }

            // Win waits until every staggered grow animation has finished, plus 500 ms.
            if (isWin) {
                isClick = false
                stopCountTime()

                Handler(gameActivity.mainLooper).postDelayed({

                    if (!gameActivity.isDestroyed) {
                        win()
                    }
                }, cellDelay + 500)
            } else {
                isClick = true
            }
        } else {
            isClick = true
        }
    }

    /**
     * Grows a cell from 0 to full size over 330 ms, optionally after timeDelay, and ends at
     * exactly 1.
     */
    private fun animScale(i: Int, j: Int, timeDelay: Long = 0) {
        GameUtils.runAnim(
            duration = 330,
            from = 0f,
            to = 1f,
            startDelay = timeDelay,
            onUpdate = { value ->
                matrixCell[i][j]?.cellBinding?.root?.scaleX = value
                matrixCell[i][j]?.cellBinding?.root?.scaleY = value
            },
            onDone = {
                matrixCell[i][j]?.cellBinding?.root?.scaleX = 1f
                matrixCell[i][j]?.cellBinding?.root?.scaleY = 1f
            }
        )
    }

    /**
     * First row, top to bottom, with any cell that differs from the goal; null when the board is
     * solved.
     */
    private fun getRowNeedHint(): Int? {
        for (i in 0 until rowColumn) {
            for (j in 0 until rowColumn) {
                if (matrixCell[i][j]?.cellModel?.value !=
                    matrixGoal[i][j]
                ) {
                    return i
                }
            }
        }

        return null
    }

    /**
     * First cell in row-major order holding value, returned through cloneObject; hint uses only
     * its row and column.
     */
    private fun getCellByValue(value: Int): Cell? {
        for (i in 0 until rowColumn) {
            for (j in 0 until rowColumn) {
                if (matrixCell[i][j]?.cellModel?.value ==
                    value
                ) {
                    return GameUtils.cloneObject(matrixCell[i][j]!!, Cell::class.java)
                }
            }
        }

        return null
    }

    /**
     * Darkens the whole screen except the board with the mask bitmap and shows it, so only the
     * board takes taps during swap mode.
     */
    fun hintSwap() {

        if (bitmapHintSwapEffect == null) {
            return
        }

        val rectLayoutBoard = GameUtils.getLocalVisibleRect(playBinding.layoutBoard)

        // The same bitmap is drawn into on every use: first covered with #99000000, black at alpha
        // 0x99, then the board rectangle is cleared to transparent with PorterDuff CLEAR.
        val canvas = Canvas(bitmapHintSwapEffect!!)
        val paint = Paint()
        paint.isAntiAlias = true

        canvas.drawColor(Color.parseColor("#99000000"))

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawRect(rectLayoutBoard, paint)

        playBinding.imgMakeEffectHintSwap.setImageBitmap(bitmapHintSwapEffect)
        playBinding.imgMakeEffectHintSwap.invalidate()

        playBinding.imgMakeEffectHintSwap.setOnTouchListener { _, event ->
            /**touches on the board pass through, the rest are blocked*/
            !rectLayoutBoard.contains(event.x.toInt(), event.y.toInt())
        }

        // Made visible at alpha 0 by the fade below, which raises it to 1 over 200 ms.
        playBinding.imgMakeEffectHintSwap.visibility = View.VISIBLE

        animationShowMaskEffectHintSwap()
    }

    private fun animationShowMaskEffectHintSwap() {
        GameUtils.runAnim(
            duration = 200,
            from = 0f,
            to = 1f,
            onUpdate = { value ->
                playBinding.imgMakeEffectHintSwap.alpha = value
            },
            onDone = {
                playBinding.imgMakeEffectHintSwap.alpha = 1f
            }
        )
    }

    /**
     * The mask fades out over 200 ms and is then set GONE, so it stops taking touches.
     */
    private fun animationHideMaskEffectHintSwap() {
        GameUtils.runAnim(
            duration = 200,
            from = 1f,
            to = 0f,
            onUpdate = { value ->
                playBinding.imgMakeEffectHintSwap.alpha = value
            },
            onDone = {
                playBinding.imgMakeEffectHintSwap.alpha = 0f
                playBinding.imgMakeEffectHintSwap.visibility = View.GONE
            }
        )
    }

    /**
     * Leaves swap mode without an exchange and lowers the tutorial count by one; the swap count
     * raised in showHintSwap is left as it is.
     */
    private fun cancelSwap() {
        // The count is lowered only when Database returns a value for the key.
        database?.getInt(keySaveCountShowPopupTutorialSwap)?.let {
            database?.put(keySaveCountShowPopupTutorialSwap, it - 1)
        }

        animationHideMaskEffectHintSwap()
        isHintSwap = false
        doubleSwap = 0
        cellFirstSwap = null
        cellSecond = null
        isClick = true
    }

    private fun stopCountTime() {
        isCountDownTimerRunning = false
        countDownTimer?.cancel()
    }

    /**
     * Counts seconds into playModel.time, one per tick, from whatever value it already holds, so a
     * resumed game goes on from its saved time.
     */
    fun runCountTime() {
        stopCountTime()
        isCountDownTimerRunning = true

        // 86400000 ms is one day with one tick per second; the shown text is the count times 1000
        // passed to formatMillisecondsToTime.
        countDownTimer = object : CountDownTimer(86400000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                playModel.time++
                playBinding.txtDuration.text =
                    GameUtils.formatMillisecondsToTime(playModel.time * 1000)
            }

            // After a day the timer stops ticking and time stays where it is.
            override fun onFinish() {

            }

        }.start()

    }

    /**
     * Puts the board back to playModel.matrixNumber, which is the shuffle of a new game or the
     * board saved at the last back press, and zeroes moves and time.
     */
    private fun reset() {
        isHintSwap = false
        doubleSwap = 0
        cellFirstSwap = null
        cellSecond = null

        playModel.time = 0
        playModel.move = 0
        playBinding.txtMove.text =
            String.format(gameActivity.resources.getString(R.string.move_play), playModel.move)
        playBinding.txtDuration.text = "00:00"

        for (i in 0 until rowColumn) {
            for (j in 0 until rowColumn) {
                matrixCell[i][j]?.cellModel?.value = playModel.matrixNumber[i][j]!!
                updateUIOfCell(matrixCell[i][j]!!)
            }
        }

        animationStartPlay()

        runCountTime()

        isClick = true
    }

    /**
     * Every slot must match the goal, including -1 in the bottom-right corner.
     */
    private fun checkWin(): Boolean {
        for (i in 0 until rowColumn) {
            for (j in 0 until rowColumn) {
                if (matrixCell[i][j]?.cellModel?.value !=
                    matrixGoal[i][j]
                ) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Records the result, drops the saved game for the level and shows the win popup once the
     * interstitial ad's callback has run.
     */
    private fun win() {
        // Results are stored per level under the level string followed by PlayerModel's class
        // name, starting from an empty DataPlayerModel when none is stored.
        val key = playModel.typeLevel.toString() + PlayerModel::class.java.name

        val dataPlayerModel = database?.getAny(key, DataPlayerModel::class.java)
            ?: DataPlayerModel()

        dataPlayerModel.listDataPlayer.add(PlayerModel(playModel.move, playModel.time))

        database?.putAny(key, dataPlayerModel)

        // xóa game đã chơi khi win
        database?.removeKey(playModel.typeLevel.toString())

        popupWin?.updateText(
            playBinding.txtMove.text.toString(),
            playBinding.txtDuration.text.toString()
        )

        InstanceConnectLibWithAds.showInterstitial {
            // runOnUiThread puts the popup on the main thread whatever thread the ad callback runs
            // on.
            gameActivity.runOnUiThread {
                popupWin?.show {}
            }
        }
    }

    /**
     * Only a shown screen with a running clock is paused, so a second call, or a call while
     * another popup has stopped the clock, does nothing.
     */
    fun pause() {
        if (isShowScreen && isCountDownTimerRunning) {
            stopCountTime()
            popupPause?.show {}
        }
    }

    override fun onViewStartClick(view: View) {
        gameActivity.soundManager?.play(R.raw.click_button)
    }

    /**
     * Shares the isClick gate with tile taps, so a button press cannot start while a slide or a
     * popup is active.
     */
    override fun onViewClick(view: View) {
        if (!isClick) {
            return
        }
        isClick = false

        if (view == playBinding.btnBack) {
            stopCountTime()
            // Only a game with at least one move is saved, with the current board written into
            // matrixNumber, so a later resume or reset starts from this board.
            if (playModel.move > 0) {
                playModel.matrixNumber = getConvertMatrixCellsToMatrixInt()
                val modelSave = Gson().toJson(playModel)
                database?.put(playModel.typeLevel.toString(), modelSave)
            }
            hide {}
            playListener.onBackClick()
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.PlayBack)
        }
        /**show popup pause*/
        else if (view == playBinding.btnPause) {
            pause()
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.PlayPause)
        }
        /**show popup reset*/
        else if (view == playBinding.btnReset) {
            // The clock stops while the reset popup is open; its Yes and No handlers restart it.
            stopCountTime()
            popupReset?.show {}
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.PlayReset)
        }
        /**hint*/
        else if (view == playBinding.btnHint) {
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.PlayHint)
            // Hint is refused while swap mode is on, and input is reopened at once.
            if (isHintSwap) {
                isClick = true
                return
            }

            // The count is raised before the choice is made; stored counts 0 to 2 get a free hint,
            // and from 3 on the video popup is shown.
            val indexHint = database?.getAny(
                keySaveCountHint,
                Int::class.java
            ) ?: 0

            database?.putAny(
                keySaveCountHint,
                (indexHint + 1)
            )

            if (indexHint < freeHint) {
                hint()
            } else {
                stopCountTime()
                // Success restarts the clock and gives the hint, which reopens input itself; the
                // other video callback and Later only restart the clock and reopen input.
                popupWatchVideo?.show(object : WatchVideoListener {
                    override fun onWatchVideoClick() {
                        InstanceConnectLibWithAds.showVideo(
                            {
                                runCountTime()
                                hint()
                            },
                            {
                                runCountTime()
                                isClick = true
                            }
                        )
                    }

                    override fun onLaterClick() {
                        runCountTime()
                        isClick = true
                    }
                })
            }
        }
        /**swap*/
        else if (view == playBinding.btnSwap) {
            MyFirebase.sendEvent(gameActivity, FirebaseEvent.PlaySwap)
            // The first three presses store 1 to 3 and show the tutorial, whose close callback
            // enters swap mode; from the fourth press swap mode starts at once.
            val index = (database?.getInt(keySaveCountShowPopupTutorialSwap) ?: 0) + 1
            // Every use is counted, so the count that cancelSwap lowers again stays past three
            // once the tutorial has had its three showings.
            database?.put(keySaveCountShowPopupTutorialSwap, index)

            if (index > 3) {
                isHintSwap = true
                doubleSwap = 2
                showHintSwap()

            } else {
                popupTutorialSwap?.show {}
            }
            // Input is reopened right away; from here the tutorial popup or the mask decides what
            // can be touched.
            isClick = true
        }
    }

    /**
     * Counts swap uses the same way hints are counted: stored counts 0 to 2 show the mask for
     * free, and later uses ask for a video.
     */
    private fun showHintSwap() {
        val indexSwap = database?.getAny(
            keySaveCountSwap,
            Int::class.java
        ) ?: 0

        database?.putAny(
            keySaveCountSwap,
            (indexSwap + 1)
        )

        if (indexSwap < freeHint) {
            hintSwap()
        } else {
            // While the video popup is open the clock is stopped; success turns swap mode back on
            // with two swaps and shows the mask, while failure or Later end swap mode and reopen
            // input.
            stopCountTime()
            popupWatchVideo?.show(object : WatchVideoListener {
                override fun onWatchVideoClick() {
                    InstanceConnectLibWithAds.showVideo(
                        {
                            runCountTime()
                            isHintSwap = true
                            doubleSwap = 2
                            hintSwap()
                        },
                        {
                            runCountTime()
                            isHintSwap = false
                            doubleSwap = 0
                            isClick = true
                        }
                    )
                }

                override fun onLaterClick() {
                    runCountTime()
                    isHintSwap = false
                    doubleSwap = 0
                    isClick = true
                }
            })
        }
    }
}

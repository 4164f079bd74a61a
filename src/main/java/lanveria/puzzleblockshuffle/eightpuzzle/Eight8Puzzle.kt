package lanveria.puzzleblockshuffle.eightpuzzle

import lib.mylibutils.MyLog

object Eight8Puzzle {

    /**
     * Returns true when the board can reach the goal (empty cell bottom-right): the total inversion
     * count over the board, in row-major order, plus on an even width the empty cell's row counted
     * from the bottom, is even.
     */
    fun checkCondition(matrixCells: Array<Array<Int?>>, row: Int, column: Int): Boolean {
        var n = 0
        for (i in 0 until row) {
            for (j in 0 until column) {
                n += getValueN(i, j, matrixCells, row, column)
                if (column % 2 == 0 && matrixCells[i][j] == -1) n += row - 1 - i
            }
        }
        MyLog.d("solve", "checkCondition")
        MyLog.d("solve", "n = $n")
        return n % 2 == 0
    }

    // Counts the cells after (i, j) in row-major order whose value is smaller, skipping the empty cell (-1)
    private fun getValueN(i: Int, j: Int, matrixCells: Array<Array<Int?>>, row: Int, column: Int): Int {
        // Example for (0,1) on 3 columns: row 0 is scanned from column 2, later rows from column
        // 0.
        var firstRun = true
        var positionA = j + 1
        var n = 0
        for (y in i until row) {
            if (firstRun) {
                firstRun = false
            } else {
                positionA = 0
            }
            for (x in positionA until column) {
                if (matrixCells[y][x] != null && matrixCells[y][x] == -1) continue
                if (matrixCells[y][x]!! < matrixCells[i][j]!!) {
                    n++
                }
            }
        }
        return n
    }

}

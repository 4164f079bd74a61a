/*
 * Game state: move count, time, level, and a lateinit [row][column] number grid.
 */
package lanveria.puzzleblockshuffle.gameobject

import lanveria.puzzleblockshuffle.gameenum.TypeLevel

class PlayModel {
    var move = 0
    var time = 0L
    var typeLevel = TypeLevel.LEVEL_3_3

    // matrix[ROW][COLUMN]
    lateinit var matrixNumber: Array<Array<Int?>>
}

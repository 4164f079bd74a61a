/*
 * Row, column and number of one tile, each starting at -1 until assigned.
 */
package lanveria.puzzleblockshuffle.gameobject

class CellModel {
    var row = -1
    var column = -1
    var value = -1
}

/*
 * One player result, pairing a move count with a time value.
 */
package lanveria.puzzleblockshuffle.gameobject

class PlayerModel(var move: Int, var time: Long)

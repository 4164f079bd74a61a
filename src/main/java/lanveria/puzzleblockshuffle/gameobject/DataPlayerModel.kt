/*
 * Holds a list of player results, each a move count and a time.
 */
package lanveria.puzzleblockshuffle.gameobject

class DataPlayerModel {
    var listDataPlayer = ArrayList<PlayerModel>()
}

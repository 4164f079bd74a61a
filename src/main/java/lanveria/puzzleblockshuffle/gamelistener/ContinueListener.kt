/*
 * Callbacks a view invokes when the player answers no or yes.
 */
package lanveria.puzzleblockshuffle.gamelistener

interface ContinueListener {
    fun onNoClick()
    fun onYesClick()
}

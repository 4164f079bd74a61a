/*
 * Callbacks the play screen uses to request menu, level selection, or back.
 */
package lanveria.puzzleblockshuffle.gamelistener

interface PlayListener {
    fun onMenu()
    fun onSelectLevel()
    fun onBackClick()
}

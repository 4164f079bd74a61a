/*
 * Callbacks after a win: return to the menu or go to the next.
 */
package lanveria.puzzleblockshuffle.gamelistener

interface WinListener {
    fun onMenuClick()
    fun onNextClick()
}

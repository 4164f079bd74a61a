/*
 * Single callback for leaving the top-player screen through its back action.
 */
package lanveria.puzzleblockshuffle.gamelistener

interface TopPlayerListener {
    fun onBackClick()
}

/*
 * Single callback raised when the player taps to continue from pause.
 */
package lanveria.puzzleblockshuffle.gamelistener

interface PauseListener {
    fun onTopToContinueClick()
}

/*
 * Callback that forwards to the play screen listener's onMenu when invoked.
 */
package lanveria.puzzleblockshuffle.screen

internal class ScreenPlayMenuClick(private val screenPlay: ScreenPlay) : () -> Unit {
    override fun invoke() {
        screenPlay.playListener.onMenu()
    }
}

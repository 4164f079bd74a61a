/*
 * Callback that calls the play screen's runCountTime and re-enables its clicks.
 */
package lanveria.puzzleblockshuffle.screen

internal class ScreenPlayWatchVideoResume(private val screenPlay: ScreenPlay) : Function0<Unit> {
    override fun invoke() {
        screenPlay.runCountTime()
        screenPlay.isClick = true
    }
}

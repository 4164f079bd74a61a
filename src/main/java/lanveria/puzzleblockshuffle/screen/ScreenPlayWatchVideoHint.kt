/*
 * Callback that calls the play screen's runCountTime, then shows a hint.
 */
package lanveria.puzzleblockshuffle.screen

internal class ScreenPlayWatchVideoHint(private val screenPlay: ScreenPlay) : Function0<Unit> {
    override fun invoke() {
        screenPlay.runCountTime()
        screenPlay.hint()
    }
}

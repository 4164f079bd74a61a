/*
 * Callback that calls the play screen's runCountTime, then runs its hintSwap.
 */
package lanveria.puzzleblockshuffle.screen

internal class ScreenPlayWatchVideoSwapHint(private val screenPlay: ScreenPlay) : Function0<Unit> {
    override fun invoke() {
        screenPlay.runCountTime()
        screenPlay.hintSwap()
    }
}

package lanveria.puzzleblockshuffle.screen

/**
 * Callback object with an empty invoke, acting as a no-op function.
 */
internal object ScreenPlayWin : () -> Unit {
    override fun invoke() {
    }
}

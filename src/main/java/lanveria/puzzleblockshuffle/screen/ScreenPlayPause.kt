/*
 * Callback object with an empty invoke, standing in as a no-op function.
 */
package lanveria.puzzleblockshuffle.screen

internal object ScreenPlayPause : () -> Unit {
    override fun invoke() {
    }
}

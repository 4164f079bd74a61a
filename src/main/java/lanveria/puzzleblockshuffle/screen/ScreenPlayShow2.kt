/*
 * Callback object that does nothing, passed where a parameterless function fits.
 */
package lanveria.puzzleblockshuffle.screen

internal object ScreenPlayShow2 : () -> Unit {
    override fun invoke() {
    }
}

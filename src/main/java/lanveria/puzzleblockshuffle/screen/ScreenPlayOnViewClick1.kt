/*
 * Callback object that does nothing when invoked, usable where a no-argument function is required.
 */
package lanveria.puzzleblockshuffle.screen

internal object ScreenPlayOnViewClick1 : () -> Unit {
    override fun invoke() {
    }
}

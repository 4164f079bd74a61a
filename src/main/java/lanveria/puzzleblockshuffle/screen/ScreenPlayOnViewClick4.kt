/*
 * Empty no-argument callback object; invoking it has no effect at all.
 */
package lanveria.puzzleblockshuffle.screen

internal object ScreenPlayOnViewClick4 : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Callbacks for the menu's play and top-player buttons, implemented by a host.
 */
package lanveria.puzzleblockshuffle.gamelistener

interface MenuListener {
    fun onPlayClick()
    fun onTopPlayerClick()
}

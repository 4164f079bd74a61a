/*
 * Single callback for leaving the settings screen through its back action.
 */
package lanveria.puzzleblockshuffle.gamelistener

interface SettingListener {
    fun onBackClick()
}

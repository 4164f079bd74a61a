/*
 * Callbacks for a yes/no reset confirmation; each method handles one answer.
 */
package lanveria.puzzleblockshuffle.gamelistener

interface ResetListener {
    fun onNoClick()
    fun onYesClick()
}

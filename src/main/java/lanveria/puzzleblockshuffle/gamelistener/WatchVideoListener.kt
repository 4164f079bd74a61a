/*
 * Callbacks for putting off or accepting the offer to watch a video.
 */
package lanveria.puzzleblockshuffle.gamelistener

interface WatchVideoListener {
    fun onLaterClick()
    fun onWatchVideoClick()
}

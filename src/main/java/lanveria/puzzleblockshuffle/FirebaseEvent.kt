/*
 * String constants whose values match their own names, grouped by a prefix naming a menu, play
 * screen, popup or level selection; none of them are referenced here.
 */
package lanveria.puzzleblockshuffle

object FirebaseEvent {
    const val MenuPlay = "MenuPlay"
    const val MenuRight = "MenuRight"
    const val MenuTopPlayer = "MenuTopPlayer"

    const val PlayBack = "PlayBack"
    const val PlayPause = "PlayPause"
    const val PlayHint = "PlayHint"
    const val PlayReset = "PlayReset"
    const val PlaySwap = "PlaySwap"

    const val PopupWinMenu = "PopupWinMenu"
    const val PopupWinNext = "PopupWinNext"

    const val PopupWatchVideoWatchVideo = "PopupWatchVideoWatchVideo"
    const val PopupWatchVideoLater = "PopupWatchVideoLater"

    const val PopupContinueStartNewGame = "PopupContinueStartNewGame"
    const val PopupContinueYes = "PopupContinueYes"

    /**
     * Eight level-selection constants, each value identical to its name; the digits are kept as
     * they stand and carry no meaning in this code.
     */
    const val SelectLevel33 = "SelectLevel33"
    const val SelectLevel44 = "SelectLevel44"
    const val SelectLevel55 = "SelectLevel55"
    const val SelectLevel66 = "SelectLevel66"
    const val SelectLevel77 = "SelectLevel77"
    const val SelectLevel88 = "SelectLevel88"
    const val SelectLevel99 = "SelectLevel99"
    const val SelectLevel1010 = "SelectLevel1010"

}

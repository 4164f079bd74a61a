package lib.admob

/**
 * Callback with no arguments, for the point where the caller may go on.
 */
interface OnContinueListener {
    fun onContinue()
}

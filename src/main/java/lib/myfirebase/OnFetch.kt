package lib.myfirebase

/**
 * Result of MyFirebase.initFirebaseRemote; content is never empty in OnSuccess.
 */
interface OnFetch {
    fun OnSuccess(content: String)

    fun OnFail()
}

package lib.managerstorage

/**
 * Answer of ManagerStorage.getStringFromUrl, called on the main thread.
 */
interface OnGetStringFromUrlListener {
    fun OnSuccessListener(str: String)

    fun OnFailListener()
}

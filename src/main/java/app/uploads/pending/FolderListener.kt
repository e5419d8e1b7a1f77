package app.uploads.pending

/**
 * The folder screen as the failed uploads banner sees it: a tap on the banner's action opens the
 * pending uploads list.
 */
interface FolderListener {
    fun openPendingUploads()
}

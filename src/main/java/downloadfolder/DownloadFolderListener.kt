package downloadfolder

/**
 * Implemented by a parent fragment so it is told when the download dialog's download succeeds.
 */
interface DownloadFolderListener {
    fun onDownloadSucceeded()
}

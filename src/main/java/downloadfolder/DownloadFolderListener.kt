package downloadfolder

/**
 * Implemented by a parent fragment so it is told when the download dialog finishes.
 */
interface DownloadFolderListener {
    fun onDownloadSucceeded()
}

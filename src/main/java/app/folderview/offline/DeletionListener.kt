/*
 * Callback pair for folder and item deletion events, passing no details.
 */
package app.folderview.offline

interface DeletionListener {
    fun onFolderDeleted()
    fun onItemDeleted()
}

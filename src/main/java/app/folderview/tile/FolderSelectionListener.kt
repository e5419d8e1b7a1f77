/*
 * Declares five no-argument folder callbacks: open, rename, delete, share, move.
 */
package app.folderview.tile

interface FolderSelectionListener {
    fun onOpen()
    fun onRename()
    fun onDelete()
    fun onShare()
    fun onMove()
}

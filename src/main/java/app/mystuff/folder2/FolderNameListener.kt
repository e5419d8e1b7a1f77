package app.mystuff.folder2

/**
 * Receives the new name when a folder name changes.
 */
interface FolderNameListener {
    fun onNameChanged(newName: String)
}

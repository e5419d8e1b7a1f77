/*
 * One no-argument callback per action, from selection changes through open.
 */
package app.members.model

interface GroupFolderActions {
    fun onSelectAll()
    fun onClearSelection()
    fun onShare()
    fun onDelete()
    fun onRename()
    fun onMove()
    fun onOpen()
}

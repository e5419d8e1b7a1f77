/*
 * Declares three argument-less callbacks for confirming, dismissing or going back from a folder
 * pick.
 */
package app.folderselect

interface FolderPickListener {
    fun onConfirm()
    fun onDismiss()
    fun onBack()
}

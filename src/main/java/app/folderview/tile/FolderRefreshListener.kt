/*
 * Declares two no-argument callbacks for implementers: refresh and dismiss.
 */
package app.folderview.tile

interface FolderRefreshListener {
    fun onRefresh()
    fun onDismiss()
}

package listeners

import workspace.model.Workspace

/**
 * Receives open and close events for a Workspace item.
 */
interface ActionListener {
    /**
     * Called when an item is opened.
     *
     * @param virtualTallatia the item that was opened
     */
    fun onItemOpened(virtualTallatia: Workspace)

    /**
     * Called when an item is closed.
     *
     * @param virtualTallatia the item that was closed
     */
    fun onItemClosed(virtualTallatia: Workspace)
}

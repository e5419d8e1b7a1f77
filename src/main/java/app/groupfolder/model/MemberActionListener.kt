/*
 * Receives member-list events: item actions, select all, load more, add and empty-state taps.
 */
package app.groupfolder.model

interface MemberActionListener {
    fun onItemAction(
        event: Int,
        _data: Any
    )

    fun onSelectAll()

    fun onLoadMore()

    fun onAddClicked()

    fun onEmptyAction()
}

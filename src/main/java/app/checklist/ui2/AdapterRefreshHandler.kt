/*
 * Rebinds the row at the given position, then asks the fragment to show the soft keyboard.
 */
package app.checklist.ui2

import bb.ChecklistAdapter

internal class AdapterRefreshHandler(
    val adapter: ChecklistAdapter,
    val fragment: ChecklistDialogFragment,
) : Function1<Int, Unit> {
    override fun invoke(integer: Int) {
        adapter.notifyItemRangeChanged(integer, 1)
        fragment.showSoftKeyboard()
    }
}

/*
 * Posts the removal of the given row to the recycler view, so notifyItemRemoved runs later through
 * DeferredActionRunnable type 0.
 */
package app.checklist.ui2

import bb.ChecklistAdapter

internal class AdapterPostHandler(
    val adapter: ChecklistAdapter,
    val fragment: ChecklistDialogFragment,
) : Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        fragment.binding.recyclerView.post(
            DeferredActionRunnable(adapter, 0, integer),
        )
    }
}

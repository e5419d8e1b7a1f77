/*
 * Rebinds only the adapter row at the given position when invoked.
 */
package app.checklist.ui2

import bb.ChecklistAdapter

internal class AdapterPositionHandler(val adapter: ChecklistAdapter) : Function1<Int, Unit> {
    override fun invoke(integer: Int) {
        adapter.notifyItemChanged(integer)
    }
}

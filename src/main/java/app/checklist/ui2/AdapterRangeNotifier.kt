/*
 * Rebinds only the row at the given position, with payload 1.
 */
package app.checklist.ui2

import bb.ChecklistAdapter

internal class AdapterRangeNotifier(val adapter: ChecklistAdapter) : Function1<Int, Unit> {
    override fun invoke(integer: Int) {
        adapter.notifyItemRangeChanged(integer, 1, 1)
    }
}

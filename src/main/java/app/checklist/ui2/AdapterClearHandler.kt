/*
 * Ignores its argument and redraws every row of the checklist adapter.
 */
package app.checklist.ui2

import bb.ChecklistAdapter

internal class AdapterClearHandler(
    val adapter: ChecklistAdapter,
) : Function1<Void?, Unit> {
    override fun invoke(`object`: Void?) {
        adapter.notifyDataSetChanged()
    }
}

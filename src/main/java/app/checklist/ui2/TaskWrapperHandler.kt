/*
 * Rebinds the adapter rows the Range covers: length rows starting at offset.
 */
package app.checklist.ui2

import app.tasks.Range
import bb.ChecklistAdapter

internal class TaskWrapperHandler(
    val adapter: ChecklistAdapter,
) : Function1<Range, Unit> {
    override fun invoke(taskWrapper: Range) {
        adapter.notifyItemRangeChanged(taskWrapper.offset, taskWrapper.length)
    }
}

/*
 * While a swipe is active, pull-to-refresh is off; afterwards it returns only if no list row holds
 * focus.
 */
package app.checklist.ui2

import app.swipeactions.SwipeStateListener

internal class FocusStateListener(
    val fragment: ChecklistDialogFragment,
) : SwipeStateListener {
    override fun onActiveChanged(z: Boolean) {
        if (z) {
            fragment.binding.refreshLayout.setEnabled(false)
        } else {
            fragment.binding.refreshLayout.setEnabled(!fragment.binding.recyclerView.hasFocus())
        }
    }
}

/*
 * Switches the checklist screen between two modes when run. With animate true it stops the refresh
 * timer, fades out and hides the header, and disables pull-to-refresh. Otherwise it hides
 * composeView, restarts the timer, shows the header and clears list focus.
 */
package app.checklist.ui2

import android.view.View
import android.view.animation.AnimationUtils
import com.tallatia.tallatia.R

class ToggleViewsRunnable(
    private val fragment: ChecklistDialogFragment,
    private val animate: Boolean
) : Runnable {

    override fun run() {
        if (animate) {
            // eliminate timers
            fragment.viewModel.disposeRefreshTimer()

            // fade out header
            val fadeOut = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_out)
            fragment.binding.headerLayout.animation = fadeOut
            fragment.binding.headerLayout.visibility = View.GONE
            fragment.binding.refreshLayout.isEnabled = false
        } else {
            // restore header
            fragment.binding.composeView.visibility = View.GONE
            fragment.viewModel.startRefreshTimer()
            fragment.binding.headerLayout.visibility = View.VISIBLE
            fragment.binding.recyclerView.clearFocus()
            // Pull-to-refresh stays off while tasks are being edited.
            if (!fragment.editingTasks) {
                fragment.binding.refreshLayout.isEnabled = true
            }
        }
    }
}

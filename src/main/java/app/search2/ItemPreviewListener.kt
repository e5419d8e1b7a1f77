package app.search2

import android.view.View
import app.callout.SolveDor

/**
 * Clears the pending call-out dismissal when the primary action is taken.
 */
class ItemPreviewListener(
    private val fragment: SearchFragment
) : SolveDor.PopupClickListener {

    override fun onPrimaryAction() {
        // Clearing the pending dismissal keeps the primary action from also being treated as a
        // dismissal.
        fragment.viewModel.callOutDismissal.value = null
    }

    override fun onSecondaryAction() {}

    override fun onViewClicked(view: View) {}
}

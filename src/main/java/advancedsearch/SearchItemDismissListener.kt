package advancedsearch

import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup

/**
 * Dismiss callbacks of the guided call-out shown in the advanced search.
 */
internal class SearchItemDismissListener(
    private val fragment: AdvancedSearchFragment,
    private val callOut: ItemGroup,
) : SolveDor.DismissListener {

    /**
     * Always allows dismissal; the call-out is first dropped from the pending list, which also
     * clears the presenter's in-progress flag.
     */
    override fun canDismiss(): Boolean {
        fragment.presenter.addItem(callOut)
        return true
    }

    override fun onDismiss() {
        fragment.callOut = null
        // Cleared again here because dismissal may not pass through canDismiss.
        fragment.presenter.isLoading = false
    }
}

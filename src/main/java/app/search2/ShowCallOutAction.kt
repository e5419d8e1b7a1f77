package app.search2

import app.presentation.callout.CallOutFragment
import app.util.ViewBounds
import com.tallatia.tallatia.app.data.models.ItemGroup

/**
 * Shows the call-out anchored to the search field, reusing the dialog when it is already added.
 */
class ShowCallOutAction(
    private val fragment: SearchFragment,
    private val item: ItemGroup?
) : (Long) -> Unit {

    override fun invoke(delayMs: Long) {
        val searchFragment = fragment
        val binding = searchFragment.binding
        val rect = ViewBounds.getBoundsInWindow(binding.userSearch)
        // An empty rectangle means the search field has no laid-out bounds yet, so no call-out is
        // shown rather than one anchored at zero size.
        if (rect.isEmpty) return
        // Without a call-out there is nothing to anchor.
        if (item == null) return

        val tag = CallOutFragment::class.java.simpleName
        val existing = searchFragment.parentFragmentManager.findFragmentByTag(tag)

        // Showing a second dialog under the same tag would stack two call-outs; an added one is
        // re-anchored instead.
        if (existing != null && existing.isAdded) {
            (existing as? CallOutFragment)?.showCallOut(rect, item)
        } else {
            CallOutFragment.newInstanceWithRect(rect, item)
                .show(searchFragment.parentFragmentManager, tag)
        }
    }
}

package advancedsearch

import android.view.View
import app.callout.SolveDor
import com.tallatia.tallatia.app.data.models.ItemGroup

/**
 * Button clicks of the guided call-out shown in the advanced search.
 */
internal class SearchItemActionListener(
    private val fragment: AdvancedSearchFragment,
    private val callOut: ItemGroup,
) : SolveDor.PopupClickListener {

    /** The primary action asks whether to cancel the whole tutorial. */
    override fun onPrimaryAction() {
        fragment.hideDialog()
    }

    /** The secondary action closes this call-out, so the next one of the sequence can follow. */
    override fun onSecondaryAction() {
        fragment.callOut?.dismiss()
    }

    /** Clicks on the call-out's other views are not handled here. */
    override fun onViewClicked(selectedView: View) {
    }
}

/*
 * Sets the dialog view model's invitation filter from the selected row's tag, which
 * InvitationStatusAdapter fills in.
 */
package app.soldabex

import android.view.View
import android.widget.AdapterView

class InvitationFilterListener(private val fragment: SoldaBexDialog): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null view is ignored; a tag that is not an InviteStatus makes the cast throw.
        view ?: return
        fragment.viewModel.invitationsFilter = view.tag as InviteStatus
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // no op
    }
}

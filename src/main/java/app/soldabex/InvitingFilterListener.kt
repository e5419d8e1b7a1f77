/*
 * Sets the dialog view model's inviting filter from the selected row's tag, which
 * InvitingStatusAdapter fills in.
 */
package app.soldabex

import android.view.View
import android.widget.AdapterView

class InvitingFilterListener(private val fragment: SoldaBexDialog): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null view is ignored; a tag that is not an InvitePermission makes the cast throw.
        view ?: return
        fragment.viewModel.invitingFilter = view.tag as InvitePermission
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // no op
    }
}

/*
 * Sets the dialog view model's editing filter by matching the selected row's text tag against the
 * localized role labels.
 */
package app.soldabex

import android.view.View
import android.widget.AdapterView
import com.tallatia.tallatia.R

class RoleFilterListener(private val fragment: SoldaBexDialog): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        view ?: return
        // The tag is compared for equality with each label string. For example, a tag equal to the
        // label_admin text gives ADMIN, and any tag that matches no label gives ALL.
        fragment.viewModel.editingFilter = when (view.tag) {
            fragment.getString(R.string.label_admin) -> AccessLevel.ADMIN
            fragment.getString(R.string.label_permission_view) -> AccessLevel.CAN_VIEW
            fragment.getString(R.string.label_permission_add) -> AccessLevel.CAN_ADD
            fragment.getString(R.string.label_permission_edit) -> AccessLevel.CAN_EDIT
            else -> AccessLevel.ALL
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // no op
    }
}

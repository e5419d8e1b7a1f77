/*
 * Tags each spinner row view with the InviteStatus for its position, so that the selection
 * listener can read the status straight from the view.
 */
package app.soldabex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes

class InvitationStatusAdapter(context: Context, @LayoutRes resource: Int, objects: List<String>): ArrayAdapter<String>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // Positions 0, 1 and 2 map to ALL, ACCEPTED and PENDING_ACCEPTANCE, so the label list must
        // follow that order; other positions keep any tag a recycled view already had.
        when(position) {
            0 -> view.tag = InviteStatus.ALL
            1 -> view.tag = InviteStatus.ACCEPTED
            2 -> view.tag = InviteStatus.PENDING_ACCEPTANCE
        }
        return view
    }
}

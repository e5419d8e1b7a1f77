/*
 * Tags each spinner row with the text it shows, so that RoleFilterListener can turn that label
 * into an AccessLevel.
 */
package app.soldabex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView

class RoleFilterAdapter(context: Context, @LayoutRes resource: Int, objects: List<String>): ArrayAdapter<String>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // This assumes the row layout's root is an AppCompatTextView; any other view type makes
        // the cast throw.
        view.tag = (view as AppCompatTextView).text
        return view
    }
}

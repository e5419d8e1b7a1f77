/*
 * Feeds contact items into a list view, inflating a binding for each new row and reusing it
 * through the row's tag, then wrapping each item in a ContactSuggestionItem set as the row's
 * preview state.
 */
package app.contacts3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.tallatia.tallatia.R
import app.databinding.ItemBrandPreviewBinding as ListItemContactBinding
import contacts.tokenizer.ContactSuggestionItem

class ContactAdapter(
	context: Context,
	val contacts: List<ContactItem>,
	val selectable: Boolean?
) : ArrayAdapter<ContactItem>(context, R.layout.list_item_contact, contacts) {
	
	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val binding = if (convertView == null) {
			val binding = ListItemContactBinding.inflate(
				LayoutInflater.from(parent.context)
			)
			// Keeping the binding in the tag lets a recycled row take the else branch and skip
			// inflation.
			binding.root.tag = binding
			binding
		} else {
			convertView.tag as ListItemContactBinding
		}
		
		val item = getItem(position)
		binding.previewState = if (item != null) {
			ContactSuggestionItem(
				convertView?.context,
				item,
				selectable
			)
		} else null
		
		return binding.root
	}
}

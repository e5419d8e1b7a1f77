/*
 * Sets a feature item's description, parsed as HTML, as the text of a view; a null description
 * gives empty text.
 */
package app.presentation.whatsnew

import android.text.Html
import com.tallatia.tallatia.mystuff.data.FeatureListItem
import com.google.android.material.textview.MaterialTextView

class PrimaryHtmlBinder(
    val item: FeatureListItem
) : (MaterialTextView) -> Unit {
    override fun invoke(view: MaterialTextView) {
        view.text = Html.fromHtml(
            item.description ?: ""
        )
    }
}

/*
 * Sets a feature item's title, parsed as HTML, as the text of a view; a null title gives empty
 * text.
 */
package app.presentation.whatsnew

import android.text.Html
import com.tallatia.tallatia.mystuff.data.FeatureListItem
import com.google.android.material.textview.MaterialTextView

class SecondaryHtmlBinder(
    val item: FeatureListItem
) : (MaterialTextView) -> Unit {
    override fun invoke(view: MaterialTextView) {
        view.text = Html.fromHtml(
            item.title ?: ""
        )
    }
}

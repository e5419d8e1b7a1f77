/*
 * Shows tags as one space-separated line and puts "#" in front of any tag that lacks it. A null
 * list leaves the current text as it is, while an empty list clears it.
 */
package com.tallatia.tallatia.app.presentation.features.tags.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TagsTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    fun setTags(tags: List<String>?) {
        tags?.let { lt ->
            val list = ArrayList<String>()
            for (tag in lt) {
                if (!tag.startsWith("#")) {
                    list.add("#${tag}")
                } else {
                    list.add(tag)
                }
            }
            this.text = list.joinToString(separator = " ")
        }
    }
}

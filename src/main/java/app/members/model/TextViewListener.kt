/*
 * Receives click and long-click events, each passing the AppCompatTextView concerned.
 */
package app.members.model

import androidx.appcompat.widget.AppCompatTextView

interface TextViewListener {
    fun onLinkClicked(textView: AppCompatTextView)
    fun onLinkLongClicked(textView: AppCompatTextView)
}

/*
 * A clickable text span that stores a URL and does nothing when tapped.
 */
package app.checklist.ui2

import android.text.style.ClickableSpan
import android.view.View

class UrlClickableSpan(val url: String) : ClickableSpan() {

    override fun onClick(view: View) {}
}

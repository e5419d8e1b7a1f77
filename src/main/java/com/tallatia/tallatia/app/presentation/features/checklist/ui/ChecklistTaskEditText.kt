/*
 * An edit text for one checklist task that caps input length and tells a LinkSelectionCallback
 * when the cursor enters or leaves a UrlClickableSpan. currentLink holds the last reported link,
 * so moving within the same link reports nothing new, while losing focus or moving off every link
 * clears it and sends onLinkDismissed.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.ui

import android.content.Context
import android.graphics.Rect
import android.text.InputFilter
import android.util.AttributeSet
import android.util.Patterns
import androidx.appcompat.widget.AppCompatEditText
import com.tallatia.tallatia.R
import app.checklist.ui2.UrlClickableSpan

class ChecklistTaskEditText : AppCompatEditText {

    private var linkSelectionCallback: LinkSelectionCallback? = null
    private var currentLink: String? = null

    /**
     * Only this constructor strips the background and font padding, applies the MAX_LENGTH filter
     * and sets the minimum touch height; the three-argument one does none of this.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        //remove the default edittext background and font padding
        background = null

        setIncludeFontPadding(false)
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH))
        minHeight = resources.getDimensionPixelOffset(R.dimen.min_touch_target_44)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr)

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // onLinkDismissed fires on every focus loss while a callback is set, even if no link was
        // shown.
        if (!focused) {
            if (linkSelectionCallback != null) {
                currentLink = null
                linkSelectionCallback!!.onLinkDismissed()
            }
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        val text = getText()
        if (text != null && linkSelectionCallback != null) {
            // Selection events from an unfocused view only reset currentLink, with no callback.
            if (!hasFocus()) {
                currentLink = null
                return
            }
            // only the link under the selection start is considered
            val spans =
                text.getSpans(selStart, selStart, UrlClickableSpan::class.java)
            if (spans.isNotEmpty()) {
                val link = spans[0].url
                if (link != currentLink) {
                    currentLink = link
                    // Phone patterns are tested before web URLs; a link matching neither is still
                    // stored in currentLink but reported to no one.
                    if (Patterns.PHONE.matcher(link).matches()) {
                        linkSelectionCallback!!.onPhoneLinkSelected(link)
                    } else if (Patterns.WEB_URL.matcher(link).matches()) {
                        linkSelectionCallback!!.onWebLinkSelected(link)
                    }
                }
            } else if (currentLink != null) {
                currentLink = null
                linkSelectionCallback!!.onLinkDismissed()
            }
        }
    }

    fun setLinkSelectionCallback(callback: LinkSelectionCallback?) {
        linkSelectionCallback = callback
    }

    interface LinkSelectionCallback {
        fun onPhoneLinkSelected(link: String?)
        fun onWebLinkSelected(link: String?)
        fun onLinkDismissed()
    }

    companion object {
        const val MAX_LENGTH: Int = 256
    }
}

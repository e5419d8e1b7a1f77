package mentionspans

import android.text.style.ForegroundColorSpan
import app.avatar.PopupWindowListener

/**
 * Colours a mention that matches no member (the invalid-mention colour) in a comment being edited.
 */
class InvalidMentionSpan(color: Int, val listener: PopupWindowListener?, val mention: String) : ForegroundColorSpan(color)

package spans

import android.text.style.ForegroundColorSpan
import app.avatar.PopupWindowListener

/**
 * Colours an "@folder" mention in a comment being edited, so it reads as a valid mention.
 * The listener is the row's popup listener, kept for the popups of the edit box.
 */
class FolderMentionSpan(color: Int, val listener: PopupWindowListener?) : ForegroundColorSpan(color)

package mentionspans

import android.text.style.ForegroundColorSpan
import app.avatar.PopupWindowListener
import app.contacts3.ContactItem
import com.tallatia.tallatia.mystuff.data.Member

/**
 * Colours a mention of a known folder member in a comment being edited; the member is kept so the
 * edit box can tell which contact the mention stands for.
 */
class MemberMentionSpan(color: Int, val listener: PopupWindowListener?, val member: Member) : ForegroundColorSpan(color) {
    val contact: ContactItem get() = member
}

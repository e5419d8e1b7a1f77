/*
 * Turns the invite card into the resend card: kind becomes GONE, the label changes and selection
 * is off. The e-mail slot prefers the given text, then the invitation's message, then an empty
 * string; all other getters are inherited.
 */
package app.invite

import android.content.Context
import android.view.View
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Invitation

/**
 * Used to display the card that says 'Resend Invite.'
 */
class RalraToInfo(context: Context, val contact: Invitation?, text: String?, specialFoldersInfo: SpecialFoldersInfo)
    : GroupFolderInviteInfo(context, text, specialFoldersInfo) {

    override fun getKind() = View.GONE

    override fun getDisplayName(): String = context.getString(R.string.label_group_folder_resend_invite_title)

    override fun getEmail(): String? {
        // E.g. text null and a message of "hi" give "hi"; empty or null text and message give "".
        val email: String? = if (text != null && text.isNotEmpty()) {
            text
        } else {
            if (contact != null && contact.message?.isNotEmpty() == true) {
                contact.message
            } else {
                ""
            }
        }
        return email
    }

    override fun isSelected() = false
}

/*
 * Maps a ContactItem onto a type-ahead suggestion row. Folder group members get a fixed subtitle
 * and a group icon, and keep their handle and subtitle visible unless overrideVisibility is true.
 */
package contacts.tokenizer

import android.content.Context
import android.view.View
import app.contacts3.ContactItem
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember

class ContactSuggestionItem(private val context: Context?, private val contact: ContactItem, private val overrideVisibility: Boolean?) :
    SuggestionItem {
    override val displayName: String
        get() = contact.prefix + contact.email

    override val handleVisibility: Int
        get() = if (overrideVisibility == true || !isFolderGroup && contact.suffix.length == 0) View.GONE else View.VISIBLE

    override val handle: String
        get() = contact.suffix

    override val subtitleVisibility: Int
        get() = if (overrideVisibility == true || !isFolderGroup && contact.secondaryName?.length == 0) View.GONE else View.VISIBLE

    override val subtitle: String?
        get() = if (isFolderGroup) context?.getString(R.string.reserved_folder_mention_type_ahead_suggestion_notification) else contact.secondaryName

    override val iconRes: Int
        get() = if (isFolderGroup) R.drawable.background_rounded_grey_user_group else android.R.color.transparent

    val isFolderGroup: Boolean
        get() = contact is GroupFolderMember && contact.isFolder &&
                contact.handle.removePrefix("@") == "folder"
}

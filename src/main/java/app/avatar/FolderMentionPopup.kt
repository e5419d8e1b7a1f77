/*
 * A contact item whose display name is always the reserved folder-mention message from string
 * resources, whatever contact item is passed in.
 */
package app.avatar

import android.content.Context
import com.tallatia.tallatia.R
import app.contacts3.ContactItem
import app.comments.listeners.ContactItemBase

internal class FolderMentionPopup(context: Context, contactItem: ContactItem?) :
    ContactItemBase(context, contactItem) {
    override fun getDisplayName(): String {
        return context.getString(R.string.avatar_popup_reserved_folder_mention_message)
    }
}

/*
 * Display model for a stuff item's author; the null contact means name and detail come from the
 * item.
 */
package app.comments.listeners

import android.content.Context
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.mystuff.data.MyStuffItem

internal class ContactItemPopup(context: Context, private val item: MyStuffItem) : ContactItemBase(context, null) {
    override fun getDisplayName(): String? {
        // Wrap items prefer the author's public profile; without one they fall back to the
        // author's own username and email.
        return if (item is Wrap) {
            val ai = item.authorSafe.getPublicProfile()
            if (ai == null) item.authorSafe.getUsername() else ai.getUsername()
        } else {
            item.creatorInfo?.getUsername()
        }
    }

    override fun getDetailText(): String? {
        return if (item is Wrap) {
            val ai = item.authorSafe.getPublicProfile()
            if (ai == null) item.authorSafe.getEmail() else ai.getSuffix()
        } else {
            // Non-Wrap items use the creator's avatar thumbnail URL, or null without creator info.
            item.creatorInfo?.getAvatarThumbUrl()
        }
    }

    override fun onShown() {}
    override fun onDismissed() {}
    override fun onAttached() {}
}

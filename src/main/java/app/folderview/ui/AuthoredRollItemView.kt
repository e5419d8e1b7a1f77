package app.folderview.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import app.folderview2.FolderItemStyle
import app.ui.util.ColorResolver
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Folder item style for an authored roll, preferring the author's data and falling back to the
 * base style.
 */
class AuthoredRollItemView(
    context: Context,
    val authoredRoll: Wrap,
    folder: Folder2?,
    uiStyle: UiStyle,
) : FolderItemStyle(context, authoredRoll, folder, uiStyle) {

    override fun getCreatorName(): String {
        val author = authoredRoll.authorSafe
        // Without an identity the creator name is empty rather than the base value.
        return if (author.hasIdentity()) author.name else ""
    }

    override fun getSubtitle(): String {
        val text = authoredRoll.subTitle
        // A null or empty subtitle falls back to the base subtitle.
        return if (text != null && text.length > 0) {
            authoredRoll.subTitle
        } else {
            super.getSubtitle()
        }
    }

    override fun getNewLabel(): String {
        return when {
            authoredRoll.isCloned -> context.getString(R.string.label_draft)
            else -> super.getNewLabel()
        }
    }

    override fun getPinnedVisibility(): Int {
        // Cloned rolls without an author token always show the pin; others follow the base rule.
        if (authoredRoll.isCloned && !authoredRoll.authorToken) return View.VISIBLE
        return super.getPinnedVisibility()
    }

    override fun getUploaderText(): String {
        val author = authoredRoll.authorSafe
        // The avatar thumbnail is used only when the author has an identity.
        return if (author.hasIdentity()) author.avatarThumbUrl else super.getUploaderText()
    }

    override fun getNewBanner(): Drawable {
        return when {
            authoredRoll.isCloned -> ColorResolver.getDrawable(context, R.drawable.draft_banner)
            else -> super.getNewBanner()
        }
    }

    override fun getAuthorLine(): String {
        val creator = authoredRoll.authorSafe
        // If the author or the name is null, the base author line is used.
        return (creator?.name?.let { context.getString(R.string.label_wrap_author_by, it) })
            ?: super.getAuthorLine()
    }

    override fun getSubtitleVisibility(): Int {
        val text = authoredRoll.subTitle
        // Only an empty, non-null subtitle hides the view; a null one stays visible.
        return if (text != null && text.length == 0) View.GONE else View.VISIBLE
    }

    override fun getAuthorVisibility(): Int {
        // Visibility follows the computed author line, so a blank base line also hides it.
        return if (getAuthorLine().length == 0) View.GONE else View.VISIBLE
    }

    override fun getFolderBadgeVisibility(): Int {
        // A null folder or a non-group folder both defer to the base visibility.
        val current = folder ?: return super.getFolderBadgeVisibility()
        return if (current.isGroupFolder) View.VISIBLE else super.getFolderBadgeVisibility()
    }
}

/*
 * Adapts a Wrap item for a folder list by overriding the display values of FolderItemStyle: author
 * name and avatar, subtitle, draft labelling, and pin and badge visibility. Each property is a
 * getter that is recomputed from authoredRoll on every read. When the wrap lacks the data, the
 * getter falls back to the base class value.
 */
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

class AuthoredRollItemView(
    context: Context,
    val authoredRoll: Wrap,
    folder: Folder2?,
    uiStyle: UiStyle,
) : FolderItemStyle(context, authoredRoll, folder, uiStyle) {

    /**
     * Returns an empty string, not the base value, when the author has no identity.
     */
    override val creatorName: String get() {
        val author = authoredRoll.authorSafe
        return if (author.hasIdentity()) author.name else ""
    }

    /**
     * A null or zero-length subtitle falls back to the base subtitle, so the text is never blank
     * while a base value exists.
     */
    override val subtitle: String get() {
        val text = authoredRoll.subtitle
        return if (text != null && text.length > 0) {
            authoredRoll.subtitle
        } else {
            super.subtitle
        }
    }

    /**
     * Cloned wraps are labelled as drafts, which matches the draft banner chosen in newBanner.
     */
    override val newLabel: String get() {
        return when {
            authoredRoll.isCloned -> context.getString(R.string.label_draft)
            else -> super.newLabel
        }
    }

    /**
     * Forced to VISIBLE for a cloned wrap that has a null or empty author token; every other case
     * uses the base rule.
     */
    override val pinnedVisibility: Int get() {
        if (authoredRoll.isCloned && authoredRoll.authorToken.isNullOrEmpty()) return View.VISIBLE
        return super.pinnedVisibility
    }

    override val uploaderText: String? get() {
        val author = authoredRoll.authorSafe
        return if (author.hasIdentity()) author.avatarThumbUrl else super.uploaderText
    }

    override val newBanner: Drawable? get() {
        return when {
            authoredRoll.isCloned -> ColorResolver.getDrawable(context, R.drawable.draft_banner)
            else -> super.newBanner
        }
    }

    /**
     * Formats the author's name into the by-line string resource; if there is no name, the base
     * author line is used instead.
     */
    override val authorLine: String get() {
        val creator = authoredRoll.authorSafe
        return (creator?.name?.let { context.getString(R.string.label_wrap_author_by, it) })
            ?: super.authorLine
    }

    /**
     * Hides the row only for a non-null empty subtitle; a null subtitle still leaves it VISIBLE.
     */
    override val subtitleVisibility: Int get() {
        val text = authoredRoll.subtitle
        return if (text != null && text.length == 0) View.GONE else View.VISIBLE
    }

    /**
     * Reads authorLine, so the row is hidden exactly when that getter yields an empty string.
     */
    override val authorVisibility: Int get() {
        return if (authorLine.length == 0) View.GONE else View.VISIBLE
    }

    /**
     * With no parent folder, or a folder that is not a group folder, this defers to the base rule.
     */
    override val folderBadgeVisibility: Int get() {
        val current = parentFolder ?: return super.folderBadgeVisibility
        return if (current.isGroupFolder) View.VISIBLE else super.folderBadgeVisibility
    }
}

/*
 * Shows a plain MyStuffItem in a folder using its token and tags. The tag header is VISIBLE only
 * when the tag list is non-null and non-empty, so both null and empty lists hide it.
 */
package app.folderview.ui

import android.content.Context
import android.view.View
import app.folderview2.FolderItemStyle
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class FolderRollItemView(
    context: Context,
    roll: MyStuffItem,
    folder: Folder2?,
    uiStyle: UiStyle,
) : FolderItemStyle(context, roll, folder, uiStyle) {

    override val childPreviewText: String get() {
        return item.token
    }

    override val headerVisibility: Int get() {
        val value = item.tags
        return if (value?.isNotEmpty() == true) View.VISIBLE else View.GONE
    }

    override fun getTags(): List<String> {
        return item.tags
    }
}

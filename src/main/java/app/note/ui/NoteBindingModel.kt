package app.note.ui

import android.content.Context
import android.view.View
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * What the note screen's bottom bar shows for a note in its folder: reactions and comments in
 * group folders, the like (heart) elsewhere, nothing for a note in the trash.
 */
class NoteBindingModel(
    val context: Context,
    @JvmField val folder: Folder2?,
    @JvmField val item: MyStuffItem?,
    @JvmField val specialFoldersInfo: SpecialFoldersInfo,
) {
    fun isInTrash(): Boolean =
        item?.inTrash == true || folder?.isTrashedOrInAncestor(specialFoldersInfo) == true

    private fun isGroupFolder(): Boolean = folder?.isGroupFolder == true

    fun getReactionVisibility(): Int = if (isGroupFolder()) View.VISIBLE else View.GONE

    fun getCommentVisibility(): Int = if (isGroupFolder()) View.VISIBLE else View.GONE

    fun getLikeVisibility(): Int = if (isGroupFolder()) View.GONE else View.VISIBLE
}

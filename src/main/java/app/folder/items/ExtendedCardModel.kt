/*
 * Adds to CardModel the values that depend on the item's creator, source link and parent folder,
 * such as parentFolder, shareVisibility and the comment count. FullCardModel and SourceCardModel
 * both build on it, so BaseItemCard and NewItemCard share these members.
 */
package app.folder.items

import com.tallatia.tallatia.mystuff.data.Folder2

interface ExtendedCardModel : CardModel {
    val creatorName: String

    val sourceUrl: String

    val shareVisibility: Int

    val editVisibility: Int

    val parentFolder: Folder2?

    val uploaderText: String?

    val textVisibility: Int

    val itemCount: Int

    val childPreviewText: String?

    val uiIndex: Int

    val actionsVisibility: Int

    val thumbnailUrl: String?

    fun isEnabledAt(position: Int): Boolean

    val progressVisibility: Int

    val audioVisibility: Int

    val tagVisibility: Int

    val folderName: String?

    val typeIndex: Int

    val isShared: Boolean

    val videoBadgeVisibility: Int

    val countVisibility: Int

    val caption: String?

    val folderBadgeVisibility: Int
}

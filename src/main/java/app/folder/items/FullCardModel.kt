package app.folder.items

import app.sorting.Highlights

/**
 * Card with selection, menu, like and header state.
 */
interface FullCardModel : ExtendedCardModel {
    val isSelectable: Boolean
    val menuVisibility: Int
    val checkVisibility: Int
    val likeVisibility: Int
    /**
     * Null when the card has no highlight badge.
     */
    val badgeInfo: Highlights?
    val secondaryText: String
    val tertiaryText: String
    val headerVisibility: Int
    val overflowVisibility: Int


}

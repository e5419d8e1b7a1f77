/*
 * Defines the values a search result card exposes for binding: the source object, texts, colors,
 * visibility flags and optional highlights or tags. Folders, wraps and items each supply them
 * differently.
 */
package app.imageload

import app.sorting.Highlights

interface CardItem {
    val source: Any

    val title: String
    val description: String

    val nameVisibility: Int
    val descriptionVisibility: Int
    val descriptionTextSize: Int
    val collectionVisibility: Int

    val viewType: Int
    val subtitle: String
    val secondaryText: String

    val previewVisibility: Int
    val badgeVisibility: Int

    val isExpandable: Boolean
    val rowColor: Int

    val linkColor: Int

    val footerVisibility: Int
    val isPinned: Boolean

    val separatorVisibility: Int

    /**
     * The implementations return the source's Highlights here, or null when it has none.
     */
    val checklist: Highlights?
    val tags: List<String?>?
}

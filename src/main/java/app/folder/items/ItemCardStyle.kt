package app.folder.items

/**
 * Supplies an item card's margins and its timer text color.
 */
interface ItemCardStyle {
    fun getSpacerLeftMargin(tileVisibility: Int): Int

    /** Top margin of the card's timer text, in pixels. */
    val timerTopMargin: Int

    /** Left margin of the card's timer and reactions row, in pixels. */
    val leftMargin: Int

    /** Color of the card's timer text. */
    val textColor: Int

}

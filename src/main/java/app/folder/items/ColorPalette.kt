package app.folder.items

/**
 * Supplies a color resource per position and the card's timer margins.
 */
interface ColorPalette {
    fun getSpacerLeftMargin(tileVisibility: Int): Int

    /** Top margin of the card's timer text, in pixels. */
    val timerTopMargin: Int

    /** Left margin of the card's timer and reactions row, in pixels. */
    val leftMargin: Int

    /** Color of the card's timer text. */
    val textColor: Int

}

package app.folder.items

/**
 * Supplies a color resource per position and a layout kind.
 */
interface ColorPalette {
    fun getColorRes(position: Int): Int

    val layoutKind: Int

    /** Left margin of the card's timer and reactions row, in pixels. */
    val leftMargin: Int

    /** Color of the card's timer text. */
    val textColor: Int

}

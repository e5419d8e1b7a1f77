package app.folder.items

/**
 * Supplies a color resource per position and a layout kind.
 */
interface ColorPalette {
    fun getColorRes(position: Int): Int

    val layoutKind: Int

}

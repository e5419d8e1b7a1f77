package adapters

/**
 * Value conversions of the data-binding view adapters.
 */
object ViewAdapters {

  /**
   * A bound dimension as a whole pixel size for a view property (padding, size): rounded to the
   * nearest pixel, as data binding converts a float dimension.
   */
  @JvmStatic
  fun toPixelSize(size: Number): Int = Math.round(size.toFloat())
}

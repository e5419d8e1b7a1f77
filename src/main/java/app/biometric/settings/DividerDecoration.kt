/*
 * Reads the theme's listDivider drawable once at construction. On each draw pass it paints that
 * drawable across the list width, and only for rows held by a SelectionViewHolder; every other row
 * gets no line.
 */
package app.biometric.settings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 *  Draws the list divider above the first option row and below every option row.
 */
class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
  /**
   * One scratch Rect is reused for every child's decorated bounds, so the draw pass allocates
   * none.
   */
  val bounds = Rect()
  val divider: Drawable?

  init {

    val typedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
    divider = typedArray.getDrawable(0)

    // A null divider only logs a warning; onDraw then returns at once and draws no lines.
    if (divider == null) {
      Timber.w("@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. " + "Please set that attribute all call setDrawable()")
    }
    typedArray.recycle()
  }

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    if (parent.layoutManager == null || divider == null) return

    canvas.save()

    val left: Int
    val right: Int

    // With clipToPadding, the lines span only the padded content width, and the clip keeps them
    // out of the padding. The restore at the end undoes the clip.
    if (parent.clipToPadding) {
      left = parent.paddingLeft
      right = parent.width - parent.paddingRight
      canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
    } else {
      left = 0
      right = parent.width
    }

    fun draw(top: Int) {
      divider.setBounds(left, top, right, top + divider.intrinsicHeight)
      divider.draw(canvas)
    }

    val childCount = parent.childCount

    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)

      if (parent.getChildViewHolder(child) is SelectionViewHolder) {
        val position = parent.getChildAdapterPosition(child)
        // With the adapter's eight items, count is 7. Row 1 gets a line at its top and at its
        // bottom, and rows 2 to 7 get one at the bottom.
        val count = state.itemCount - 1

        if (position == 1) {
          parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
          draw(bounds.top)

          parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
          // The line sits inside the row's bottom edge and follows the row's rounded translationY
          // during animations. For example, bottom 200, height 2 and no translation give a line
          // from 198 to 200.
          draw(bounds.bottom + Math.round(child.translationY) - divider.intrinsicHeight)
        } else if (position == count) {
          parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
          draw(bounds.bottom + Math.round(child.translationY) - divider.intrinsicHeight)
        } else {
          parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
          draw(bounds.bottom + Math.round(child.translationY) - divider.intrinsicHeight)
        }
      }
    }
    canvas.restore()
  }
}

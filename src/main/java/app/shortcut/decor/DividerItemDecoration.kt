/*
 * Draws the theme's listDivider over RecyclerView rows held by AppShortcutViewHolder. The drawable
 * is read once at construction. Each onDrawOver pass clips to the padded area when the list clips
 * to padding, then places lines by adapter position: rows 1 and 6 get a line at top and bottom,
 * and every other row gets one at its bottom.
 */
package app.shortcut.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.invite2.AppShortcutViewHolder

import timber.log.Timber

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Null when the theme lacks listDivider, and then onDrawOver returns before drawing anything.
     */
    val divider: Drawable?
    val bounds = Rect()
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || divider == null) {
            return
        }
        val left: Int
        val right: Int
        // Saved so that restore at the end undoes the padding clip.
        c.save()
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            right = parent.width
            left = 0
        }
        val childCount: Int = parent.getChildCount()
        for (i in 0..<childCount) {
            val child: View = parent.getChildAt(i)
            // Rows of any other view holder type get no divider.
            if (parent.findContainingViewHolder(child) !is AppShortcutViewHolder) {
                continue
            }
            val position = parent.getChildAdapterPosition(child)
            // This holds the last adapter index, not the count: with 10 items it is 9.
            val itemCount: Int = state.getItemCount() - 1
            // Checked first, so if the last index is 1 or 6 this branch wins.
            if (position == 1 || position == 6) {
                // these positions get a divider above and below
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // The top line is not shifted by translationY, unlike the bottom lines.
                val dividerTop: Int = bounds.top
                divider.setBounds(left, dividerTop, right, divider.getIntrinsicHeight() + dividerTop)
                divider.draw(c)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                var bottom: Int = bounds.bottom
                // Adding translationY makes the line follow a row that is being moved by an
                // animation.
                bottom += Math.round(child.getTranslationY())
                // The line sits inside the bottom edge: with bottom 300 and height 2, it covers
                // 298 to 300.
                val top: Int = bottom - divider.getIntrinsicHeight()
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            } else if (position == itemCount) {
                // The last row uses the view's own edges instead of decorated bounds with margins,
                // so its line ends at the view's bottom.
                bounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom())
                var bottom: Int = bounds.bottom
                bottom += Math.round(child.getTranslationY())
                val top: Int = bottom - divider.getIntrinsicHeight()
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            } else {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                var bottom: Int = bounds.bottom
                bottom += Math.round(child.getTranslationY())
                val top: Int = bottom - divider.getIntrinsicHeight()
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
        c.restore()
    }

    companion object {
        val ATTRS: IntArray = intArrayOf(android.R.attr.listDivider)
    }

    init {
        val a = context.obtainStyledAttributes(ATTRS)
        divider = a.getDrawable(0)
        if (divider == null) {
            Timber.w(
                "@android:attr/listDivider was not set in the theme used for this " + "DividerItemDecoration. Please set that attribute all call setDrawable()"
            )
        }
        a.recycle()
    }
}

/*
 * Applies selection insets to each grid cell as RecyclerView lays it out. getItemOffsets leaves
 * the cell's outer offsets at the base class default of zero. Instead it rewrites the margins of
 * the image inside ImageGridViewHolder cells according to the root layout's selected state.
 */
package obratec.imagegrid

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R

/**
 * Item decoration that insets the image of a selected item by the spacing, and clears the inset when it is not selected
 */
class ImageGridSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Cells with any other holder type, or with a missing root or image view, are left
        // unchanged.
        val holder = parent.getChildViewHolder(view)

        if (holder is ImageGridViewHolder) {
            val layout: ConstraintLayout? =
                holder.itemView.findViewById(R.id.image_grid_root_layout)

            if (layout != null) {
                // Selection is read from the root view's isSelected flag, not from the bound
                // ImageGridItem.
                val selected = layout.isSelected

                val imageView: ImageView? = layout.findViewById(R.id.image_grid_drawee_view)

                if (imageView != null) {
                    val params: ConstraintLayout.LayoutParams =
                        imageView.layoutParams as ConstraintLayout.LayoutParams

                    // For example, with spacing 8, a selected image sits 8 pixels in from each
                    // side of its square cell and shrinks by 16 in each dimension; an unselected
                    // image fills the cell.
                    if (selected) {
                        params.leftMargin = spacing
                        params.rightMargin = spacing
                        params.topMargin = spacing
                        params.bottomMargin = spacing
                    } else {
                        params.leftMargin = 0
                        params.rightMargin = 0
                        params.topMargin = 0
                        params.bottomMargin = 0
                    }

                    // Reassigning the params makes the view request a new layout, so the changed
                    // margins take effect.
                    imageView.layoutParams = params
                }
            }
        }
    }
}

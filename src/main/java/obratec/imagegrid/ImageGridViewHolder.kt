/*
 * Holds a grid cell's data binding and click listener, and makes the cell's root view a square of
 * width by width pixels when the holder is created.
 */
package obratec.imagegrid

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MediaGridItemBinding as ImageGridViewHolderBinding

class ImageGridViewHolder(
    val binding: ImageGridViewHolderBinding,
    width: Int,
    val listener: ImageGridViewListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // keep the item square
        val params = binding.root.layoutParams as RecyclerView.LayoutParams

        params.width = width
        params.height = width

        binding.root.layoutParams = params
    }
}

/*
 * Binds the image search view model's suggestions into a RecyclerView grid of square cells.
 * getItemCount and onBindViewHolder both read viewModel.suggestions directly, so changes to that
 * list need a matching adapter notification. Each bind wraps the suggestion in an ImageGridItem
 * marked picked when its URL equals the response's picked image URL. Binding near the end of the
 * list may start another search page on the view model's background dispatcher.
 */
package obratec.imagegrid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchViewModel
import app.databinding.MediaGridItemBinding as ImageGridViewHolderBinding
import kotlinx.coroutines.launch

class ImageGridAdapter(
    private val viewModel: ImageSearchViewModel,
    private val width: Int,
    private val listener: ImageGridViewListener
) : RecyclerView.Adapter<ImageGridViewHolder>() {


    override fun getItemCount(): Int {
        return viewModel.suggestions.size
    }

    override fun onBindViewHolder(holder: ImageGridViewHolder, position: Int) {
        val suggestions = viewModel.suggestions

        // A position past the current list binds a null item instead of throwing.
        val item = if (position < suggestions.size) suggestions[position] else null

        // This is false when there is no response, no picked image or no picked URL, and a null
        // item never matches a non-null picked URL.
        val picked = viewModel.searchResponse?.pickedImage?.url?.let { it == item?.url } ?: false

        val gridItem = ImageGridItem(item, picked, holder.bindingAdapterPosition)

        val binding = holder.binding
        binding.setImageView(binding.badge)
        binding.setRecord(holder.listener)
        binding.setModel(gridItem)
        binding.executePendingBindings()


        // load more when we get near the end of the current list
        if (position > viewModel.suggestions.size - 10) {
            // The enclosing check covers the last nine positions; for example, with 30 suggestions
            // it fires for positions 21 to 29.
            if (!viewModel.hasMoreResults) {
                // The flag is set before any launch, so later binds skip this block until the flag
                // is cleared elsewhere.
                viewModel.hasMoreResults = true

                // A page is requested only when isLoadingMore is set and pageNumber is above zero.
                // The search runs off the main thread in the view model's scope and passes true as
                // its second argument.
                if (viewModel.isLoadingMore && viewModel.pageNumber > 0) {
                    viewModel.viewModelScope.launch(
                        context = viewModel.backgroundDispatcher,
                        block = { searchForImages(viewModel, true) }
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGridViewHolder {
        val from: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: ImageGridViewHolderBinding =
            DataBindingUtil.inflate(from, R.layout.image_grid_view_holder, parent, false)

        // Every holder gets the same width and listener that were given to the adapter.
        return ImageGridViewHolder(binding, width, listener)
    }
}

/*
 * Binds one comment row by wrapping the comment with the row's context and passing it and the view
 * model to the generated binding.
 */
package app.imageload

import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import app.databinding.SearchMystuffItemBinding

class CommentViewHolder(val binding : SearchMystuffItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
    fun bindComment(searchComment: Comment, viewModel: SearchViewModel) {
        val card = CommentCardInfo(itemView.context, searchComment)
        binding.setEditingPermission(card)
        binding.setViewModel(viewModel)
        // Evaluates the bindings now, so the recycled row shows this comment before it is
        // measured.
        binding.executePendingBindings()
    }
}

/*
 * Shows paged search results in a RecyclerView and picks a row layout from each item's runtime
 * type: the four empty-section models become section headers, Comment items become comment rows,
 * and anything else becomes a general item row. getItemViewType sets the view type,
 * onCreateViewHolder builds the holder class for that type, and onBindViewHolder casts the holder
 * back and fills it. All three must keep the same type-to-holder mapping. Each bind reads state
 * such as isMovingItem and isSearching from the shared SearchViewModel.
 */
package elrira

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchMystuffItemBinding as SearchCardCommentBinding
import app.databinding.SearchItemBinding as SearchCardItemBinding
import app.databinding.ImageTextBinding as SectionBinding
import app.imageload.CommentViewHolder
import app.imageload.MyStuffViewHolder
import app.search2.EmptyFolderModel
import app.search2.EmptyItemModel
import app.search2.EmptyPostModel
import app.search2.EmptyRollModel
import app.ui.preferences2.BaseViewHolder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.data.HeaderViewType as CommentHeader
import app.search.headers.HeaderViewHolder

/**
 * Subclasses only fix T and supply the DiffUtil callback, because the three overrides below are
 * final.
 */
open class BaseSearchAdapter<T : Any>(
  val viewModel: SearchViewModel,
  diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

  /**
   * The checks run in order, so an item that matches none of them, including a null placeholder
   * from getItem, maps to VIEW_TYPE_ITEM; for example, an EmptyRollModel gives 13.
   */
  final override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return when {
      item is EmptyFolderModel -> VIEW_TYPE_HEADER_FOLDER
      item is EmptyItemModel -> VIEW_TYPE_HEADER_ITEM
      item is EmptyRollModel -> VIEW_TYPE_HEADER_ROLL
      item is EmptyPostModel -> VIEW_TYPE_HEADER_COMMENT
      getItem(position) is Comment -> VIEW_TYPE_COMMENT
      else -> VIEW_TYPE_ITEM
    }
  }

  final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast in each branch relies on onCreateViewHolder having built the matching holder class
    // for this same view type.
    val viewType = getItemViewType(position)
    val model = viewModel
    when (viewType) {
      VIEW_TYPE_HEADER_FOLDER -> {
        val hf = holder as HeaderViewHolder
        // The four header branches differ only in the header constant; the last argument is true
        // when the model is not searching.
        hf.bindHeader(CommentHeader.HEADER_FOLDER, model.isMovingItem, !model.isSearching)
      }
      VIEW_TYPE_HEADER_ITEM -> {
        val f = holder as HeaderViewHolder
        f.bindHeader(CommentHeader.HEADER_ITEM, model.isMovingItem, !model.isSearching)
      }
      VIEW_TYPE_HEADER_ROLL -> {
        val fi = holder as HeaderViewHolder
        fi.bindHeader(CommentHeader.HEADER_ROLL, model.isMovingItem, !model.isSearching)
      }
      VIEW_TYPE_HEADER_COMMENT -> {
        val hc = holder as HeaderViewHolder
        hc.bindHeader(CommentHeader.HEADER_COMMENTS, model.isMovingItem, !model.isSearching)
      }
      VIEW_TYPE_COMMENT -> {
        val vh = holder as CommentViewHolder
        vh.bindComment(getItem(position) as Comment, model)
      }
      else -> {
        val item = holder as MyStuffViewHolder
        // Item rows also get the model's special-folder info, and the item passed here may be null
        // for a placeholder.
        item.bindItem(model, getItem(position), model.getSpecialFoldersInfo(), model.isMovingItem, !model.isSearching)
      }
    }
  }

  final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holder: RecyclerView.ViewHolder
    when (viewType) {
      VIEW_TYPE_ITEM -> {
        val binding = SearchCardItemBinding.inflate(LayoutInflater.from(parent.context))
        holder = MyStuffViewHolder(binding)
      }
      // The four header types share one holder class and layout; which header is shown is decided
      // only at bind time.
      VIEW_TYPE_HEADER_FOLDER, VIEW_TYPE_HEADER_ITEM, VIEW_TYPE_HEADER_ROLL, VIEW_TYPE_HEADER_COMMENT -> {
        val divider = SectionBinding.inflate(LayoutInflater.from(parent.context))
        holder = HeaderViewHolder(divider)
      }
      VIEW_TYPE_COMMENT -> {
        val commentBinding = SearchCardCommentBinding.inflate(LayoutInflater.from(parent.context))
        holder = CommentViewHolder(commentBinding)
      }
      else -> {
        val baseView1 = LayoutInflater.from(parent.context).inflate(R.layout.empty_content, parent, false)
        holder = BaseViewHolder(baseView1)
      }
    }
    return holder
  }

  companion object {
    private const val VIEW_TYPE_ITEM = 7
    private const val VIEW_TYPE_HEADER_FOLDER = 11
    private const val VIEW_TYPE_HEADER_ITEM = 12
    private const val VIEW_TYPE_HEADER_ROLL = 13
    private const val VIEW_TYPE_HEADER_COMMENT = 14
    private const val VIEW_TYPE_COMMENT = 10
  }
}

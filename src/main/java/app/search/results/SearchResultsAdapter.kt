/*
 * Lists the search view model's mixed recent or top-hit results: section headers, "view more"
 * rows, folders, items, wraps and comments. getItemViewType maps each entry's runtime type to a
 * code, onCreateViewHolder inflates a layout for that code, and onBindViewHolder looks up the same
 * entry again and casts it to match. The adapter holds no data of its own; the count and every
 * entry come from the view model, so both must describe the same list at each call. Unknown
 * entries get code -1, an empty layout and no binding.
 */
package app.search.results

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imageload.CommentHeaderItem
import app.imageload.CommentViewHolder
import app.imageload.MyStuffViewHolder
import app.imageload.SectionViewHolder
import logging.Logger
import app.search.headers.HeaderViewHolder
import app.ui.preferences2.BaseViewHolder
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.data.HeaderViewType
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.data.ViewMoreItem
import com.tallatia.tallatia.databinding.EmptyContentBinding
import app.databinding.SearchMystuffItemBinding as SearchCardCommentBinding
import app.databinding.SearchItemBinding as SearchCardItemBinding
import app.databinding.SearchBinding as SearchViewMoreListItemBinding
import app.databinding.ImageTextBinding as SectionBinding
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class SearchResultsAdapter(
        val viewModel: SearchViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // All six header codes inflate the same header layout and holder; which header it
            // shows is decided at bind time from the entry.
            0, 1, 2, 3, 4, 5 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SectionBinding.inflate(
                        inflater
                )
                HeaderViewHolder(binding)
            }
            6 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SearchViewMoreListItemBinding.inflate(
                        inflater
                )
                SectionViewHolder(binding)
            }
            // Folders (7), items (8) and wraps (9) share one card layout and holder, and bindItem
            // receives the raw entry rather than a typed one.
            7, 8, 9 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SearchCardItemBinding.inflate(
                        inflater
                )
                MyStuffViewHolder(binding)
            }
            10 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = SearchCardCommentBinding.inflate(
                        inflater
                )
                CommentViewHolder(binding)
            }
            else -> {
                val binding = EmptyContentBinding.inflate(
                        LayoutInflater.from(parent.context)
                )
                BaseViewHolder(
                        binding.root
                )
            }
        }
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
    ) {

        when (getItemViewType(position)) {
            0, 1, 2, 3, 4, 5 -> {
                // A failed cast of the holder or the entry is caught and logged instead of
                // crashing the list, and the row keeps whatever it last showed.
                try {
                    val headerViewHolder =
                            holder as HeaderViewHolder
                    val header =
                            viewModel.getRecentOrTopResult(position) as HeaderViewType
                    headerViewHolder.bindHeader(
                            header,
                            viewModel.hasSelection,
                            viewModel.hasRecentsHeaders()
                    )
                } catch (e: Exception) {
                    // The log message reads the entry again and applies !! to it, so a null entry
                    // throws here; the inner catch logs that exception so the error path cannot
                    // crash.
                    try {
                        Logger.error(
                                "found wrong data type, found " + viewModel.getRecentOrTopResult(
                                        position
                                )!!.javaClass.name + " " + e
                        )
                    } catch (e1: Exception) {
                        Logger.exception(e1)
                    }
                }
            }
            6 -> {
                val item =
                        viewModel.getRecentOrTopResult(position)
                // A code-6 row whose entry is not a ViewMoreItem is left unbound.
                if (item is ViewMoreItem) {
                    // Number of results of this section shown on the "view more" row
                    var count: Int? = 0
                    when (item.viewType) {
                        HeaderViewType.HEADER_TOP_RECENTS_FOLDERS,
                        HeaderViewType.HEADER_TOP_HITS_FOLDERS -> {
                            // With recents headers the folder count is the number of recent
                            // folders loaded, for example 3 folders gives 3, or null with no
                            // recents result; otherwise it is the top-hits total folder count, or
                            // 0.
                            count = if (viewModel.hasRecentsHeaders()) {
                                viewModel.recentsResult?.folders?.size
                            } else {
                                viewModel.topHitsResult?.totals?.foldersCount ?: 0
                            }
                        }
                        HeaderViewType.HEADER_TOP_RECENTS_ITEMS,
                        HeaderViewType.HEADER_TOP_HITS_ITEMS -> {
                            // Items fall back the other way: the recents size falls back to 0,
                            // while the top-hits count is the loaded item list's size and can be
                            // null.
                            count = if (viewModel.hasRecentsHeaders()) {
                                viewModel.recentsResult?.items?.size ?: 0
                            } else {
                                viewModel.topHitsResult?.items?.size
                            }
                        }

                        // Rolls and comments come only from the top-hits totals; when those totals
                        // are missing the count keeps its initial 0.
                        HeaderViewType.HEADER_TOP_HITS_ROLLS -> {
                            viewModel.topHitsResult?.totals?.let { count = it.rollsCount }
                        }

                        HeaderViewType.HEADER_TOP_HITS_COMMENTS -> {
                            viewModel.topHitsResult?.totals?.let { count = it.commentsCount }
                        }
                        else -> {
                        }
                    }
                    val sectionHolder =
                            holder as SectionViewHolder
                    val viewType = item.viewType
                    val binding = sectionHolder.binding
                    binding.setItem(
                            CommentHeaderItem(
                                    binding.root.context,
                                    viewType,
                                    count
                            ))
                    binding.setViewModel(viewModel)
                    binding.executePendingBindings()
                }
            }
            7, 8, 9 -> {
                try {
                    val myStuffHolder =
                            holder as MyStuffViewHolder
                    // The entry is passed uncast, together with the special-folder info and the
                    // selection and recents flags; any exception while binding is logged and the
                    // row is left as it was.
                    myStuffHolder.bindItem(
                            viewModel, viewModel.getRecentOrTopResult(
                            position
                    ),
                            viewModel.getSpecialFoldersInfo(),
                            viewModel.hasSelection,
                            viewModel.hasRecentsHeaders()
                    )
                } catch (e: Exception) {
                    Logger.error(
                            "exception caught in while binding SearchDataViewHolder $e"
                    )
                }
            }
            10 -> {
                val commentViewHolder =
                        holder as CommentViewHolder
                // The cast matches because code 10 is returned only for Comment entries, provided
                // the entry at this position has not changed since its type was read.
                commentViewHolder.bindComment(
                        viewModel.getRecentOrTopResult(
                                position
                        ) as Comment, viewModel
                )
            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = viewModel.getRecentOrTopResult(position)
        // Each listed header value has its own code from 0 to 5; any other header value falls
        // through to -1.
        if (item is HeaderViewType) {
            when (item) {
                HeaderViewType.HEADER_TOP_RECENTS_FOLDERS -> return 0
                HeaderViewType.HEADER_TOP_RECENTS_ITEMS -> return 1
                HeaderViewType.HEADER_TOP_HITS_FOLDERS -> return 2
                HeaderViewType.HEADER_TOP_HITS_ITEMS -> return 3
                HeaderViewType.HEADER_TOP_HITS_ROLLS -> return 4
                HeaderViewType.HEADER_TOP_HITS_COMMENTS -> return 5
                else -> {
                }
            }
        } else if (item is ViewMoreItem) {
            return 6
        } else if (item is Folder2) {
            return 7
        } else if (item is Wrap) {
            // Wrap is tested before MyStuffItem, so an entry that is both gets 9 rather than 8;
            // the codes do not follow the order of the checks.
            return 9
        } else if (item is MyStuffItem) {
            return 8
        } else if (item is Comment) {
            return 10
        }
        return -1
    }

    override fun getItemCount(): Int {
        // Every position, headers and view-more rows included, is an entry of this list; the
        // adapter adds no rows of its own.
        return viewModel.recentsOrTopResults.size
    }

}

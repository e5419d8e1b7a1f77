package app.search.headers

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding
import app.search.FolderItemModel
import app.search.model.FolderItemModelType2
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.data.HeaderViewType

/**
 * Holder of a search results section header (the section layout): the header's title, icon and
 * "show in folder" line come from a FolderItemModel of the matching section type.
 */
class HeaderViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * [isInFolder] hides the "show in folder" line (while a destination is being picked for a
     * move); [isRecent] picks the recents wording over the top-hits one.
     */
    fun bindHeader(header: HeaderViewType, isInFolder: Boolean, isRecent: Boolean) {
        binding.setItem(FolderItemModel(itemView.context, sectionType(header), isRecent, isInFolder))
        binding.executePendingBindings()
    }

    /** The section type the header binding draws for each search header. */
    private fun sectionType(header: HeaderViewType): FolderItemModelType2 = when (header) {
        HeaderViewType.HEADER_TOP_RECENTS_FOLDERS -> FolderItemModelType2.RECENT_HITS_CATEGORY
        HeaderViewType.HEADER_TOP_HITS_FOLDERS -> FolderItemModelType2.RECENT_HITS_FOLDERS
        HeaderViewType.HEADER_FOLDER -> FolderItemModelType2.RECENT_FOLDERS
        HeaderViewType.HEADER_TOP_RECENTS_ITEMS -> FolderItemModelType2.RECENT_HITS_INSTANCES_CATEGORY
        HeaderViewType.HEADER_TOP_HITS_ITEMS -> FolderItemModelType2.RECENT_HITS_INSTANCES
        HeaderViewType.HEADER_ITEM -> FolderItemModelType2.RECENT_INSTANCES
        HeaderViewType.HEADER_TOP_HITS_ROLLS -> FolderItemModelType2.RECENT_HITS_BUBLUPS
        HeaderViewType.HEADER_ROLL -> FolderItemModelType2.RECENT_BUBLUPS
        HeaderViewType.HEADER_TOP_HITS_COMMENTS -> FolderItemModelType2.RECENT_HITS_COMMENTS
        HeaderViewType.HEADER_COMMENTS -> FolderItemModelType2.RECENT_NOTIFICATIONS
    }
}

package app.groupfolder.viewmodel

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MembersListHeaderBinding
import app.groupfolder.model.MemberActionListener
import app.groupfolder.model.MemberViewHolderCallbacks
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel
import folderview.ScrollCallbackHelper

/**
 * Header row of the members list: the filter/sort bar (headerBinding) and the root folder card
 * (rootFolderBinding), bound to the members view model.
 */
class SoldaBexViewHolder(
    val binding: MembersListHeaderBinding,
    filterHandler: MembersViewModel,
    sortHandler: MemberActionListener,
    rootFolderModel: MembersViewModel,
    memberHandler: MemberViewHolderCallbacks
) : RecyclerView.ViewHolder(binding.root), ScrollCallbackHelper.ScrollCallback {

    init {
        binding.headerBinding.setFilterHandler(filterHandler)
        binding.headerBinding.setSortHandler(sortHandler)
        binding.headerBinding.setMemberHandler(memberHandler)
        binding.rootFolderBinding.setViewModel(rootFolderModel)
    }

    /** The screen's own copy of the filter bar (the toolbar's) shows once this row's top has scrolled off the list. */
    override fun isScrolledPastTop(containerRect: Rect): Boolean = itemView.top < 0
}

package app.groupfolder.viewmodel

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupFolderMembersBinding5
import app.groupfolder.MemberCheckListener
import app.permissions.PermissionChangeListener
import app.permissions.PermissionChecker
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.mystuff.data.Member

/** A member row of a group folder's members list (list_item_group_folder_member_row). */
class MemberViewHolder(
    val binding: GroupFolderMembersBinding5,
    val viewModel: GroupFolderMembersViewModel,
    permissionListener: PermissionChangeListener,
    rowListener: MemberCheckListener,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.setViewModel(viewModel)
        binding.setMemberFilter(permissionListener)
        binding.setFolderSettings(rowListener)
    }

    /** Shows the member; the signed-in user's membership decides what the row lets them change. */
    fun bind(member: Member, localMember: Member) {
        binding.setSortMode(FolderActionVisibility(itemView.context, member, localMember, viewModel.isReadOnly))
        binding.setMemberItem(PermissionChecker(itemView.context, member, localMember, viewModel.folder))
        binding.executePendingBindings()
    }
}

package app.groupfolder.viewmodel

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupFolderMembersBinding4
import app.groupfolder.MemberCheckListener
import app.permissions.PermissionChangeListener
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.mystuff.data.Member

/** A pending invitation's row of a group folder's members list (list_item_group_folder_invitation_row). */
class InvitationViewHolder(
    val binding: GroupFolderMembersBinding4,
    val viewModel: GroupFolderMembersViewModel,
    permissionListener: PermissionChangeListener,
    rowListener: MemberCheckListener,
) : RecyclerView.ViewHolder(binding.root) {

    /** The signed-in user's membership, set by the adapter when it binds the row. */
    var localMember: Member? = null

    init {
        binding.setViewModel(viewModel)
        binding.setInviteCallback(permissionListener)
        binding.setFolderItem(rowListener)
    }
}

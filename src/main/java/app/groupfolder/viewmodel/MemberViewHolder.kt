package app.groupfolder.viewmodel

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupFolderMembersBinding5
import app.groupfolder.MemberCheckListener
import app.permissions.PermissionChangeListener
import app.permissions.PermissionChecker
import app.swipeactions.CustomSwipeActionButton
import app.swipeactions.SwipeableViewHolder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.mystuff.data.Member

/** A member row of a group folder's members list (list_item_group_folder_member_row). */
class MemberViewHolder(
    val binding: GroupFolderMembersBinding5,
    val viewModel: GroupFolderMembersViewModel,
    permissionListener: PermissionChangeListener,
    rowListener: MemberCheckListener,
) : RecyclerView.ViewHolder(binding.root), SwipeableViewHolder {

    /** The row's member, set when it is bound. */
    var member: Member? = null

    init {
        binding.setViewModel(viewModel)
        binding.setMemberFilter(permissionListener)
        binding.setFolderSettings(rowListener)
    }

    /** Shows the member; the signed-in user's membership decides what the row lets them change. */
    fun bind(member: Member, localMember: Member) {
        this.member = member
        binding.setSortMode(FolderActionVisibility(itemView.context, member, localMember, viewModel.isReadOnly))
        binding.setMemberItem(PermissionChecker(itemView.context, member, localMember, viewModel.folder))
        binding.executePendingBindings()
    }

    // Swiping a member's row to the start removes the member, as the invitation link row's swipe offers "Remove"
    // (GroupFolderMembersViewHolder): for a user who manages the folder's members, on a row the row's model lets them
    // act on (FolderActionVisibility: not the owner, an admin or the user's own row).
    override fun getLeftSwipeAction(): CustomSwipeActionButton? = null

    override fun getRightSwipeAction(): CustomSwipeActionButton =
        CustomSwipeActionButton(itemView.context.getString(R.string.menu_remove), R.color.error_red)

    override fun getAllowedSwipeDirections(): Int {
        val member = member ?: return 0
        if (!viewModel.isAdminSession() || viewModel.readOnly) return 0
        val folder = viewModel.folder
        if (folder != null && !folder.hasWritePermission()) return 0
        if (FolderActionVisibility(itemView.context, member, viewModel.getLocalMember(), viewModel.readOnly).visibilityFor(true) != 1) return 0
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    /** The member is selected and the removal asked for (the screen confirms it first). */
    override fun executeSwipeAction() {
        val member = member ?: return
        viewModel.clearSelection()
        viewModel.selectedMembers.add(member)
        viewModel.onDeleteClicked()
    }

    override fun resetSwipeState() {
        viewModel.refreshMembers()
    }
}

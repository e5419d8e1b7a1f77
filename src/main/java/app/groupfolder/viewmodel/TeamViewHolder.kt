/*
 * Holds a team row of a group folder's members list, with its binding, view model and two
 * listeners all set up once when the holder is built.
 */
package app.groupfolder.viewmodel

import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupFolderMembersBinding6
import app.groupfolder.MemberCheckListener
import app.permissions.PermissionChangeListener
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel

/** A team's row of a group folder's members list (list_item_group_folder_team_row). */
class TeamViewHolder(
    val binding: GroupFolderMembersBinding6,
    val viewModel: GroupFolderMembersViewModel,
    permissionListener: PermissionChangeListener,
    rowListener: MemberCheckListener,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Bound here and not per row, so a recycled holder keeps the same view model and listeners for
     * any team it shows.
     */
    init {
        binding.setViewModel(viewModel)
        binding.setFolderMemberSelection(permissionListener)
        binding.setSearchItemState(rowListener)
    }
}

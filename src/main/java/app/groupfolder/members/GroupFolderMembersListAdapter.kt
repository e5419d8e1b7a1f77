/*
 * Creates a MemberViewHolder for every view type. Binding pairs the value of z(position), cast to
 * Member, with the view model's local member, also cast to Member, so a null local member throws.
 * The items come through the base class, which is given a MemberDiffCallback, and are not read
 * from viewModel.items.
 */
package app.groupfolder.members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemGroupFolderMemberRowBinding
import app.groupfolder.MemberCheckListener
import app.groupfolder.model.MemberDiffCallback
import app.groupfolder.viewmodel.MemberViewHolder
import app.permissions.PermissionChangeListener
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.mystuff.data.Member
import t4.j3_2

/**
 * Shows only member rows of a group folder.
 */
class GroupFolderMembersListAdapter(
  val viewModel: GroupFolderMembersViewModel,
  val editingPermissionsViewListener: PermissionChangeListener,
  val rowViewListener: MemberCheckListener,
) :
  j3_2<Member, RecyclerView.ViewHolder>(MemberDiffCallback()) {

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
  ) {
    (holder as MemberViewHolder).bind(z(position) as Member, viewModel.getLocalMember() as Member)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder =
    MemberViewHolder(
      ListItemGroupFolderMemberRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
      viewModel,
      editingPermissionsViewListener,
      rowViewListener,
    )
}

/*
 * Drives a RecyclerView of a group folder's members from the view model, which supplies the item
 * count, the type at each position and the item itself. onCreateViewHolder inflates one binding
 * per type and gives each holder the view model and listeners. onBindViewHolder then asks for the
 * type again, fetches the item with getListItem, casts it to that type's class and sets row and
 * permission models built from the item, the local member and the folder. A position must report
 * the same type at create and at bind time, or the holder casts throw. Any type outside 0 to 4
 * gets an empty placeholder row, which bind leaves untouched.
 */
package app.groupfolder.members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupFolderMembersBinding3 as ListItemGroupFolderInvitationLinkRowBinding
import app.databinding.GroupFolderMembersBinding4 as ListItemGroupFolderInvitationRowBinding
import app.databinding.GroupFolderMembersBinding5 as ListItemGroupFolderMemberRowBinding
import app.databinding.GroupFolderMembersBinding6 as ListItemGroupFolderTeamRowBinding
import app.databinding.MembersListHeaderBinding
import app.groupfolder.MemberCheckListener
import app.groupfolder.GroupFolderMembersConfig as MembersHeaderModel
import app.groupfolder.MemberRowFormatter as MembersSummaryModel
import app.groupfolder.model.MemberViewHolderCallbacks
import app.groupfolder.viewmodel.MemberActionVisibility as InvitationLinkRowModel
import app.groupfolder.viewmodel.GroupFolderMembersViewHolder as InvitationLinkViewHolder
import app.groupfolder.viewmodel.OwnerCheck as InvitationRowModel
import app.groupfolder.viewmodel.InvitationViewHolder
import app.groupfolder.viewmodel.MemberViewHolder
import app.groupfolder.viewmodel.SoldaBexViewHolder as MembersHeaderViewHolder
import app.groupfolder.viewmodel.RowContext as TeamRowModel
import app.groupfolder.viewmodel.TeamViewHolder
import app.permissions.PermissionChecker as EditingPermissionsModel
import app.permissions.PermissionChangeListener
import app.ui.preferences2.BaseViewHolder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import workspace.model.Workspace as Team
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member

/**
 * The listeners are stored only to hand to holders: viewClickPopupListener reaches the header
 * alone, and the other two reach every row type.
 */
class GroupFolderMembersAdapter(
  val viewModel: GroupFolderMembersViewModel,
  val editingPermissionsViewListener: PermissionChangeListener,
  val rowViewListener: MemberCheckListener,
  val viewClickPopupListener: MemberViewHolderCallbacks,
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Reads viewModel.items on each call and keeps no copy, so any change to that list must be
   * matched by an adapter notify call.
   */
  override fun getItemCount(): Int = viewModel.items.size

  override fun getItemViewType(position: Int): Int = viewModel.getViewType(position)

  // View types: 0 member, 1 invitation, 2 invitation link, 3 header, 4 team.
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
  ) {
    // The type is asked of the view model again instead of read from holder.itemViewType, so a
    // list that changed since the holder was created makes the cast below throw.
    when (viewModel.getViewType(position)) {
      // Both the item and the local member are cast to Member, so a null local member throws here.
      0 -> {
        (holder as MemberViewHolder).bind(
          viewModel.getListItem(position) as Member,
          viewModel.getLocalMember() as Member,
        )
      }
      1 -> {
        val invitationHolder = holder as InvitationViewHolder
        val invitation = viewModel.getListItem(position) as Invitation
        val localMember = viewModel.getLocalMember()
        // Keeping the invitation as the view tag and the local member on the holder leaves them
        // there for the holder's own handlers, which this method does not call.
        invitationHolder.itemView.tag = invitation
        invitationHolder.localMember = localMember
        val binding = invitationHolder.binding
        // The row model takes the local member as fetched, possibly null, while the permissions
        // model below requires a Member.
        binding.setRowModel(InvitationRowModel(invitationHolder.itemView.context, invitation, localMember))
        binding.setPermissionsModel(
          EditingPermissionsModel(
            invitationHolder.itemView.context,
            invitation,
            localMember as Member,
            invitationHolder.viewModel.folder,
          ),
        )
        // Applied at once, as a member row's are: a row bound as it comes into view is drawn in the same frame.
        binding.executePendingBindings()
      }
      // Unlike an invitation row, a link row sets no tag or localMember, and it reads the local
      // member and folder through the holder's viewModel, which is the adapter's viewModel passed
      // at create time.
      2 -> {
        val linkHolder = holder as InvitationLinkViewHolder
        val invitation = viewModel.getListItem(position) as Invitation
        val holderViewModel = linkHolder.viewModel
        val binding = linkHolder.binding
        binding.setRowModel(
          InvitationLinkRowModel(linkHolder.itemView.context, invitation, holderViewModel.folder),
        )
        binding.setPermissionsModel(
          EditingPermissionsModel(
            linkHolder.itemView.context,
            invitation,
            holderViewModel.getLocalMember() as Member,
            holderViewModel.folder,
          ),
        )
        // Applied at once, as an invitation row's are: a row bound as it comes into view hides its check box in the same frame.
        binding.executePendingBindings()
      }
      3 -> {
        val headerHolder = holder as MembersHeaderViewHolder
        val folder = viewModel.folder
        val rootFolder = viewModel.rootFolder
        val readOnly = viewModel.isReadOnly
        val binding = headerHolder.binding
        // The header model gets the negation of isReadOnly, so a read-only view passes false as
        // its fourth argument.
        binding.membersHeader.setHeaderModel(
          MembersHeaderModel(headerHolder.itemView.context, folder, rootFolder, !readOnly),
        )
        val summary = binding.membersSummary
        // The summary model is built from the folder alone, without the root folder or the
        // read-only flag.
        summary.setSummaryModel(MembersSummaryModel(headerHolder.itemView.context, folder))
        // Both nested bindings are flushed at once, header before summary.
        binding.membersHeader.executePendingBindings()
        summary.executePendingBindings()
      }
      4 -> {
        // A team row fetches and casts the local member twice, once for each model, and it never
        // calls executePendingBindings, so its values are applied on the binding's next scheduled
        // pass.
        val teamHolder = holder as TeamViewHolder
        val team = viewModel.getListItem(position) as Team
        val holderViewModel = teamHolder.viewModel
        val binding = teamHolder.binding
        binding.setPermissionsModel(
          EditingPermissionsModel(
            teamHolder.itemView.context,
            team,
            holderViewModel.getLocalMember() as Member,
            holderViewModel.folder,
          ),
        )
        binding.setRowModel(
          TeamRowModel(teamHolder.itemView.context, team, holderViewModel.getLocalMember() as Member),
        )
      }
    }
  }

  /**
   * Each branch inflates with attachToRoot false, because RecyclerView attaches item views itself.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder =
    when (viewType) {
      0 ->
        MemberViewHolder(
          ListItemGroupFolderMemberRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
          viewModel,
          editingPermissionsViewListener,
          rowViewListener,
        )
      1 ->
        InvitationViewHolder(
          ListItemGroupFolderInvitationRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
          viewModel,
          editingPermissionsViewListener,
          rowViewListener,
        )
      2 ->
        InvitationLinkViewHolder(
          ListItemGroupFolderInvitationLinkRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
          viewModel,
          editingPermissionsViewListener,
          rowViewListener,
        )
      // The header holder receives the view model in three parameter slots, and it gets the popup
      // listener in place of the two row listeners.
      3 ->
        MembersHeaderViewHolder(
          MembersListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
          viewModel,
          viewModel,
          viewModel,
          viewClickPopupListener,
        )
      4 ->
        TeamViewHolder(
          ListItemGroupFolderTeamRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
          viewModel,
          editingPermissionsViewListener,
          rowViewListener,
        )
      else ->
        BaseViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.list_item_preference_empty, parent, false),
        )
    }
}

package velnonor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import app.databinding.MemberRowBinding
import app.databinding.MembersListHeaderBinding
import app.databinding.OrgMemberBinding
import app.databinding.VelnoNorBinding
import app.groupfolder.GroupFolderMembersConfig
import app.groupfolder.MemberCheckListener
import app.groupfolder.viewmodel.SoldaBexViewHolder
import app.groupfolder.model.MemberViewHolderCallbacks
import app.velnonor.rows.CurrentUserInvitation
import app.velnonor.rows.InvitationViewHolder
import app.velnonor.rows.MemberViewHolder
import app.velnonor.rows.OrgMemberSearchOptions as VelnoNorSearchOptions
import app.velnonor.rows.PlaceholderViewHolder
import app.velnonor.rows.ToggleVisibilityRow
import app.permissions.PermissionChecker
import app.ui.preferences2.BaseViewHolder
import app.shortcuts.ShortcutViewUtils

class MembersAdapter(
    viewModel: VelnoNorViewModel,
    viewClickPopupListener: MemberViewHolderCallbacks,
    rowClickListener: MemberCheckListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val viewModel: VelnoNorViewModel
    private val viewClickPopupListener: MemberViewHolderCallbacks
    private val rowClickListener: MemberCheckListener

    init {
        this.viewModel = viewModel
        this.viewClickPopupListener = viewClickPopupListener
        this.rowClickListener = rowClickListener
    }

    /**
     * Row types: 0 member, 1 invitation, 2 invitation link, 3 header. Any other type is not bound,
     * so the empty placeholder row from onCreateViewHolder stays blank.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is read again from the view model, so it must match getItemViewType for this
        // position or the casts in bindViewHolder fail.
        val type = viewModel.getItemType(position)
        when (type) {
            // Member row
            0 -> {
                val member = viewModel.getItem(position)
                bindViewHolder(member, type, holder)
            }

            // Invitation row
            1 -> {
                val invite = viewModel.getItem(position)
                bindViewHolder(invite, type, holder)
            }

            // Invitation link row
            2 -> {
                val openRow = viewModel.getItem(position)
                bindViewHolder(openRow, type, holder)
            }

            // Header row, bound from the view model only
            3 -> {
                bindViewHolder(null, type, holder)
            }
        }
    }

    /**
     * Binds view for a particular row kind.
     *
     * @param item     data item
     * @param type     item type.
     * @param baseHolder view holder
     */
    private fun bindViewHolder(item: Any?, type: Int, baseHolder: RecyclerView.ViewHolder) {
        when (type) {
            0 -> {
                val memberViewHolder = baseHolder as MemberViewHolder
                val member = item as Member
                // Throws if the view model has no current user or it is not a Member, including
                // when the value is null.
                val viewer = viewModel.currentUser as Member
                memberViewHolder.bindMember(member, viewer)
            }

            1 -> {
                val invitationViewHolder = baseHolder as InvitationViewHolder
                val invitation = item as Invitation
                val viewer = viewModel.currentUser as Member
                // The invitation is stored as the row's tag, so click handlers can read it from
                // the view.
                invitationViewHolder.itemView.setTag(invitation)
                val binding: VelnoNorBinding = invitationViewHolder.binding
                val context = binding.root.context
                binding.setMember(CurrentUserInvitation(context, invitation, viewer))
                val viewModel = invitationViewHolder.viewModel
                // The folder comes from the view model held by the holder, not from this adapter's
                // view model.
                val folder = viewModel.folder
                binding.setPresenter(
                    PermissionChecker(
                        context,
                        invitation,
                        viewer,
                        folder
                    )
                )
                // Applied at once: a row bound as it comes into view shows the invited address and its check box in the same frame.
                binding.executePendingBindings()
            }

            2 -> {
                val openRowViewHolder = baseHolder as PlaceholderViewHolder
                val invitationOpen = item as Invitation
                val context = openRowViewHolder.itemView.getContext()
                // The folder comes from the view model held by the holder, not from this adapter's
                // view model.
                val folder = openRowViewHolder.viewModel.folder
                val rows = ToggleVisibilityRow(context, invitationOpen, folder)
                openRowViewHolder.binding.setMember(rows)
                // Applied at once: a row bound as it comes into view hides its check box in the same frame.
                openRowViewHolder.binding.executePendingBindings()
            }

            3 -> {
                val memberFilterViewHolder = baseHolder as SoldaBexViewHolder
                val folder = viewModel.folder
                val rootFolder = viewModel.rootFolder
                // The organization filter is excluded while invitations are hidden.
                val excludeOrgFilter = !viewModel.invitationsVisible

                // Bind the root folder config row and the search options row.
                val binding: MembersListHeaderBinding = memberFilterViewHolder.binding
                val folderConfigRow = binding.rootFolderBinding
                val folderOptionsRow = binding.headerBinding
                val context = memberFilterViewHolder.itemView.context
                folderConfigRow.setSelectedItem(
                    GroupFolderMembersConfig(
                        context,
                        folder,
                        rootFolder,
                        excludeOrgFilter
                    )
                )
                folderOptionsRow.setDateHandler(VelnoNorSearchOptions(context, folder))

                // Apply the new bindings right away.
                folderConfigRow.executePendingBindings()
                folderOptionsRow.executePendingBindings()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewModel.getItemType(position)
    }

    private var selectedCount = 0
    private var sortOrder = 0

    /** A new selection count redraws the rows, so their check boxes and the header follow it. */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionCount(count: Int) {
        if (count == selectedCount) return
        selectedCount = count
        notifyDataSetChanged()
    }

    /** A new sort order redraws the rows in the order the view model now holds. */
    @SuppressLint("NotifyDataSetChanged")
    fun setSortOrder(order: Int) {
        if (order == sortOrder) return
        sortOrder = order
        notifyDataSetChanged()
    }

    /**
     * Creates the view holder for a row based on its type.
     *
     * @param parent   The parent view
     * @param viewType The view type
     * @return The view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The types must match those returned by viewModel.getItemType. Any other value gets an
        // empty placeholder row.
        return when (viewType) {
            0 -> {
                val binding: MemberRowBinding =
                    MemberRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MemberViewHolder(binding, viewModel, rowClickListener)
            }

            2 -> {
                val openRowBinding: OrgMemberBinding =
                    OrgMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlaceholderViewHolder(openRowBinding, viewModel)
            }

            1 -> {
                val invitationsBinding: VelnoNorBinding =
                    VelnoNorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InvitationViewHolder(invitationsBinding, viewModel, rowClickListener)
            }

            3 -> {
                val headerBinding: MembersListHeaderBinding =
                    MembersListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The same view model is passed for three separate parameters of the holder.
                SoldaBexViewHolder(
                    headerBinding,
                    viewModel,
                    viewModel,
                    viewModel,
                    viewClickPopupListener
                )
            }

            else -> {
                val emptyRow = ShortcutViewUtils.inflateItem(
                    parent,
                    R.layout.list_item_preference_empty,
                    parent,
                    false
                )
                BaseViewHolder(emptyRow)
            }
        }
    }

    /**
     * Gets the row count.
     *
     * @return The number of rows.
     */
    override fun getItemCount(): Int {
        // The count comes from viewModel.items, so it must agree with the positions given to
        // getItemType and getItem.
        return viewModel.items.size
    }
}

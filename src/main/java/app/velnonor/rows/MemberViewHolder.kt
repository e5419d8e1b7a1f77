/*
 * Shows one folder member row and decides whether and how it may be swiped. bindMember must run
 * before any swipe query, because it stores the member in the view tag and the parent in
 * parentMember, and getAllowedSwipeDirections reads both. The right swipe is labelled leave on the
 * user's own row when the max role is not restricted, and remove otherwise. Resetting the swipe
 * raises selfRemovalEvent for the user's own row; for any other member it queues the member in
 * pendingRemovals and writes refreshTrigger.
 */
package app.velnonor.rows

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R
import app.databinding.MemberRowBinding
import app.groupfolder.MemberCheckListener
import app.permissions.PermissionChecker
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel
import app.swipeactions.CustomSwipeActionButton
import app.swipeactions.SwipeableViewHolder
import app.sync.callbacks2.CallOutInfo
import app.util.isAdmin
import com.tallatia.tallatia.mystuff.data.Member

class MemberViewHolder(
    val binding: MemberRowBinding,
    val viewModel: VelnoNorViewModel,
    rowClickListener: MemberCheckListener
)
    : RecyclerView.ViewHolder(binding.root), SwipeableViewHolder
{
    val isTablet = binding.root.resources.getBoolean(R.bool.is_tablet_device)

    var parentMember: CallOutInfo? = null

    init {
        binding.setRoleItem(rowClickListener)
    }

    override fun executeSwipeAction() { }

    override fun getLeftSwipeAction(): CustomSwipeActionButton? { return null }

    override fun getRightSwipeAction(): CustomSwipeActionButton?
    {
        // A missing folder, UI or current member counts as unrestricted, because only an exact
        // true matches.
        val restricted = viewModel.folder?.ui?.currentMember?.isMaxRoleRestricted() == true
        binding.memberItem?.let { memberItem ->
            val context = memberItem.context
            val label =
                if (restricted == false && memberItem.folder.isMe)
                    context.getString(R.string.label_leave)
                else
                    context.getString(R.string.menu_remove)

            return CustomSwipeActionButton(label, R.color.error_red)
        }
        return null
    }

    override fun resetSwipeState() {
        binding.memberItem?.folder?.let { member ->
            if (member.isMe)
                viewModel.selfRemovalEvent.value = null
            else {
                viewModel.pendingRemovals.add(member)
                viewModel.refreshTrigger.value = null
            }
        }
    }

    override fun getAllowedSwipeDirections(): Int {
        val tag = itemView.tag

        // A swipe needs member-edit rights, a bound parent, a tagged row and an unlocked view
        // model.
        val hasOwnership =
            viewModel.canEditMembers() && parentMember != null && tag != null &&
                    viewModel.isLocked == false

        if (hasOwnership)
        {
            val currentMember = tag as Member
            // Owner rows can never be swiped.
            if (currentMember.isOwner)
                return 0

            // An owner parent allows a left swipe whatever the parent's title is and whoever the
            // row belongs to.
            if (parentMember is Member) {
                val parentMember = parentMember as Member
                if (parentMember.isOwner)
                    return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
            }

            // Otherwise the parent needs an admin title or the row must be the user's own; for
            // example, a parent without an admin title still lets users swipe their own row.
            val canEdit = parentMember!!.getTitle().isAdmin() || currentMember.isMe
            return if (canEdit)
                ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
            else
                0
        }
        return 0
    }

    fun bindMember(member: Member, parent: Member?)
    {
        itemView.tag = member
        parentMember = parent

        binding.setViewModel(viewModel)
        val context = binding.root.context
        binding.memberItem = MemberRowItem(context, member, parent, isTablet)

        binding.avatarItem = PermissionChecker(context, member, parent, viewModel.folder)

        if (member.isMe)
            // The keyed tag marks the user's own row. It must also be cleared for other members,
            // because holders are recycled.
            itemView.setTag(R.id.member_view_tag, "viewTagMe")
        else
            itemView.setTag(R.id.member_view_tag, null)

        val showByUserName = viewModel.isShowingUserNames
        binding.memberName.setShowingByUserName(showByUserName)
        binding.memberName.setMemberHelper(binding.memberItem!!)
    }
}

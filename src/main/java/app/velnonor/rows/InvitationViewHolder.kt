/*
 * Binds a pending-invitation row to the view model and supplies its swipe behaviour: a resend
 * label on the left, a revoke label on the right, and movement flags that depend on edit rights,
 * lock state and the row's own edit check. A completed swipe revokes the row's invitation.
 * Resetting the swipe puts the invitation back into pendingInvitations and writes null to
 * refreshTrigger.
 */
package app.velnonor.rows

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R
import app.databinding.VelnoNorBinding
import app.groupfolder.MemberCheckListener
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel
import app.swipeactions.CustomSwipeActionButton
import app.swipeactions.SwipeableViewHolder
import app.util.canInviteOthers

class InvitationViewHolder(
    val binding: VelnoNorBinding,
    val viewModel: VelnoNorViewModel,
    rowClickListener: MemberCheckListener
)
    : RecyclerView.ViewHolder(binding.root), SwipeableViewHolder
{
    private val isTablet = binding.root.resources.getBoolean(R.bool.is_tablet_device)

    init {
        binding.setViewModel(viewModel)
        binding.setRole(rowClickListener)
    }

    override fun executeSwipeAction() {
        // Rows whose bound member has no session are skipped, so nothing is revoked.
        val invitation = binding.member?.session ?: return
        viewModel.revokeInvitation(invitation)
    }

    override fun getLeftSwipeAction(): CustomSwipeActionButton? {
        val label = itemView.resources.getString(R.string.label_resend)
        return CustomSwipeActionButton(label, R.color.primary)
    }

    override fun getRightSwipeAction(): CustomSwipeActionButton? {
        val label = itemView.resources.getString(R.string.label_revoke)
        return CustomSwipeActionButton(label, R.color.error_red)
    }

    override fun resetSwipeState() {
        val invitation = binding.member?.session ?: return
        viewModel.pendingInvitations.add(invitation)
        viewModel.refreshTrigger.value = null
    }

    override fun getAllowedSwipeDirections(): Int {
        // All three must hold: the view model allows member edits, a current user exists, and the
        // row has a tag set.
        val hasOwnership = viewModel.canEditMembers() && viewModel.currentUser() != null && itemView.tag != null
        if (hasOwnership && viewModel.isLocked == false)
        {
            val memberRow = binding.member
            if (memberRow != null && memberRow.canEdit())
            {
                // Both directions when the invited user may invite others, otherwise only one
                val item = memberRow.item
                return if (item != null && item.getTitle().canInviteOthers())
                    ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
                else
                    ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.END)
            }
        }
        // Zero grants no swipe direction, so the row stays fixed whenever any check fails.
        return 0
    }
}

/*
 * Binds a team member row to the view model and the checkbox listener, and supplies the row's
 * swipe behaviour. Only users whose callOutInfo title counts as owner or admin in RolePermissions
 * may swipe, and only to the left. The right-side action is a remove button in error red, and no
 * left action is offered. Resetting the swipe state puts the row's member back into
 * selectedMembers and signals selectionChanged.
 */
package app.teamdetails

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.checkboxlisteners.CheckBoxChangeListener
import app.swipeactions.CustomSwipeActionButton
import app.swipeactions.SwipeableViewHolder
import app.util.RolePermissions
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel
import app.databinding.TeamMemberItemBinding

class MemberViewHolder(val binding: TeamMemberItemBinding, viewModel:TeamDetailsViewModel, listener: CheckBoxChangeListener) : RecyclerView.ViewHolder(binding.root), SwipeableViewHolder {

    init{
        binding.viewModel = viewModel
        binding.status = listener
    }

    override fun resetSwipeState() {
        val member = binding.memberItem?.member
        val viewModel = binding.viewModel
        if (member != null) {
            viewModel?.apply {
                selectedMembers.add(member)
                // Setting a null value still notifies observers that the selection changed.
                selectionChanged.value = null
            }
        }
    }

    override fun getLeftSwipeAction(): CustomSwipeActionButton? {
        return null
    }

    override fun getRightSwipeAction(): CustomSwipeActionButton? {
        val context = itemView.context
        val leaveLabel = context.getString(R.string.menu_remove)
        return CustomSwipeActionButton(leaveLabel, R.color.error_red)
    }

    override fun executeSwipeAction() {

    }

    override fun getAllowedSwipeDirections(): Int {
        val viewModel = binding.viewModel
        val role = viewModel?.callOutInfo?.getTitle()

        return if ( role != null && (RolePermissions.isOwner(role) || RolePermissions.isAdmin(role)) ) {
            // The drag flags are 0, so rows cannot be dragged, and the swipe flags allow LEFT
            // only.
            ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
        } else {
            0
        }
    }
}

/*
 * Backs a placeholder row in the member list that offers only a left swipe, labelled remove.
 * Completing the swipe does nothing by itself, and resetting it writes null to swipeResetEvent.
 */
package app.velnonor.rows

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R
import app.databinding.OrgMemberBinding
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel
import app.swipeactions.CustomSwipeActionButton
import app.swipeactions.SwipeableViewHolder

class PlaceholderViewHolder(
    val binding: OrgMemberBinding,
    val viewModel: VelnoNorViewModel
)
    : RecyclerView.ViewHolder(binding.root), SwipeableViewHolder
{
    init {
        binding.setViewModel(viewModel)
    }

    override fun executeSwipeAction() { }

    override fun getLeftSwipeAction(): CustomSwipeActionButton? { return null }

    override fun getRightSwipeAction(): CustomSwipeActionButton? {
        val context = itemView.context
        val label = context.getString(R.string.menu_remove)
        return CustomSwipeActionButton(label, R.color.error_red)
    }

    override fun resetSwipeState() { viewModel.swipeResetEvent.value = null }

    override fun getAllowedSwipeDirections(): Int {

        // A missing folder passes the write check, because only an explicit false from
        // hasWritePermission blocks the swipe. Member-edit rights and an unlocked view model are
        // still required.
        val isAllowed = viewModel.canEditMembers() && viewModel.isLocked == false &&
                viewModel.folder?.hasWritePermission() != false

        return if (isAllowed)
            ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
        else
            0
    }
}

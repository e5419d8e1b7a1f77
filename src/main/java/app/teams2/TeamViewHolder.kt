/*
 * A team row holder that binds the shared view model into its layout and supplies swipe behavior.
 * Only owners or admins, judged by the title of the call-out info, get the left swipe flag. The
 * swipe button is red and reads delete or remove depending on canDelete. There is no left action,
 * and executing a swipe does nothing.
 */
package app.teams2

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MediaDetailBinding
import app.swipeactions.CustomSwipeActionButton
import app.swipeactions.SwipeableViewHolder
import app.sync.callbacks2.CallOutInfo
import app.util.RolePermissions
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.teams.ui.BaseTeamListViewModel

class TeamViewHolder(
    val binding: MediaDetailBinding,
    baseViewModel: BaseTeamListViewModel,
    val canDelete: Boolean,
    val callOutInfo: CallOutInfo?
) :
    RecyclerView.ViewHolder(binding.root), SwipeableViewHolder {

    init {
        binding.setMedia(baseViewModel)
    }

    override fun getLeftSwipeAction(): CustomSwipeActionButton? {
        return null
    }

    override fun executeSwipeAction() {

    }

    override fun resetSwipeState() {
        // This does nothing when either bound model or the current team is null; otherwise it
        // reports the team to the state model as sync finished.
        binding.detailsModel?.currentTeam?.let { binding.stateModel?.onSyncFinished(it) }
    }

    override fun getAllowedSwipeDirections(): Int {
        // A null callOutInfo, or a title that is neither owner nor admin, yields 0 and disables
        // swiping entirely.
        return if (callOutInfo != null && (RolePermissions.isOwner(callOutInfo.getTitle()) || RolePermissions.isAdmin(
                callOutInfo.getTitle()
            ))
        ) {
            ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
        } else {
            0
        }
    }

    override fun getRightSwipeAction(): CustomSwipeActionButton {
        val text =
            if (this.canDelete) itemView.resources.getString(R.string.menu_delete) else itemView.resources.getString(
                R.string.menu_remove
            )
        return CustomSwipeActionButton(text, R.color.error_red)
    }
}

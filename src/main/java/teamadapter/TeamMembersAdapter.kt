/*
 * Shows a team's members in a RecyclerView, reading the list straight from the view model so that
 * the count and each row follow its current contents.
 */
package teamadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkboxlisteners.CheckBoxChangeListener
import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel
import app.databinding.TeamMemberItemBinding
import app.teamdetails.MemberItem
import app.teamdetails.MemberViewHolder

class TeamMembersAdapter(
    val viewModel: TeamDetailsViewModel,
    val listener: CheckBoxChangeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return viewModel.members.size
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast holds. A null entry returns early,
     * and the holder keeps its previous binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MemberViewHolder
        val memberItem = viewModel.members[position] ?: return
        viewHolder.binding.memberItem = MemberItem(holder.itemView.context, memberItem)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; each holder also receives
     * the view model and the checkbox listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MemberViewHolder(
            binding = TeamMemberItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            viewModel = viewModel,
            listener = listener
        )
    }
}

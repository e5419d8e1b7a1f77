/*
 * Shows the view model's teams as RecyclerView rows. Each row is inflated through data binding and
 * wrapped in a TeamViewHolder that gets the view model, the compact flag and callOutInfo. Binding
 * then gives the row a TeamListParams built from its context, the team and the holder's canDelete.
 */
package app.teams.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.teams2.TeamListParams
import app.teams2.TeamViewHolder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.teams.ui.BaseTeamListViewModel
import app.databinding.MediaDetailBinding as ListItemTeamInTeamListBinding

class TeamListAdapter(val viewModel: BaseTeamListViewModel, val compact: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return viewModel.teams.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes viewModel.teams directly, so it is valid only while that list still
        // has the size last returned by getItemCount.
        val item = viewModel.teams[position]
        (holder as TeamViewHolder).binding.setDetails(TeamListParams(holder.itemView.context, item, holder.canDelete))
        // Applied at once: a row bound as it comes into view is drawn with the team's name, not empty for a frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding: ListItemTeamInTeamListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_team_in_team_list,
            parent,
            false
        )
        val holder =
            TeamViewHolder(binding, viewModel, compact, viewModel.callOutInfo)
        return holder
    }
}

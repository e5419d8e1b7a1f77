/*
 * Feeds paged Member items into a RecyclerView through Paging's diffing adapter. It binds each
 * item to a MemberViewHolder together with the view model's current user. getItemViewType sorts
 * items into numeric codes, but onCreateViewHolder ignores the code and builds the same member row
 * for each one.
 */
package velnonor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.app.presentation.features.organization.members.ui.VelnoNorViewModel
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import app.databinding.MemberRowBinding
import app.groupfolder.MemberCheckListener
import app.zentavo.members.DefaultMyStuffItem
import app.groupfolder.model.MemberDiffCallback
import app.velnonor.rows.MemberViewHolder
import androidx.paging.PagingDataAdapter
import util.AppUtils
import workspace.model.Workspace

class MembersListAdapter(
    viewModel: VelnoNorViewModel,
    rowClickListener: MemberCheckListener
) :
    PagingDataAdapter<Member, RecyclerView.ViewHolder>(MemberDiffCallback()) {
    private val viewModel: VelnoNorViewModel
    private val rowClickListener: MemberCheckListener

    init {
        this.viewModel = viewModel
        this.rowClickListener = rowClickListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a MemberViewHolder for every view type.
        val row = holder as MemberViewHolder
        // Requires a loaded, non-null Member at this position.
        val member = getItem(position) as Member
        // The viewer may be null here, unlike the member.
        val viewer = viewModel.currentUser as Member?
        row.bindMember(member, viewer)
    }

    /**
     * Creates the view holder for a row based on its type.
     *
     * @param parent   The parent view
     * @param viewType The view type
     * @return The view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: MemberRowBinding =
            MemberRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(binding, viewModel, rowClickListener)
    }

    /**
     * Sorts the item by its runtime class; any other class, including null, gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        val item: Any? = getItem(position)
        // 0 member, 1 invitation, 2 invitation link, 3 header, 4 workspace
        return if (item is Member) {
            0
        } else if (item is Invitation) {
            // An invitation whose open-link accept URL is not blank is a link row (2); for
            // example, a blank URL gives a plain invitation row (1).
            if (AppUtils.isNotBlank((item as Invitation?)!!.openLinkAcceptUrl)) 2 else 1
        } else if (item is DefaultMyStuffItem) {
            3
        } else if (item is Workspace) {
            4
        } else {
            -1
        }
    }
}

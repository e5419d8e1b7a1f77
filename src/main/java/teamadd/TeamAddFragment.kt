/*
 * Team picker dialog built on the contact picker. onCreate wires a fragment-scoped
 * TeamAddViewModel to the lifecycle, dispatchers and organization repository, and takes the parent
 * fragment as listener. Valid input goes to addTeams, each teams value reaches the listener, and
 * the selection is the view model's own set.
 */
package teamadd

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.contacts3.ContactItem
import app.teams2.TeamAvatarSpan
import app.ui.spans.UsernamePopupSpan
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.teams.add.team.TeamAddViewModel
import contacts.picker.ContactPickerDialog
import util.AppUtils
import workspace.model.Workspace

class TeamAddFragment : ContactPickerDialog() {
    lateinit var viewModel: TeamAddViewModel
    private lateinit var teamAddListener: TeamAddListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[TeamAddViewModel::class.java]
        lifecycle.addObserver(viewModel)
        setDispatchers(viewModel)
        viewModel.apply {
            // fetchOrganizationTeams reads organizationRepo, so it has to be assigned before any
            // teams fetch runs.
            organizationRepo = this@TeamAddFragment.organizationRepo
        }
        // Throws if this dialog has no parent fragment or the parent does not implement
        // TeamAddListener.
        teamAddListener = requireParentFragment() as TeamAddListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        input.setSupportsTeam(true)
        binding.userSearchState = TeamAddLabelsImpl(requireContext())
        return view
    }

    override fun onContactsChanged() {
        if (input.hasValidPopups()) {
            showError(AppUtils.createLinkItem(getString(R.string.label_error_invalid_team_names)))
        } else {
            viewModel.addTeams(input.getValidContacts())
        }
    }

    /**
     * Span for a team that is not part of the organization
     */
    override fun createSpan(index: Int, text: String?): ClickableSpan {
        // The text argument is not used, so every flagged entry gets the same not-in-organization
        // message.
        return UsernamePopupSpan(
            index,
            getString(R.string.label_team_is_not_part_of_organization)
        )
    }

    override fun getSpansForContact(index: Int, contact: ContactItem): List<ClickableSpan> {
        val teamAvatarSpan = ArrayList<ClickableSpan>()
        // Non-team contacts get an empty list, so only teams carry an avatar span.
        if (contact is Workspace) {
            teamAvatarSpan.add(TeamAvatarSpan(index, contact))
        }
        return teamAvatarSpan
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val symbols = ArrayList<String>().apply {
            add("@@")
            add("@")
        }
        // contactPickList is filled by fetchOrganizationTeams, which removes the teams the current
        // member already belongs to.
        showSuggestions(viewModel.contactPickList)
        observeViewModel(viewModel)
        // Bound to viewLifecycleOwner, so the observer is dropped with the view and not doubled
        // when the view is recreated.
        viewModel.teams.observe(viewLifecycleOwner) {
            teamAddListener.onTeamsSelected(it)
        }
    }
    /**
     * Returns the view model's set itself, not a copy; after a fetch it holds every fetched team
     * except the member's own.
     */
    override val selectedContacts: HashSet<ContactItem> get() {
        return viewModel.selectedContactSet
    }
}

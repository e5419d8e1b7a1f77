/*
 * Hosts the organization team list and routes user actions, dialog results and lifecycle callbacks
 * into a TeamOrgListViewModel. onCreate obtains the view model and gives it repositories,
 * schedulers and dispatchers. onViewCreated binds the header display and adapter, then observes
 * view model events to open the edit, details and warning dialogs. A created team is added
 * locally, while a confirmed delete runs on the background dispatcher and then updates the lists
 * and counts on the main thread.
 */
package app.teams2

import com.tallatia.tallatia.app.presentation.base.ViewModelInitializer
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.teams.list.TeamListAdapter
import app.teamdetails.TeamDetailsDialogFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.teams.ui.TeamOrgListViewModel
import editteam.ui.EditTeamDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ActionListener
import navigation.RefreshableHost
import util.AppUtils
import workspace.model.Workspace

class TeamOrgListFragment : TeamListFragment(), ActionListener {
    /**
     * Set in onCreate, and used by every callback after that; reading it earlier throws because
     * the property is lateinit.
     */
    lateinit var viewModel: TeamOrgListViewModel

    override fun onTeamChanged(team: Workspace) {
        viewModel.selectTeam(team)
    }

    override fun onSelectOrg(query: String) {
        viewModel.searchQuery = query
        viewModel.applySearchFilter()
    }

    /**
     * Adds the team to both the full and the visible lists and reapplies the current search
     * filter. Setting dismissEvent notifies its observer, so the host activity refreshes, and the
     * list refresh is then requested.
     */
    override fun onItemOpened(team: Workspace) {
        val newOrgs = ArrayList<Workspace>()
        newOrgs.add(team)
        viewModel.allTeams.addAll(newOrgs)
        viewModel.visibleTeams.addAll(newOrgs)
        // The header's team count goes up by the created team, as a delete takes it down.
        viewModel.teamCount += 1
        viewModel.dismissEvent.value = null
        viewModel.applySearchFilter()

        viewModel.refreshTeamList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider scoped to this fragment returns the same instance across configuration
        // changes. The repositories are assigned after initialization and registration.
        viewModel =
            ViewModelProvider(this).get(TeamOrgListViewModel::class.java)
        viewModel.let { ViewModelInitializer.initialize(it) }
        registerViewModel(viewModel)
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        viewModel.zentaVoRepo = zentaVoRepo
        viewModel.teamRepo = teamRepo
    }

    override fun onReset() {
        viewModel.searchQuery = ""
        viewModel.applySearchFilter()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onFirstBundle(requestCode: Int, bundle: Bundle?) {
        // Only a result from the delete dialog is handled: the pending team is cleared without
        // deleting it, and the whole list is redrawn.
        if (requestCode == dialogType) {
            viewModel.teamToDelete = null
            binding.teamList.adapter?.notifyDataSetChanged()
        }
    }

    override fun onListReady() {
        viewModel.reloadTeams()
    }

    override fun onKeyboardVisibilityChanged(keyboardHeight: Int, isVisible: Boolean) {
        super.onKeyboardVisibilityChanged(keyboardHeight, isVisible)
        // The keyboard state is stored on the view model after the base class has handled the
        // change.
        this.viewModel.isKeyboardVisible = isVisible
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The display reads the view model on every call, so it is created only after onCreate has
        // set the view model.
        binding.item = TeamListDisplay(requireContext(), viewModel)
        binding.teamList.adapter = TeamListAdapter(viewModel, true)
        observeViewModel(viewModel)

        // Each update replaces the header display so its bound values are recomputed, then redraws
        // every row and rebinds all bindings.
        viewModel.teamsUpdated.observe(viewLifecycleOwner) {
            binding.item = TeamListDisplay(requireContext(), viewModel)
            binding.teamList.adapter?.notifyDataSetChanged() ?: Unit
            binding.invalidateAll()
        }

        this.viewModel.editTeamEvent.observe(viewLifecycleOwner) {
            val folder = it
            EditTeamDialogFragment.Factory.newInstance(
                theTeam = null as Workspace?,
                theFolder = folder
            ).showDialogFragment(
                childFragmentManager,
                EditTeamDialogFragment::class.simpleName
            )
        }

        this.viewModel.teamDetailsEvent.observe(viewLifecycleOwner) {
            val team = it
            val folder = this.viewModel.currentFolder
            // The details dialog opens only when a current folder is set; otherwise the event is
            // ignored.
            if (folder != null) {

                TeamDetailsDialogFragment.Factory.newInstance(team, folder, this.viewModel.permissions)
                    .showDialogFragment(
                        childFragmentManager, TeamDetailsDialogFragment::class.simpleName
                    )
            }
        }

        this.viewModel.showRemoveWarningEvent.observe(viewLifecycleOwner) {
            showWarningDialog(getString(R.string.alert_remove_team_from_organization))
        }

        // Lets the hosting activity refresh its content when the team list changes
        this.viewModel.dismissEvent.observe(viewLifecycleOwner) {
            (activity as? RefreshableHost)?.refreshContent()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSecondBundle(requestCode: Int, bundle: Bundle?) {
        if (requestCode == dialogType) {
            // The team is captured before the launch, so the coroutine deletes that team even if
            // teamToDelete changes later.
            val team = viewModel.teamToDelete
            if (team != null) {
                // Lists and counts change only after the repository delete returns. On failure,
                // loading is cleared and the error is shown, leaving the lists and counts as they
                // were.
                viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                    viewModel.loading.postValue(true)
                    try {
                        viewModel
                            .teamRepo
                            .deleteTeam(team.token, AppUtils.generateRandomOpId())
                        viewModel.loading.postValue(false)
                        // The list and count changes run on the main thread, and the update and
                        // dismiss events are posted from there.
                        withContext(Dispatchers.Main) {
                            viewModel.allTeams.remove(team)
                            viewModel.visibleTeams.remove(team)
                            viewModel.teamCount -= 1
                            viewModel.visibleCount -= 1
                            viewModel.teamsUpdated.postValue(null)
                            viewModel.dismissEvent.postValue(null)
                        }
                    } catch (e: Exception) {
                        viewModel.loading.postValue(false)
                        viewModel.showError(e)
                    }
                }
            }
            // This redraw runs at once, before the background delete has finished.
            binding.teamList.adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemClosed(team: Workspace) {
        viewModel.selectTeam(team)
    }
}

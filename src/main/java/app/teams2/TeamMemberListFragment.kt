/*
 * A fragment that lists teams for the view model's selected member. It is backed by a
 * TeamMemberListViewModel that is created in onCreate and given the injected repositories. The
 * team-add, search and reset callbacks edit the view model's team lists or query and then
 * refilter. The second dialog bundle removes the selected member from the selected team on the
 * background dispatcher and updates the lists on the main thread. onViewCreated installs the
 * empty-state item and the adapter, then observes events to rebuild the empty state, open the
 * team-add dialog, warn before removal and hide the parent's loading indicator.
 */
package app.teams2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di.AppComponent
import com.tallatia.tallatia.app.presentation.base.ViewModelInitializer
import app.teams.list.TeamListAdapter
import loading.LoadingListener
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.teams.ui.TeamMemberListViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import teamadd.TeamAddFragment
import teamadd.TeamAddListener
import util.AppUtils
import workspace.model.Workspace

class TeamMemberListFragment : TeamListFragment(), TeamAddListener {

    /**
     * Set in onCreate; every callback and observer here reads it, so none of them may run earlier.
     */
    lateinit var viewModel: TeamMemberListViewModel

    override fun onTeamsSelected(teamList: List<Workspace>) {
        viewModel.allTeams.addAll(teamList)
        viewModel.displayedTeams.addAll(teamList)
        // setValue delivers at once on the main thread, and the dismiss observer in onViewCreated
        // then hides the parent's loading indicator.
        viewModel.dismissEvent.setValue(null)
        viewModel.applyFilter()
        viewModel.applyFilterKeepState()
    }

    override fun onSelectOrg(query: String) {
        viewModel.searchQuery = query
        viewModel.applyFilter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as Tallatia).component.inject(this)
        viewModel = ViewModelProvider(this).get(TeamMemberListViewModel::class.java)
        ViewModelInitializer.initialize(viewModel)
        registerViewModel(viewModel)
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        viewModel.zentaVoRepo = zentaVoRepo
        viewModel.teamRepo = teamRepo
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onFirstBundle(requestCode: Int, data: Bundle?) {
        // Bundles with other request codes are ignored; clearing the selected team is followed by
        // a full list redraw.
        if (requestCode == dialogType) {
            viewModel.selectedTeam = null
            binding.teamList.adapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSecondBundle(requestCode: Int, data: Bundle?) {
        if (requestCode == dialogType) {
            val team = viewModel.selectedTeam
            val member = viewModel.selectedMember
            // If either selection is missing, nothing is removed, but the list is still redrawn
            // below.
            if (team != null && member != null) {
                // Removes the member from the selected team in the background
                viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                    try {
                        viewModel.isLoading.postValue(true)
                        val removed = viewModel.teamRepo.removeMembers(
                            arrayListOf(member),
                            team.token,
                            AppUtils.generateRandomOpId(),
                            "Delete team"
                        )
                        viewModel.isLoading.postValue(false)
                        // The team lists are changed and refiltered on the main thread, and any
                        // warning is posted afterwards from the background.
                        withContext(Dispatchers.Main) {
                            viewModel.allTeams.remove(team)
                            viewModel.displayedTeams.remove(team)
                            viewModel.dismissEvent.postValue(null)
                            viewModel.applyFilter()
                        }
                        removed.warningInfo?.let { viewModel.warningEvent.postValue(it) }
                    } catch (e: Exception) {
                        viewModel.isLoading.postValue(false)
                        viewModel.handleError(e)
                    }
                }
            }
            // This runs right after the launch, without waiting for the removal coroutine to
            // finish.
            binding.teamList.adapter?.notifyDataSetChanged()
        }
    }

    override fun onReset() {
        viewModel.searchQuery = ""
        viewModel.applyFilter()
    }

    override fun onListReady() {
        viewModel.reloadMembers()
    }

    override fun onKeyboardVisibilityChanged(keyboardHeight: Int, isVisible: Boolean) {
        super.onKeyboardVisibilityChanged(keyboardHeight, isVisible)
        viewModel.isKeyboardVisible = isVisible
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        binding.setItem(TeamListEmptyAdapter(context, viewModel))
        binding.teamList.adapter = TeamListAdapter(viewModel, false)
        this.observeViewModel(viewModel)
        viewModel.listUpdatedEvent.observe(
            viewLifecycleOwner,
            Observer<Void> {
                // A new empty-state object is bound on each update so its messages reflect current
                // counts, and invalidateAll makes every binding expression re-evaluate.
                binding.setItem(TeamListEmptyAdapter(requireContext(), viewModel))
                binding.teamList.adapter?.notifyDataSetChanged()
                binding.invalidateAll()
            })
        viewModel.showAddTeamEvent.observe(viewLifecycleOwner, Observer<Folder2> {
            // The event is dropped when no member is selected; otherwise the emitted folder and
            // the member are passed as parcelable arguments.
            val member = viewModel.selectedMember ?: return@Observer
            val fragment = TeamAddFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("key_parcel_folder", it)
                putParcelable("key_member", member)
            }
            fragment.show(
                childFragmentManager,
                TeamAddFragment::class.java.name
            )
        })
        viewModel.confirmRemoveEvent.observe(
            viewLifecycleOwner,
            Observer<Void> {
                val message = getString(R.string.alert_remove_member_from_team)
                this.showWarningDialog(message)
            })
        // as? yields null when the parent is not a LoadingListener, and the event then does
        // nothing.
        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer<Void> {
            (this.parentFragment as? LoadingListener)?.hideLoading()
        })
    }

    companion object {
        const val defaultRequestCode = 0
    }
}

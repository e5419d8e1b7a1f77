/*
 * Shows a team's members in a dialog by wiring a view model to the layout and reacting to its
 * LiveData events. onCreate injects the repositories and hands them to the view model, so it must
 * run before the view is built. onViewCreated then observes events that redraw the list, open the
 * add-member and edit-team dialogs, show errors or dismiss the dialog. Member removal goes through
 * a warning alert, and its answer comes back through onFirstBundle or onSecondBundle under
 * requestCode. Team changes are passed on to the parent fragment.
 */
package app.teamdetails

import app.alerts2.GenericAlertDialogFragment
import app.alerts2.GenericAlertDialogFragment.GenericAlertDialogBuilder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import app.sync.callbacks2.CallOutInfo
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member
import app.databinding.TeamDetailsBinding2
import editteam.ui.EditTeamDialogFragment
import errors.ErrorFactory
import app.zentavo.ZentaVoRepo
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.ui.common.KeyboardVisibilityListener
import app.ui.common.KeyboardWatcher
import kotlinx.coroutines.launch
import listeners2.ActionListener
import app.teams.member.MemberAddFragment
import app.teams.member.MemberAddListener
import app.checkboxlisteners.CheckBoxChangeListener
import app.notice.NoticeType
import app.organization2.OrganizationRepository
import app.swipeactions.SwipeActionCallback
import app.swipeactions.SwipeStateListener
import listeners.ActionListener as TeamListener
import teamadapter.TeamMembersAdapter
import app.teams.TeamRepo
import app.util.DialogWindowUtils
import workspace.model.Workspace

/**
 * Acts as the listener for list checkboxes, search view actions, keyboard visibility, team edits
 * and member additions, so most of its overrides are callbacks from those parts.
 */
class TeamDetailsDialogFragment : BaseDialogFragment(), CheckBoxChangeListener,
    ActionListener, KeyboardVisibilityListener, TeamListener,
    MemberAddListener {

    @Inject
    lateinit var teamRepo: TeamRepo

    @Inject
    lateinit var zentaVoRepo: ZentaVoRepo

    @Inject
    lateinit var organizationRepo: OrganizationRepository

    /**
     * Created in onCreate and filled with the injected repositories there, so it is only usable
     * from onCreate on.
     */
    lateinit var viewModel: TeamDetailsViewModel
    lateinit var binding: TeamDetailsBinding2

    /**
     * The parent fragment. Member and team changes are forwarded to it.
     */
    lateinit var membersAddedListener: MemberAddListener

    /**
     * Attached in onViewCreated and detached in onDestroyView, so it lives only as long as the
     * view.
     */
    private var progressHelper: KeyboardWatcher? = null

    /**
     * Bundle key for whether the search view was showing. It is written in onSaveInstanceState and
     * read in onViewStateRestored.
     */
    private val searchStateKey = "parcelSearchViewState"
    /**
     * Tags the remove-members alert, so the bundle callbacks can tell its answer from others.
     */
    private val requestCode = 1

    override fun getThemeResId() = R.style.Theme_App_FullScreenOnPhoneDialogOnTablet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as Tallatia).getComponent().inject(this)

        viewModel = ViewModelProvider(this).get(TeamDetailsViewModel::class.java)
        // Registers the view model as a lifecycle observer, so it gets this fragment's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        viewModel.teamRepo = teamRepo
        viewModel.zentaVoRepo = zentaVoRepo
        viewModel.organizationRepo = organizationRepo
        // requireParentFragment throws if there is no parent, and the cast throws if the parent
        // does not implement MemberAddListener.
        membersAddedListener = requireParentFragment() as MemberAddListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TeamDetailsBinding2.inflate(LayoutInflater.from(context), container, false)
        // Takes the team and folder references as they are now. The refreshRequested observer
        // builds a new one whenever these may have changed.
        binding.member = MemberRowState(
            requireContext(), viewModel.team, viewModel.currentFolder, viewModel.selectable
        )
        binding.viewModel = viewModel
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressHelper = KeyboardWatcher()
        // Passes this as the listener, so keyboard changes arrive in onKeyboardVisibilityChanged.
        progressHelper!!.attach(requireActivity(), null, this)

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.searchView.listener = this
        binding.refreshLayout.setOnRefreshListener { viewModel.reload() }

        binding.membersList.adapter = TeamMembersAdapter(viewModel, this)
        binding.membersList.addItemDecoration(
            DividerItemDecoration(
                requireContext(), DividerItemDecoration.VERTICAL
            )
        )

        val swipeActionCallback = SwipeActionCallback(
            requireContext(),
            object : SwipeStateListener {
                override fun onActiveChanged(active: Boolean) {
                    // Turns pull-to-refresh off while a row is being swiped, so the two gestures
                    // do not compete, and turns it back on afterwards.
                    binding.refreshLayout.isEnabled = !active
                }
            }
        )
        ItemTouchHelper(swipeActionCallback).attachToRecyclerView(binding.membersList)

        viewModel.flagStates
            .observe(viewLifecycleOwner, Observer {
                // A false flag also stops the pull-to-refresh spinner started by a manual reload.
                // The progress indicator follows the flag either way.
                if (!it) binding.refreshLayout.isRefreshing = false
                setProgressVisible(it)
            })

        viewModel.errors
            .observe(viewLifecycleOwner, Observer { showError(it) })

        viewModel.refreshRequested
            .observe(viewLifecycleOwner, Observer {
                // Rebuilds the row state, redraws every row and flushes the bindings at once. This
                // makes changes to the team or folder visible.
                binding.member = MemberRowState(
                    requireContext(), viewModel.team, viewModel.currentFolder, viewModel.selectable
                )
                binding.membersList.adapter?.notifyDataSetChanged()
                binding.executePendingBindings()
            })

        viewModel.loadingFinished.observe(viewLifecycleOwner, Observer {
            // Any emission closes the dialog. The emitted value is ignored.
            dismiss()
        })

        viewModel.addMemberRequested
            .observe(viewLifecycleOwner, Observer {
                // Nothing is shown while the view model has no current folder. Otherwise the
                // emitted value goes to the add dialog.
                viewModel.currentFolder?.let { group ->
                    MemberAddFragment.newInstance(
                        group, it
                    )
                        .showDialogFragment(childFragmentManager, MemberAddFragment::class.java.name)
                }
            })

        viewModel.editTeamRequested
            .observe(viewLifecycleOwner, Observer {
                // Expects currentFolder to be set whenever an edit is requested.
                EditTeamDialogFragment.newInstance(it, viewModel.currentFolder!!)
                    .showDialogFragment(
                        childFragmentManager, EditTeamDialogFragment::class.simpleName
                    )
            })

        viewModel.selectionChanged.observe(viewLifecycleOwner, Observer {
            // Only flushes pending bindings. Rows are not redrawn here.
            binding.executePendingBindings()
        })

        viewModel.warningErrors
            .observe(viewLifecycleOwner, Observer { showMessage(it, NoticeType.WARNING, 0) })

        viewModel.teamChanged
            .observe(viewLifecycleOwner, Observer { membersAddedListener.onTeamChanged(it) })

        // The emitted value is ignored. The same fixed message is always shown.
        viewModel.accessErrors.observe(viewLifecycleOwner, Observer {
            showMessage(
                ErrorFactory.fromMessage(getString(R.string.label_cannot_access_team_details)),
                NoticeType.ERROR,
                -1
            )
        })

        // Asks for confirmation before removing members. The selection count is used both to pick
        // the plural form and as its number: with 3 selected, the quantity string for 3 fills the
        // message.
        viewModel.removeMembersRequested.observe(viewLifecycleOwner) { event ->

            val builder = GenericAlertDialogBuilder()
            builder.type = NoticeType.WARNING.ordinal
            builder.message = getString(
                R.string.alert_remove_multiple_members_from_team,
                this.resources.getQuantityString(
                    R.plurals.member,
                    viewModel.selectedMembers.size,
                    viewModel.selectedMembers.size
                )
            )
            builder.positiveText = getString(R.string.menu_remove)
            builder.positiveButtonColor = R.color.error_red
            // Ties the alert's answer back to onFirstBundle and onSecondBundle.
            builder.requestCode = requestCode
            val dialog: GenericAlertDialogFragment = builder.build()
            dialog.showDialogFragment(childFragmentManager,GenericAlertDialogFragment::class.java.name)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onFirstBundle(code: Int, bundle: Bundle?) {
        // Answers carrying any other code are ignored.
        if (code == requestCode) {
            // Drops the whole selection and redraws, so no checkbox stays checked.
            viewModel.selectedMembers.clear()
            binding.membersList.adapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSecondBundle(code: Int, bundle: Bundle?) {
        if (code == requestCode) {
            val model = viewModel
            // The removal runs on the view model's background dispatcher inside viewModelScope.
            // The list is redrawn right away, without waiting for the coroutine to finish.
            model.viewModelScope.launch(model.backgroundDispatcher) {
                model.removeSelectedMembers()
            }
            binding.membersList.adapter?.notifyDataSetChanged()
        }
    }

    override fun onApply() {
        binding.hintText.visibility = View.GONE
    }

    override fun onSelectOrg(query: String) {
        // Stores the query first, because search() reads it from the view model.
        viewModel.searchQuery = query
        viewModel.search()
    }

    override fun onCancel() {
        hideKeyboardFromView(this.binding.searchView.editText)
    }

    override fun onStart() {
        super.onStart()
        // Sizing is applied in onStart because the dialog's window is only there by then. Without
        // a dialog or window, nothing happens.
        dialog?.let { safeDialog ->
            safeDialog.window?.let { safeWindow ->
                DialogWindowUtils.applyTabletDialogSize(requireContext(), safeWindow)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The safe call falls back to false when there is no search view.
        val visible = binding.searchView?.isSearchVisible() ?: false
        outState.putBoolean(searchStateKey, visible)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            val visible = it.getBoolean(searchStateKey, false)

            // A saved visible search is reset 300 ms later on the main thread. The subscription
            // goes into disposables so it can be disposed with the fragment.
            if (visible) {
                Completable.timer(300, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onReset() }?.let { disposables.add(it) }
            }
        }
    }

    override fun onReset() {
        // Clears the query and runs the search again, so the full list comes back.
        viewModel.searchQuery = ""
        viewModel.search()
    }

    override fun onKeyboardVisibilityChanged(visibility: Int, visible: Boolean) {
        // An open keyboard makes rows selectable and hides the invite button. A closed keyboard
        // does the opposite.
        viewModel.selectable = visible
        if (visible) binding.inviteButton.visibility = View.GONE
        else binding.inviteButton.visibility = View.VISIBLE
    }

    override fun onRemove() {
        binding.hintText.visibility = View.VISIBLE
        showKeyboardFor(binding.searchView.editText)
    }

    override fun onDestroyView() {
        // Detaches before super so the watcher stops calling back into a view that is being torn
        // down.
        progressHelper?.detach()
        super.onDestroyView()
    }

    override fun onTeamChanged(team: Workspace) {
        // Reloads this dialog's data and also tells the parent, so both views pick up the change.
        viewModel.reload()
        membersAddedListener.onTeamChanged(team)
    }

    override fun onItemOpened(team: Workspace) {}

    override fun onItemClosed(team: Workspace) {
        // Copies the edited fields into the view model's team object. Setting refreshRequested
        // then fires the observer that rebuilds the binding. Nothing happens if there is no team.
        viewModel.team?.let {
            it.name = team.name
            it.description = team.description
            it.avatar = team.avatar
            viewModel.refreshRequested.value = null
        }
    }

    companion object Factory {
        private const val DEFAULT_REQUEST_CODE = 0
        fun newInstance(
            team: Workspace,
            currentFolder: Folder2,
            currentUser: CallOutInfo?
        ): TeamDetailsDialogFragment {
            // Arguments are passed in a Bundle under fixed keys, so a recreated fragment gets them
            // back.
            val fragment = TeamDetailsDialogFragment()
            val args: Bundle = Bundle().apply {
                putParcelable("parcel_team", team)
                putParcelable("key_parcel_folder", currentFolder)
                // The current user is stored only when it is a Workspace or a Member. A null or
                // any other CallOutInfo leaves the key absent.
                if (currentUser is Workspace) putParcelable("parcelCurrentUser", currentUser)
                else if (currentUser is Member) putParcelable("parcelCurrentUser", currentUser)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCheckBoxChanged(checkBox: AppCompatCheckBox, member: Member) {
        // Checkbox taps do nothing outside selection mode.
        if (viewModel.selectionMode) {
            checkBox.isChecked = !checkBox.isChecked // toggle to the actual button state
            // Passes the flipped state, the member and whether the checkbox is visible. Setting
            // selectionChanged then flushes the bindings.
            viewModel.select(checkBox.isChecked, member, checkBox.visibility == View.VISIBLE)
            viewModel.selectionChanged.value = null
        }
    }
}

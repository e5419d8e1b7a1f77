/*
 * Runs a search-and-invite dialog for a group folder, built on InviteUserDialogFragment. onCreate
 * pulls repositories from the application's dependency component, then creates a fragment-scoped
 * InviteTeamViewModel and hands those repositories to it. onCreateView and onViewCreated configure
 * the token input and subscribe to the view model's events. Typed tokens reach clearSelection4,
 * which either shows an error or passes the valid contacts to the view model's onInvite. Callout,
 * selection-clearing and removal-confirmation events are forwarded to a CallOutFragment or to the
 * parent GroupFolderMembersView.
 */
package app.invite4

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import app.about.DispatchClickListener
import app.wrapper.ModelWrapper as CallOutHelper
import app.contacts3.ContactAdapter
import app.contacts3.ContactItem
import app.ui.callbacks.BoundsListener
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import app.di.AppComponent
import app.groupfolder.GroupFolderMembersConfig
import app.groupfolder.GroupFolderMembersView
import app.organization2.OrganizationRepository
import app.presentation.callout.CallOutFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.team.InviteTeamViewModel
import app.ralrato.InviteUserDialogFragment
import app.teams2.TeamAvatarSpan
import app.ui.callbacks.ItemDropListener
import app.ui.spans.MemberSpan
import app.ui.spans.UsernamePopupSpan
import app.util.ViewBounds
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import util.AppUtils
import workspace.model.Workspace

/**
 * This is the search and invite modal for adding teams and members to a group folder
 */
class InviteTeamFragment : InviteUserDialogFragment(), ItemDropListener {

    /**
     * Created in onCreate only after super.onCreate, so anything reading it must run after that
     * point.
     */
    private lateinit var viewModel: InviteTeamViewModel
    /**
     * The parent fragment, cast at the end of onCreate; it receives clearSelection2 and
     * showRemoveConfirmation calls triggered by the view model's events.
     */
    private var listener: GroupFolderMembersView? = null
    private lateinit var organizationRepo: OrganizationRepository
    private lateinit var callOutHelper: ItemList

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Every injected field is assigned before super.onCreate, so they already hold values when the
     * superclass's onCreate runs; the view model is created only afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val application: Tallatia = requireActivity().application as Tallatia
        val screenComponent: AppComponent.ScreenComponent = application.component as AppComponent.ScreenComponent
        val appComponent: AppComponent = screenComponent.appComponent
        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()
        analyticsTracker = appComponent.accountRepositoryProvider.get()
        userRepository = screenComponent.userRepositoryProvider.get()
        analyticsTracker3 = appComponent.accountRepositoryProvider.get()
        groupMembersRepo = appComponent.pushProvider.get()
        memberRoleRepo = appComponent.authTokenProvider.get()
        zentaVoRepo = screenComponent.zentaVoRepoProvider.get()
        userRepo = screenComponent.userRepoProvider.get()
        // requireArguments throws if the fragment has no arguments, while getParcelable yields
        // null when this key is absent.
        folder = requireArguments().getParcelable("key_parcel_folder")
        organizationRepo = screenComponent.organizationRepoProvider.get()
        callOutHelper = screenComponent.callOutHelperProvider.get()

        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        viewModel =
            ViewModelProvider(this).get(InviteTeamViewModel::class.java)

        // Registers the view model to receive this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        setSchedulers(viewModel!!)
        setDispatchers(viewModel!!)
        viewModel!!.settingsStore = userRepo
        viewModel!!.zentaVoRepo = zentaVoRepo
        viewModel!!.organizationRepo = organizationRepo
        viewModel!!.callOutHelper = CallOutHelper(callOutHelper)

        // Hosting rule: the parent fragment must implement GroupFolderMembersView, otherwise this
        // cast throws, including when there is no parent at all.
        listener = parentFragment as GroupFolderMembersView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.setSearchState(AddTeamScreenConfig(requireContext()))
        val folder = viewModel!!.primaryFolder
        val parentFolder = viewModel!!.secondaryFolder
        val config = GroupFolderMembersConfig(requireContext(), folder, parentFolder, false)
        binding.searchBar.setConfig(config)
        // Tokens may be team names, usernames or e-mail addresses
        input.setSupportsTeam(true)
        input.setSupportsUsername(true)
        input.setSupportsEmail(true)
        // The regex is a character class, so a single space, comma, newline or semicolon separates
        // tokens.
        input.setDelimiters("[ ,\n;]")
        // Flushes pending binding updates before the hint is set on the search edit text.
        binding.executePendingBindings()
        binding.searchGroup.editText.setHint(R.string.hint_team_names_or_usernames)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the view model has no primary folder.
        userSearchViewModel!!.currentUserToken =
            viewModel!!.primaryFolder?.organizationToken
        val menuItem =
            binding.toolbar.menu.findItem(R.id.action_invite_user)
        menuItem.setTitle(R.string.menu_add)
        binding.subtitleText.setOnClickListener(DispatchClickListener(10, this))
        // Adds "@" and "@@" to the input's identifier list; createSpan later separates tokens
        // containing "@@" from all others.
        input.getIdentifiersList().add("@")
        input.getIdentifiersList().add("@@")
        bindContactsAdapter(viewModel!!)
        observeViewModel(viewModel!!)
        // The emitted value is ignored; each event rebinds and redraws every contact row. The
        // input's adapter must be a ContactAdapter or the cast throws.
        viewModel!!.refreshEvent.observe(
            viewLifecycleOwner,
            Observer { v ->
                binding.executePendingBindings()
                val contactAdapter = input.adapter as ContactAdapter
                contactAdapter.notifyDataSetChanged()
            })
        viewModel!!.calloutEvent.observe(
            viewLifecycleOwner,
            Observer<ItemGroup> { v -> updateCallOut(v) })
        viewModel!!.clearSelectionEvent.observe(
            viewLifecycleOwner,
            Observer { v -> listener?.clearSelection2() })
        // v!! throws if the event carries a null value; either list inside it may still be null.
        viewModel!!.pendingEvent.observe(
            viewLifecycleOwner,
            Observer { v -> listener?.showRemoveConfirmation(v!!.teamList, v.memberList) })
    }

    /**
     * Reads through to the view model on each access, so the selection is held by
     * InviteTeamViewModel rather than by this fragment.
     */
    override val selectedContacts: HashSet<ContactItem> get() {
        return viewModel!!.selectedContacts
    }

    /**
     * processInput runs before either check. When hasValidPopups returns true, the error is shown
     * and nothing is invited; otherwise only the input's valid contacts go to onInvite.
     */
    override fun clearSelection4() {
        input.processInput()
        if (input.hasValidPopups()) {

            showError(AppUtils.createLinkItem(getString(R.string.label_error_invalid_usernames_or_teams)))
        } else {
            viewModel!!.onInvite(input.getValidContacts())
        }
    }

    override fun createSpan(length: Int, token: String?): ClickableSpan {
        // Example: the token "@@design" gets the not-part-of-organization team message, while
        // "@sam" or a null token gets the outside-organization message.
        return if (token != null && token.contains(
                "@@"
            )
        ) {
            UsernamePopupSpan(
                length,
                getString(R.string.label_team_is_not_part_of_organization)
            )
        } else {
            UsernamePopupSpan(
                length,
                getString(R.string.label_is_outside_organization)
            )
        }
    }

    override fun isEmailAllowed(userName: String): Boolean {
        return viewModel!!.isEmailAllowed(userName)
    }

    /**
     * Adds clickable spans to a contact entry depending on whether
     * it is a team or a member
     */
    override fun getSpansForContact(length: Int, contact: ContactItem): List<ClickableSpan> {
        // A contact that is neither a Workspace nor a GroupFolderMember gets an empty list.
        return arrayListOf<ClickableSpan>().apply {
            if (contact is Workspace) {
                add(TeamAvatarSpan(length, contact))
            } else if (contact is GroupFolderMember) {
                add(MemberSpan(length, this@InviteTeamFragment, contact))
            }
        }
    }

    private fun updateCallOut(currentCallOut: ItemGroup?) {
        // Only the "invite_permissions_r25" callout is handled; a null group or any other
        // identifier does nothing.
        if (currentCallOut?.identifier == "invite_permissions_r25") {
            val callOutBounds = ViewBounds.getBoundsInWindow(binding.subtitleText)
            // With empty window bounds there is no area to anchor the callout to, so the method
            // returns before showing anything or clearing items.
            if (callOutBounds.isEmpty) {
                return
            }

            val fragment =
                parentFragmentManager.findFragmentByTag(CallOutFragment::class.java.name)
            // An already added CallOutFragment found by its class-name tag is updated in place;
            // otherwise a new one is shown under that same tag.
            if (fragment != null && fragment.isAdded) {
                (fragment as CallOutFragment).showCallOut(callOutBounds, currentCallOut)
            } else {
                CallOutFragment.newInstanceWithRect(callOutBounds, currentCallOut)
                    .show(parentFragmentManager, CallOutFragment::class.java.name)
            }
            // Reached only after a callout was shown or updated.
            viewModel!!.callOutHelper.model.clearItems()
        }
    }

    /**
     * Forwards the chosen role string to the view model.
     */
    override fun onResult(role: String) {
        viewModel!!.selectRole(role)
    }

    /**
     * Always refuses drops, whatever the group or bounds listener.
     */
    override fun canDropItem(currentCallOut: ItemGroup, rectListener: BoundsListener): Boolean {
        return false
    }

    /**
     * Re-runs updateCallOut with the removed group, so the same identifier and bounds checks
     * apply.
     */
    override fun onItemRemoved(currentCallOut: ItemGroup) {
        updateCallOut(currentCallOut)
    }
}

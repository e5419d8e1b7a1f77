/*
 * Provides a resend-invitation dialog built on InviteUserDialogFragment. onCreate takes
 * repositories from the application's component graph, creates ResendInvitationViewModel and seeds
 * its members from the parent GroupFolderMembersView. onViewCreated relabels the toolbar action
 * and subscribes FunctionObserver wrappers to the model's LiveData events, which set labels, show
 * toasts, add styled spans to the input and clear the parent's selection. updateButtonState
 * rebuilds the search state from the model's mode flags, and clearSelection4 sends the typed text
 * to the resend call for the active mode.
 */
package app.ralrato

import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.alerts2.ClickActionListener
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.ResendInvitationViewModel
import com.tallatia.tallatia.mystuff.data.Invitation
import app.ui.util.ColorResolver
import app.ui.util.onTextChanged
import app.groupfolder.GroupFolderMembersConfig
import app.groupfolder.GroupFolderMembersView
import app.di.AppComponent
import app.contacts3.DeviceContact
import app.contacts3.NamedUserContact
import app.ui.spans.KnownUserSpan
import app.ui.spans.OutsideOrgPopupSpan

class ResendInvitationFragment : InviteUserDialogFragment() {
    lateinit var viewModel: ResendInvitationViewModel
    private var host: GroupFolderMembersView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are assigned before super.onCreate, so they are already set while the base
        // class's onCreate runs.
        injectDependencies()

        val graph = (requireActivity().application as Tallatia).getComponent() as AppComponent.ScreenComponent
        val appComponent = graph.appComponent

        viewModelFactory = appComponent.userProvider.get()

        appComponent.sessionManagerProvider.get()

        analyticsTracker = appComponent.accountRepositoryProvider.get()

        userRepository = graph.userRepositoryProvider.get()

        firebaseTracker = appComponent.accountRepositoryProvider.get()

        groupMembersRepo = appComponent.pushProvider.get()

        memberRoleRepo = appComponent.authTokenProvider.get()

        zentaVoRepo = graph.zentaVoRepoProvider.get()

        userRepo = graph.userRepoProvider.get()

        // The folder is read from the arguments under key_parcel_folder; requireArguments throws
        // if no arguments were set.
        folder = requireArguments().getParcelable("key_parcel_folder")

        super.onCreate(savedInstanceState)

        // A provider scoped to this fragment returns the same model instance across configuration
        // changes, so selectedMembers survives recreation.
        viewModel = ViewModelProvider(this)[ResendInvitationViewModel::class.java]

        initViewModel(viewModel)
        setSchedulers(viewModel)
        setDispatchers(viewModel)

        viewModel.userRepo = userRepository

        viewModel.zentaVoRepo = zentaVoRepo
        viewModel.firebaseTracker = firebaseTracker

        // Throws if there is no parent fragment or if the parent is not a GroupFolderMembersView.
        host = requireParentFragment() as GroupFolderMembersView

        // Seeding only on first creation stops a retained model from getting the same members
        // added again. If both modes are on, the selected items and all items are both added.
        if (savedInstanceState == null) {
            if (viewModel.selectedMode) {
                viewModel.selectedMembers.addAll(host!!.getSelectedItems())
            }

            if (viewModel.shownMode) {
                viewModel.selectedMembers.addAll(host!!.allItems)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // updateButtonState writes to binding, so it is called only after super.onCreateView has
        // returned.
        updateButtonState()

        // Applies the new search state at once instead of on the next frame.
        binding.executePendingBindings()

        return view
    }

    override fun saveMessage() {
        super.saveMessage()
        // Copies the draft text into the model so updateButtonState can pass it to
        // InviteButtonState as the message.
        viewModel.message = binding.searchInput.text.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.menu.findItem(R.id.action_invite_user)
            .setTitle(R.string.label_menu_resend_group_folder)
        // The action is enabled here and again on every text change, so it stays usable even with
        // an empty input.
        binding.toolbar.menu.findItem(R.id.action_invite_user).isEnabled = true

        input.onTextChanged { _ ->
            binding.toolbar.menu.findItem(R.id.action_invite_user).isEnabled =
                true
        }

        binding.subtitleText.setOnClickListener(ClickActionListener(6, this))

        observeViewModel(viewModel)

        // Each emitted count selects the plural form of the success toast; ResendCallback emits 2.
        viewModel.resendAllCount.observe(
            viewLifecycleOwner,
            FunctionObserver<Int> { param ->
                Toast.makeText(
                    requireContext(), resources.getQuantityText(
                        R.plurals.label_resend_all_invitations_success_toast, param
                    ), Toast.LENGTH_SHORT
                ).show()
            }
        )

        viewModel.adminLabelEvent.observe(
            viewLifecycleOwner,
            FunctionObserver<Void> { _ ->
                setAdminLabel()
            }
        )

        viewModel.editLabelEvent.observe(
            viewLifecycleOwner,
            FunctionObserver<Void> { _ ->
                setEditLabel()
            }
        )

        viewModel.addLabelEvent.observe(
            viewLifecycleOwner,
            FunctionObserver<Void> { _ ->
                setAddLabel()
            }
        )

        viewModel.viewLabelEvent.observe(
            viewLifecycleOwner,
            FunctionObserver<Void> { _ ->
                setViewLabel()
            }
        )

        viewModel.editAndInviteLabelEvent.observe(
            viewLifecycleOwner,
            FunctionObserver<Void> { _ ->
                setEditAndInviteLabel()
            }
        )

        viewModel.addAndInviteLabelEvent.observe(
            viewLifecycleOwner,
            FunctionObserver<Void> { _ ->
                setAddAndInviteLabel()
            }
        )

        viewModel.viewAndInviteLabelEvent.observe(
            viewLifecycleOwner,
            FunctionObserver<Void> { _ ->
                setViewAndInviteLabel()
            }
        )

        viewModel.deviceContactSelected.observe(
            viewLifecycleOwner,
            FunctionObserver<String> { param ->
                input.setText(param)
                // The span covers the whole text, from 0 to its length, and is inclusive at both
                // ends, so typing at either edge extends it.
                val contact = DeviceContact("", param)
                input.editableText.setSpan(
                    OutsideOrgPopupSpan(
                        ColorResolver.getColor(
                            requireContext(), R.color.primary_inactive
                        ), contact,
                        this@ResendInvitationFragment, false
                    ), 0, param.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        )

        viewModel.namedUserSelected.observe(
            viewLifecycleOwner,
            FunctionObserver<String> { param ->
                input.setText(param)
                // Works like the device-contact case but marks the text with a KnownUserSpan.
                val contact = NamedUserContact("", param)
                input.editableText.setSpan(
                    KnownUserSpan(
                        ColorResolver.getColor(
                            requireContext(), R.color.primary_inactive
                        ), contact, this@ResendInvitationFragment, false
                    ), 0, param.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        )

        viewModel.buttonStateChanged.observe(
            viewLifecycleOwner,
            FunctionObserver<Void> { _ ->
                updateButtonState()
            }
        )

        // Fired by ResendCallback.onSuccess to clear the selection in the parent members view.
        viewModel.clearSelectionEvent.observe(
            viewLifecycleOwner,
            FunctionObserver<Void?> { _ -> // the event carries null
                if (host != null) {
                    host!!.clearSelection2()
                }
            }
        )
    }

    /**
     * Picks one resend call in priority order: selected or shown mode first, then resend-all, then
     * single invitation. If no mode is set, nothing is sent.
     */
    override fun clearSelection4() {
        if (viewModel.selectedMode || viewModel.shownMode) {
            viewModel.resendSelectedInvitations(binding.searchInput.text.toString())
        } else if (viewModel.resendAllMode) {
            viewModel.resendRecipients(binding.searchInput.text.toString())
        } else if (viewModel.isInvitationViewMode) {
            viewModel.resendInvitation(binding.searchInput.text.toString())
        }
    }

    fun updateButtonState() {
        // Arguments are positional: isInvitationViewMode fills isGroupFolderInvite, selectedMode
        // fills isResendInvitation and shownMode fills isResendSelected. The count is
        // allInvitationCount in resend-all mode, otherwise the selected-member count; e.g. three
        // selected members give 3.
        binding.setSearchState(
            InviteButtonState(
                requireContext(),
                viewModel.invitation,
                if (viewModel.resendAllMode) viewModel.allInvitationCount else viewModel
                    .selectedMembers.size,
                viewModel.isInvitationViewMode,
                viewModel.resendAllMode,
                viewModel.selectedMode,
                viewModel.shownMode,
                viewModel.message
            )
        )

        val currentContext = getContext()

        // getContext returns null once the fragment is detached, and then the search bar config is
        // left unchanged.
        if (currentContext != null) {
            val config = GroupFolderMembersConfig(
                currentContext,
                viewModel.primaryFolder,
                viewModel.folder, false
            )
            binding.searchBar.setConfig(config)
        }
    }

    override fun onResult(role: String) {
        viewModel.role = role
    }

    companion object {
        const val INITIAL_STATE2 = 0
    }
}

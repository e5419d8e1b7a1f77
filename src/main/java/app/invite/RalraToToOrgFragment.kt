/*
 * A dialog fragment that fills its dependencies from the application component before
 * super.onCreate, creates its RalraToToOrgViewModel, and hands it the repositories. onCreateView
 * builds the resend card and the search bar config from view model state. onViewCreated observes
 * view model events to show success notices, clear the parent's selection, and prefill the input
 * with a styled e-mail or handle. clearSelection4 starts the resend. When admin is asked for and
 * the invitation's title is not an admin role, a confirmation dialog comes first, and onConfirmed
 * sends the request.
 */
package app.invite

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.alerts2.ConfirmationDialogFragment
import app.contacts3.DeviceContact
import app.contacts3.NamedUserContact
import app.di.AppComponent
import app.groupfolder.GroupFolderMembersConfig
import app.groupfolder.GroupFolderMembersView
import app.notice.NoticeType
import app.ralrato.InviteUserDialogFragment
import app.ui.spans.KnownUserSpan
import app.ui.spans.OutsideOrgPopupSpan
import app.ui.util.ColorResolver
import app.util.RolePermissions
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.organization.invite.RalraToToOrgViewModel
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import util.AppUtils

/**
 * An invite dialog that resends an organization invitation to a single user.
 */
class RalraToToOrgFragment : InviteUserDialogFragment(), ConfirmationDialogFragment.ConfirmationListener {
    /**
     * Only the confirmation carrying inviteActionCode sends. The message and toggle are read again
     * at confirm time, so edits made while the dialog was open are used.
     */
    override fun onConfirmed(actionCode: Int) {
        if (actionCode == inviteActionCode) {
            viewModel.ralraTo(binding.searchInput.text.toString(), binding.toggle.isChecked)
        }
    }

    lateinit var viewModel: RalraToToOrgViewModel
    var listener: GroupFolderMembersView? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // All injection happens before super.onCreate; the view model is created only after it.
        injectDependencies()
        // The bare cast on the next line smart-casts appComponent for the rest of the method, and
        // throws ClassCastException if the component is not a ScreenComponent.
        val appComponent: Any = (requireActivity().application as Tallatia).component
        appComponent as AppComponent.ScreenComponent
        val prefs = appComponent.appComponent

        viewModelFactory = prefs.userProvider.get()

        // Resolved for its side effects only; the instance is not kept.
        prefs.sessionManagerProvider.get()
        // analyticsTracker and analyticsTracker3 are both filled from accountRepositoryProvider.
        analyticsTracker = prefs.accountRepositoryProvider.get()
        // ScreenComponent
        userRepository = appComponent.userRepositoryProvider.get()
        analyticsTracker3 = prefs.accountRepositoryProvider.get()
        groupMembersRepo = prefs.pushProvider.get()
        memberRoleRepo = prefs.authTokenProvider.get()
        zentaVoRepo = appComponent.zentaVoRepoProvider.get()
        // ScreenComponent
        userRepo = appComponent.userRepoProvider.get()
        // ScreenComponent
        specialFoldersInfo = appComponent.specialFoldersInfoProvider.get()
        super.onCreate(savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives view
        // recreation; the repositories are assigned after the init calls.
        viewModel = ViewModelProvider(this).get(RalraToToOrgViewModel::class.java)
        registerViewModel(viewModel)
        setSchedulers(viewModel)
        initViewModel(viewModel)
        viewModel.userRepository = userRepository
        viewModel.zentaVoRepo = zentaVoRepo
        // A null parent gives a null listener, while a parent of any other type throws
        // ClassCastException.
        listener = parentFragment as GroupFolderMembersView?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The card reads the view model's invitation and message, so text saved by saveMessage
        // reappears when the view is rebuilt.
        binding.searchState = RalraToInfo(requireContext(), viewModel.invitation, viewModel.message, specialFoldersInfo)
        binding.searchBar.setConfig(GroupFolderMembersConfig(requireContext(), viewModel.folder, viewModel.parentFolder, false))
        binding.toolbar.menu.findItem(R.id.action_invite_user).setTitle(R.string.label_menu_resend_group_folder)
        return view
    }

    override fun saveMessage() {
        super.saveMessage()

        // Stored in the view model, which outlives the view, so onCreateView can pass it to the
        // card again.
        viewModel.message = binding.searchInput.text.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)

        viewModel.isAdminState.observe(viewLifecycleOwner, Observer { toggle -> binding.toggle.isChecked = toggle })

        viewModel.resendSentEvent.observe(viewLifecycleOwner,
            Observer {
                showMessage(AppUtils.createLinkItem(resources.getString(R.string.label_invitation_sent_success)), NoticeType.SUCCESS, -1)
            })

        viewModel.clearSelectionEvent.observe(viewLifecycleOwner, Observer { listener?.clearSelection2() })

        // The toast always uses quantity 1, because resendInvitation sends exactly one invitation.
        viewModel.attemptCount.observe(viewLifecycleOwner,
            Observer { Toast.makeText(requireContext(), resources.getQuantityString(R.plurals.label_resend_all_invitations_success_toast, 1, 1), Toast.LENGTH_SHORT).show() })

        // The text is set first so the span can cover it from 0 to email.length.
        // INCLUSIVE_INCLUSIVE lets the span grow with characters typed at either edge.
        viewModel.emailText.observe(viewLifecycleOwner, Observer { email ->
            input.setText(email)
            val emailContact = DeviceContact("", email)
            val compose = input.editableText
            compose.setSpan(
                OutsideOrgPopupSpan(ColorResolver.getColor(requireContext(), R.color.primary_inactive), emailContact, this, false), 0,
                email.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        })

        // Same as the e-mail case, but the handle is wrapped as a NamedUserContact inside a
        // KnownUserSpan.
        viewModel.handleText.observe(viewLifecycleOwner, Observer { handle ->
            this.input.setText(handle)
            val namedUserContact = NamedUserContact("", handle)
            val compose = this.input.editableText
            compose.setSpan(
                KnownUserSpan(ColorResolver.getColor(requireContext(), R.color.primary_inactive), namedUserContact, this, false),
                0,
                handle.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        })
    }

    override fun onDeclined(actionCode: Int) {
        // Nothing
    }

    override fun clearSelection4() {
        val inviteAsAdmin = binding.toggle.isChecked
        val message = binding.searchInput.text.toString()

        // With no invitation, neither the dialog nor the resend runs.
        viewModel.invitation?.let {
            // Asking for admin when the invitation title does not grant admin shows the admin
            // warning first; its confirmation (onConfirmed) sends the resend request.
            if (inviteAsAdmin && !RolePermissions.isAdmin(it.title)) {
                val warning = getString(R.string.label_org_folder_admin_warning,
                    resources.getQuantityString(R.plurals.people, 1, 1), resources.getQuantityString(R.plurals.admin, 1, 1))
                val dialog = ConfirmationDialogFragment()
                dialog.arguments = Bundle().apply {
                    putParcelable("ConfirmationData", ConfirmDialogData(getString(R.string.label_confirm), "", warning, "", getString(R.string.label_continue), "", -1, -1))
                    putInt("RequestCode", inviteActionCode)
                }
                // inviteActionCode is used both as the target request code and in the arguments;
                // onConfirmed acts only on that code.
                dialog.setTargetFragment(this, inviteActionCode)
                dialog.show(parentFragmentManager, ConfirmationDialogFragment::class.java.name)
            } else {
                viewModel.ralraTo(message, inviteAsAdmin)
            }
        }

    }
    /**
     * A property initializer runs at construction, so the value is set before any callback reads
     * it, even though it is declared last.
     */
    val inviteActionCode = 1
}

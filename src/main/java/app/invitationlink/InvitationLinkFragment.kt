/*
 * Runs the invitation-link screen for a shared folder, showing the link's role, copying or sharing
 * the link and stepping through guided call-outs. onCreate builds an InvitationLinkPresenter from
 * the component's providers and registers it. onCreateView finds the listener, inflates the
 * binding and hands the fragment arguments to the presenter and to the binding's state. The
 * presenter then drives the screen through the InvitationLinkView callbacks such as showLink,
 * showItem and showCallOut. The solveDor field holds the tool-tip call-out on screen: while it is
 * set, back press is ignored and owner links go straight to the system clipboard, and resetViews
 * clears it.
 */
package app.invitationlink

import app.callout.setAnchorView
import app.callout.setCallOut
import app.callout.setDismissListener
import app.callout.setClickListeners
import app.callout.setOverlayOffset
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callout.CallOutReadyListener
import app.callout.SolveDor
import app.callout.getAnchorMargin
import app.callout.getHighlightPadding
import app.callout.getGravity
import app.callout.getStepIndex
import app.presentation.callout.CallOutFragment
import util.AppUtils
import app.ui.callbacks.BoundsListener
import app.databinding.InviteLinkBindingBase
import androidx.appcompat.widget.AppCompatTextView
import app.callouts.CallOutSelector
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import groupfolder.permissions.dialog.PermissionsDialogFragment
import app.di.AppComponent
import app.alerts2.ConfirmationDialogFragment
import app.groupfolder.GroupFolderMembersConfig
import app.groupfolder.GroupFolderMembersView
import logging.Logger
import app.share.sheet.ShareFragment
import app.ui.callbacks.ItemDropListener
import app.ui.text.TextCallback
import app.util.DialogWindowUtils
import app.util.RolePermissions
import app.util.ViewBounds
import app.wrapper.ModelWrapper
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment
import com.tallatia.tallatia.app.presentation.base.MvpPresenter
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitationlink.InvitationLinkPresenter
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation
import java.util.Locale

open class InvitationLinkFragment : MvpDialogFragment<InvitationLinkView, InvitationLinkContract>(), InvitationLinkView, ItemDropListener,
    ConfirmationDialogFragment.ConfirmationListener, TextCallback {

    /**
     * The JVM setter is renamed so that the generated setter of this property does not clash with
     * the setPresenter override below, which has the same signature.
     */
    @set:JvmName("assignPresenter")
    lateinit var presenter: InvitationLinkContract

    lateinit var specialFoldersInfo: SpecialFoldersInfo

    /**
     * Set in onCreateView from the activity, or else from the target fragment; if neither
     * implements the interface it stays null, and showItem and onDismiss skip it.
     */
    var listener: GroupFolderMembersView? = null

    lateinit var binding: InviteLinkBindingBase

    /**
     * Non-null only while a tool-tip call-out built by showSolveDor is shown; resetViews sets it
     * back to null.
     */
    @JvmField
    var solveDor: SolveDor? = null
    /**
     * Taken only from the target fragment, and told through onReady once resetViews removes a
     * call-out.
     */
    var callOutListener: CallOutReadyListener? = null

    /** The guided call-outs and the organization checks the next call-out of this screen is picked with. */
    lateinit var callOutHelper: ItemList
    lateinit var organizationAccessChecker: OrganizationAccessChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent =
            (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        val applicationComponent = appComponent.appComponent
        analyticsTracker = applicationComponent.analyticsTrackerProvider.get()
        sessionManager = applicationComponent.sessionManagerProvider.get()
        viewModelFactory = applicationComponent.uiStyleProvider.get()
        val useCase = appComponent.zentaVoRepoProvider.get()
        val friendAddUseCase = appComponent.organizationRepoProvider.get()
        val modelWrapper = ModelWrapper(appComponent.itemListProvider.get())
        // This local shadows the analyticsTracker property for the rest of onCreate; both come
        // from the same provider, and the presenter gets the local.
        val analyticsTracker = applicationComponent.analyticsTrackerProvider.get()
        val organizationUseCase = applicationComponent.facebookTrackerProvider.get()
        val extraMembersUseCase = applicationComponent.appsFlyerTrackerProvider.get()
        val guidedCallOutsUseCase = appComponent.callOutListProvider.get()
        val itemList = appComponent.itemListProvider.get()
        val appPreferences = appComponent.callOutRepositoryProvider.get()
        val requestCodes = appComponent.settingsStore()
        // The collaborators are passed by position, so this order must match the presenter's
        // constructor.
        presenter = InvitationLinkPresenter(
            useCase,
            friendAddUseCase,
            modelWrapper,
            analyticsTracker,
            organizationUseCase,
            extraMembersUseCase,
            guidedCallOutsUseCase,
            itemList,
            appPreferences,
            requestCodes
        )
        // refreshCallOuts checks that this field is initialized before reading it.
        callOutHelper = appComponent.callOutHelperProvider.get()
        organizationAccessChecker = appComponent.organizationAccessCheckerProvider.get()
        specialFoldersInfo = appComponent.specialFoldersInfoProvider.get()
        // Runs after presenter is assigned, since it receives that instance; the settings store is
        // looked up again from the same component.
        initPresenter(
            this, presenter,
            ((requireActivity().application as Tallatia).component as AppComponent.ScreenComponent).settingsStore()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The activity wins over the target fragment when both implement GroupFolderMembersView.
        if (activity is GroupFolderMembersView) {
            listener = activity as GroupFolderMembersView
        } else if (targetFragment is GroupFolderMembersView) {
            listener = targetFragment as GroupFolderMembersView
        }
        if (targetFragment is CallOutReadyListener) {
            callOutListener = targetFragment as CallOutReadyListener
        }

        // Inflated with no parent, so the container passed in is not used for layout parameters.
        binding = InviteLinkBindingBase.inflate(layoutInflater, null, false)
        binding.presenter = presenter

        var folder: Folder2? = null
        val arguments = arguments
        // With no arguments the presenter gets no folder and binding.state stays unset; with
        // arguments the root folder is required, because the !! below throws if 'parcelRootFolder'
        // is missing.
        if (arguments != null) {
            folder = arguments.getParcelable("key_parcel_folder")
            val rootFolder: Folder2? = arguments.getParcelable("parcelRootFolder")
            val selectedItem: Invitation? = arguments.getParcelable("key_invitation")
            // The presenter receives the root folder, the folder, the invitation and the
            // in-progress flag before the binding state is built.
            presenter.showFolder(rootFolder)
            presenter.setFolder(folder)
            presenter.setSelectedItem(selectedItem)
            // Defaults to false; showLinkCopied writes false back into the same bundle, so a
            // recreated view starts with the sequence not in progress.
            presenter.setLoading(arguments.getBoolean("key_is_sequence_in_progress", false))
            binding.state =
                InvitationLinkState(requireContext(), selectedItem, rootFolder!!,
                    specialFoldersInfo)
        }
        // The members row is configured only when the folder parcel was present.
        if (context != null && folder != null) {
            binding.includedBinding.setSelectedItem(
                GroupFolderMembersConfig(requireContext(), folder, folder.groupRootFolder, false))
        }

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.permissionsLayout.setOnClickListener { presenter.onRefresh() }
    }

    /**
     * The first matching branch wins: editor is checked before contributor, and view is the
     * fallback. Each role gets ' + ' and the invite-others label when invites are allowed. For
     * example, a contributor link that can invite others shows the add label, ' + ' and the
     * invite-others label, with only its first letter upper-cased by capitalizeFirst.
     */
    override fun showLink(link: String) {
        if (RolePermissions.isEditor(link) && RolePermissions.canInviteOthers(link)) {
            val title =
                getString(R.string.label_permission_edit) + " + " + getString(R.string.label_invite_others)
            binding.titleView.text = capitalizeFirst(title)
        } else if (RolePermissions.isEditor(link)) {
            binding.titleView.text =
                capitalizeFirst(getString(R.string.label_permission_edit))
        } else if (RolePermissions.isContributor(link) && RolePermissions.canInviteOthers(link)) {
            val title =
                getString(R.string.label_permission_add) + " + " + getString(R.string.label_invite_others)
            binding.titleView.text = capitalizeFirst(title)
        } else if (RolePermissions.isContributor(link)) {
            binding.titleView.text =
                capitalizeFirst(getString(R.string.label_permission_add))
        } else if (RolePermissions.canInviteOthers(link)) {
            val title =
                getString(R.string.label_permission_view) + " + " + getString(R.string.label_invite_others)
            binding.titleView.text = capitalizeFirst(title)
        } else {
            binding.titleView.text =
                capitalizeFirst(getString(R.string.label_permission_view))
        }
    }

    /**
     * The single invitation is wrapped in a one-element list for the listener; with no listener
     * nothing happens.
     */
    override fun showItem(invitation: Invitation) {
        if (listener != null) {
            val invitations = ArrayList<Invitation>()
            invitations.add(invitation)
            listener!!.setItems(invitations)
        }
    }

    /**
     * Only the arguments bundle changes here, and onCreateView reads it again if the view is
     * recreated.
     */
    override fun showLinkCopied() {
        val arguments = arguments
        if (arguments != null) {
            arguments.putBoolean("key_is_sequence_in_progress", false)
        }
    }

    /**
     * Always returns false, so nothing can be dropped on this screen.
     */
    override fun canDropItem(itemGroup: ItemGroup, callback: BoundsListener): Boolean {
        return false
    }

    /**
     * While a call-out is shown, the link goes straight into the system clipboard with an empty
     * label, and with no activity it is only logged; otherwise AppUtils.copyToClipboard handles
     * it.
     */
    override fun showOwnerLink(link: String) {
        if (solveDor != null) {
            val activity = activity
            if (activity != null) {
                val clipboard =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                if (clipboard != null) {
                    val data = ClipData.newPlainText("", link)
                    clipboard.setPrimaryClip(data)
                }
            } else {
                Logger.e("unable to copy give string because activity is null")
            }
        } else {
            AppUtils.copyToClipboard(activity, link)
        }
    }

    override fun showMemberLink(link: String) {
        // Opens the share sheet for the plain link text in the parent fragment manager.
        ShareFragment.newInstanceForText(link)
            .show(parentFragmentManager, ShareFragment::class.java.name)
    }

    override fun onResult(result: String) {
        presenter.showMessage(result)
    }

    /**
     * Builds the confirmation dialog that asks whether to cancel the tutorial, with no icon (-1)
     * and request code 36; the answer returns through onConfirmed or onDeclined.
     */
    override fun showShareSheet() {
        val confirmDialogData = ConfirmDialogData()
        confirmDialogData.title =
            resources.getString(R.string.label_guided_call_out_cancel_tutorial)
        confirmDialogData.header = ""
        confirmDialogData.message = getString(R.string.label_cancel_tutorial_dialog_description)
        confirmDialogData.footerText = ""
        confirmDialogData.positiveButtonText = getString(R.string.label_guided_call_out_cancel)
        confirmDialogData.negativeButtonText =
            getString(R.string.label_guided_call_out_resume_tutorial)
        confirmDialogData.iconResId = -1
        confirmDialogData.themeResId = R.color.guided_call_out_cancel_tutorial_text_color
        val confirmationDialogFragment =
            ConfirmationDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("ConfirmationData", confirmDialogData)
        bundle.putInt("RequestCode", 36)
        confirmationDialogFragment.arguments = bundle
        confirmationDialogFragment.show(
            parentFragmentManager,
            ConfirmationDialogFragment::class.java.name
        )
    }

    override fun onConfirmed(requestCode: Int) {
        // Only request code 36, the one set in showShareSheet, is handled, and only while a
        // call-out is shown; its title goes to the presenter.
        if (requestCode == 36) {
            if (solveDor != null) {
                presenter.setTitle(
                    solveDor!!.callOut.title)
            }
        }
    }

    /**
     * Declining does nothing here, so resuming the tutorial just closes the dialog.
     */
    override fun onDeclined(requestCode: Int) {}

    fun showSolveDor(callOut: ItemGroup) {
        var anchorView: View? = null
        // Only these two call-out ids have an anchor, the permissions row or the toolbar; any
        // other id is logged and not shown.
        if (callOut.identifier == "invite_friends_with_link_permissions_mobile") {
            anchorView = binding.permissionsLayout
        } else if (callOut.identifier == "invite_friends_with_link_share_with_friends_mobile") {
            anchorView = binding.toolbar
        }
        if (anchorView == null) {
            Logger.d(
                "Guided CallOuts Logging: SolveDor NOT shown because anchorView == null; callOutId =" + callOut.identifier
            )
            return
        }
        // The tool-tip is built only while presenter.isOwner is false; otherwise only a log line
        // is written.
        if (!presenter.isOwner) {
            presenter.setShareEnabled(true)
            val builder = SolveDor.Builder(requireContext())
            builder.setAnchorView(anchorView)
            builder.gravity = callOut.getGravity()
            builder.margin = callOut.getStepIndex()
            builder.setOverlayOffset(callOut.getHighlightPadding(resources))
            builder.verticalOffset = callOut.getAnchorMargin(resources)
            builder.setCallOut(callOut)
            builder.setDismissListener(InvitationDismissCallbacks(this, callOut))
            builder.setClickListeners(InvitationShareCallbacks(this, callOut))
            // The built tool-tip is stored before show(), so back press, clipboard copy and
            // resetViews see it at once.
            solveDor = builder.build()
            solveDor!!.show()
            Logger.d("Guided CallOuts Logging: Guided CallOut is shown! id = " + callOut.identifier)
        } else {
            Logger.d("Guided CallOuts Logging: Guided CallOut not shown because its already in progress; id = " + callOut.identifier)
        }
    }

    /**
     * A removed call-out goes to presenter.addInvitation, the same entry that refreshCallOuts
     * uses.
     */
    override fun onItemRemoved(callOut: ItemGroup) {
        presenter.addInvitation(callOut)
    }

    override fun resetViews() {
        // Does nothing when no tool-tip is shown. Polling resumes before the dismiss, and the
        // field is cleared before callOutListener hears onReady, so back press works again.
        if (solveDor != null) {
            solveDor!!.resumePolling()
            solveDor!!.dismiss()
            solveDor = null
            if (callOutListener != null) {
                callOutListener!!.onReady()
            }
        }
    }

    fun showPermissionsPopup(callOut: ItemGroup) {
        val rect = ViewBounds.getBoundsOnScreen(binding.permissionsLayout)
        // An empty rectangle, as for a row not yet laid out, shows nothing and leaves the
        // presenter untouched.
        if (!rect.isEmpty) {
            val fragment =
                parentFragmentManager.findFragmentByTag(CallOutFragment::class.java.name)
            // An added CallOutFragment found by its class-name tag is reused; otherwise a new one
            // is shown with the row's bounds.
            if (fragment != null && fragment.isAdded) {
                (fragment as CallOutFragment).showCallOut(rect, callOut)
            } else {
                CallOutFragment.newInstanceWithRect(rect, callOut)
                    .show(parentFragmentManager, CallOutFragment::class.java.name)
            }
            presenter.onBack()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing applies only when shown as a dialog with a window: applyTabletDialogSize while
        // the view is alive, otherwise the window fills the screen.
        val dvi = dialog
        val window = if (dvi == null) null else dvi.window
        if (dvi != null && window != null) {
            if (isViewAlive) {
                DialogWindowUtils.applyTabletDialogSize(requireContext(), window)
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.Theme_App_Invite
    }

    /**
     * The dialog uses the same style that getTheme returns.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), R.style.Theme_App_Invite) {
            override fun onBackPressed() {
                // Back press is ignored while a guided call-out is showing
                if (solveDor == null) {
                    this@InvitationLinkFragment.dismiss()
                }
            }
        }
    }

    override fun setPresenter(mvpPresenter: InvitationLinkContract) {
        // Replaces the presenter built in onCreate.
        presenter = mvpPresenter as InvitationLinkContract
    }

    override fun showMyStuffItem(invitation: Invitation) {
        // Skipped before the binding exists or once detached; executePendingBindings applies the
        // new state right away rather than on the next frame.
        if (this::binding.isInitialized && context != null) {
            binding.state = InvitationLinkState(requireContext(), invitation,
                presenter.parentFolder, specialFoldersInfo)
            binding.executePendingBindings()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener's selection is cleared before the base class handles the dismiss.
        if (listener != null) {
            listener!!.clearSelection2()
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A shown tool-tip is dismissed along with the view.
        if (solveDor != null) {
            solveDor!!.dismiss()
        }
    }

    /**
     * The permissions tip is a pop-up over the permissions row; the guided invite-with-link steps
     * are tool-tips anchored on the screen.
     */
    override fun showCallOut(invitation: ItemGroup) {
        if (invitation.identifier == "invite_permissions_r25") {
            showPermissionsPopup(invitation)
        } else {
            showSolveDor(invitation)
        }
    }

    /**
     * Picks the next guided invite-with-link step for the shared folder and hands it to the
     * presenter, which shows it after its delay; nothing happens while no step is due.
     */
    override fun refreshCallOuts() {
        if (!isViewAlive || !this::callOutHelper.isInitialized) {
            return
        }
        val selector = CallOutSelector(callOutHelper, specialFoldersInfo, organizationAccessChecker, viewModelFactory)
        selector.currentFolder = presenter.parentFolder
        // Only the first selected call-out, if any, goes to the presenter.
        val callOuts = selector.selectCallOuts(14)
        if (callOuts.isNotEmpty()) {
            presenter.addInvitation(callOuts[0])
        }
    }

    override fun close() {
        // Allowing state loss lets close succeed even after the fragment's state was saved.
        dismissAllowingStateLoss()
    }

    /**
     * Opens the role picker for the link; the picked role comes back through onResult.
     */
    override fun onCancel() {
        // The picker gets the folder, the current link text as the selected role and the
        // invitation, with the admin role turned off; it lives in the child fragment manager.
        val args = Bundle()
        args.putParcelable("key_parcel_folder", presenter.folder)
        args.putString("parcelSelectedRole", presenter.linkText)
        args.putParcelable("key_invitation", presenter.selectedItem)
        args.putBoolean("parcelIsAdminRoleAvailable", false)
        args.putBoolean("parcelIsInvitationLinkScreen", true)
        PermissionsDialogFragment().apply { arguments = args }
            .show(childFragmentManager, PermissionsDialogFragment::class.java.name)
    }

    companion object {
        @JvmStatic
        fun capitalizeFirst(title: String): String {
            return title.substring(0, 1).uppercase(Locale.getDefault()) + title.substring(1)
        }
    }
}

/** The permissions row of the invite-link screen: it anchors the permissions tips and opens the role picker. */
private val InviteLinkBindingBase.permissionsLayout: View
    get() = primaryRow

/** The label of the permissions row, showing the link's role. */
private val InviteLinkBindingBase.titleView: AppCompatTextView
    get() = primaryView

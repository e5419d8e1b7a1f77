package app.ralrato

import analytics.AnalyticsTracker
import android.Manifest
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.callbacks3.SettingsStore
import app.callbacks3.UserDataSource
import app.comments.listeners.AvatarPopupWindow
import app.contacts3.ContactAdapter
import app.contacts3.ContactItem
import app.contacts3.ContactSuggestionHost
import app.contacts3.DeviceContact
import app.contacts3.Matchable
import app.databinding.InviteUserDialogBinding
import app.di.AppComponent
import app.presentation.callout.CallOutFragment
import app.ui.text.TextCallback
import app.util.ViewBounds
import app.zentavo.ZentaVoRepo
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.BaseInviteViewModel
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import groupfolder.permissions.dialog.PermissionsDialogFragment
import io.reactivex.disposables.CompositeDisposable
import app.avatar.PopupWindowListener
import app.ui.spans.UsernamePopupSpan
import tracking.AppsFlyerTracker
import tracking.FacebookTracker

/**
 * Base of the invite dialogs (invite to an organization folder, resend one or several
 * invitations, add teams and members): a recipients box with contact suggestions (device
 * contacts, known e-mails and user names, user search), the role picked in the permissions dialog
 * shown in the subtitle, an admin toggle and a message. The toolbar's invite action runs
 * [clearSelection4], which each dialog implements to send its request.
 */
abstract class InviteUserDialogFragment : BaseDialogFragment(), ContactSuggestionHost, TextCallback,
    PopupWindowListener, LoaderManager.LoaderCallbacks<Cursor> {

    lateinit var binding: InviteUserDialogBinding

    /** The recipients box of the dialog. */
    val input: ContactInputEditText get() = binding.searchGroup.editText

    lateinit var userRepository: SettingsStore
    lateinit var userRepo: SettingsStore
    lateinit var zentaVoRepo: ZentaVoRepo
    lateinit var specialFoldersInfo: SpecialFoldersInfo
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var analyticsTracker3: AnalyticsTracker
    lateinit var groupMembersRepo: FacebookTracker
    lateinit var memberRoleRepo: AppsFlyerTracker
    lateinit var userDataSource: UserDataSource
    lateinit var userSearchViewModel: UserSearchViewModel

    // Read from the arguments: the folder invited to, its group root and the current member.
    var folder: Folder2? = null
    var rootFolder: Folder2? = null
    var member: Member? = null

    /** The role last picked in the permissions dialog. */
    var selectedRole: String? = null

    /** The message typed, kept across view recreation. */
    var message: String? = null

    /** The view model given to [initViewModel]; the role picker reads its role and admin availability. */
    private var inviteViewModel: BaseInviteViewModel? = null

    val deviceContacts = ArrayList<DeviceContact>()
    val requestCodeContacts = 12
    private var popup: PopupWindow? = null

    val compositeDisposable: CompositeDisposable get() = disposables

    override fun getThemeResId(): Int = R.style.Theme_App_ZentaVo

    /** Takes the repositories and trackers of the dialog from the screen component. */
    fun injectDependencies() {
        val screenComponent = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
        val appComponent = screenComponent.appComponent
        viewModelFactory = appComponent.userProvider.get()
        analyticsTracker = appComponent.accountRepositoryProvider.get()
        firebaseTracker = appComponent.accountRepositoryProvider.get()
        analyticsTracker3 = appComponent.accountRepositoryProvider.get()
        groupMembersRepo = appComponent.pushProvider.get()
        memberRoleRepo = appComponent.authTokenProvider.get()
        userRepository = screenComponent.userRepositoryProvider.get()
        userRepo = screenComponent.userRepoProvider.get()
        zentaVoRepo = screenComponent.zentaVoRepoProvider.get()
        specialFoldersInfo = screenComponent.specialFoldersInfoProvider.get()
        userDataSource = screenComponent.userDataSourceProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::userDataSource.isInitialized) {
            val screenComponent = (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent
            userDataSource = screenComponent.userDataSourceProvider.get()
        }
        arguments?.let { args ->
            folder = args.getParcelable("key_parcel_folder")
            rootFolder = args.getParcelable("parcelRootFolder")
            member = args.getParcelable("key_member")
        }
        message = savedInstanceState?.getString(KEY_MESSAGE)
        userSearchViewModel = ViewModelProvider(this)[UserSearchViewModel::class.java]
        setSchedulers(userSearchViewModel)
        setDispatchers(userSearchViewModel)
        userSearchViewModel.userSearchRepo = userDataSource
        userSearchViewModel.currentUser = folder
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = InviteUserDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        input.listener = this
        binding.searchGroup.listener = userSearchViewModel
        binding.toolbar.inflateMenu(R.menu.menu_invite_user)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_invite_user) {
                clearSelection4()
                true
            } else false
        }
        binding.clearSearchInput.setOnClickListener { input.setText("") }
        binding.subtitleText.setOnClickListener {
            val viewModel = inviteViewModel
            showDialog(this, folder, member, null, viewModel?.inviteRole ?: selectedRole, viewModel?.adminRoleAvailable ?: false)
        }
        message?.let { binding.searchInput.setText(it) }
        return binding.root
    }

    override fun onPause() {
        saveMessage()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_MESSAGE, message)
    }

    override fun onDestroyView() {
        popup?.dismiss()
        popup = null
        super.onDestroyView()
    }

    /** Keeps the typed message; dialogs also hand it to their view model. */
    open fun saveMessage() {
        if (::binding.isInitialized) message = binding.searchInput.text?.toString()
    }

    /** Sends the dialog's request; run by the toolbar's invite action. */
    abstract fun clearSelection4()

    // View model wiring.

    /** Gives the view model its schedulers, dispatchers, repositories and the folder of the dialog. */
    fun initViewModel(viewModel: BaseInviteViewModel) {
        inviteViewModel = viewModel
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        if (::userRepository.isInitialized) viewModel.userRepo = userRepository
        if (::zentaVoRepo.isInitialized) viewModel.zentaVoRepo = zentaVoRepo
        if (::firebaseTracker.isInitialized) viewModel.firebaseTracker = firebaseTracker
        if (::groupMembersRepo.isInitialized) viewModel.facebookTracker = groupMembersRepo
        if (::memberRoleRepo.isInitialized) viewModel.appsFlyerTracker = memberRoleRepo
        if (viewModel.parcelFolder == null) viewModel.parcelFolder = folder
        if (viewModel.parcelRootFolder == null) viewModel.parcelRootFolder = rootFolder
        if (viewModel.member == null) viewModel.member = member
    }

    /** User search results go to the view model's contact list. */
    fun bindViewModel(viewModel: BaseInviteViewModel) {
        userSearchViewModel.resultsListener = viewModel
    }

    /** Shows the view model's contacts as suggestions of the recipients box. */
    fun bindContactsAdapter(viewModel: BaseInviteViewModel) {
        bindViewModel(viewModel)
        viewModel.contactsReady.observe(viewLifecycleOwner, Observer { contacts ->
            // The known e-mails and handles join the user search's local contacts: its matches replace the list.
            userSearchViewModel.contacts.addAll(contacts.filterIsInstance<Matchable>())
            input.setAdapter(ContactAdapter(requireContext(), contacts, true))
        })
        viewModel.contactsLoaded.observe(viewLifecycleOwner, Observer {
            input.setAdapter(ContactAdapter(requireContext(), ArrayList<ContactItem>(viewModel.contactList), true))
        })
    }

    /** Progress, errors, closing and the role label of the view model. */
    fun observeViewModel(viewModel: BaseInviteViewModel) {
        viewModel.flagStates.observe(viewLifecycleOwner, Observer { busy -> setProgressVisible(busy == true) })
        viewModel.errors.observe(viewLifecycleOwner, Observer { error -> if (error != null) showError(error) })
        viewModel.finishEvent.observe(viewLifecycleOwner, Observer { dismiss() })
        viewModel.adminEvent.observe(viewLifecycleOwner, Observer { setAdminLabel() })
        viewModel.editorEvent.observe(viewLifecycleOwner, Observer { setEditLabel() })
        viewModel.contributorEvent.observe(viewLifecycleOwner, Observer { setAddLabel() })
        viewModel.viewerEvent.observe(viewLifecycleOwner, Observer { setViewLabel() })
        viewModel.otherEditorsEvent.observe(viewLifecycleOwner, Observer { setEditAndInviteLabel() })
        viewModel.otherContributorsEvent.observe(viewLifecycleOwner, Observer { setAddAndInviteLabel() })
        viewModel.otherViewersEvent.observe(viewLifecycleOwner, Observer { setViewAndInviteLabel() })
        selectedRole = viewModel.inviteRole
    }

    // Role label shown in the subtitle.

    fun setAdminLabel() = setRoleLabel(getString(R.string.label_admin))

    fun setEditLabel() = setRoleLabel(getString(R.string.label_permission_edit))

    fun setAddLabel() = setRoleLabel(getString(R.string.label_permission_add))

    fun setViewLabel() = setRoleLabel(getString(R.string.label_permission_view))

    fun setEditAndInviteLabel() =
        setRoleLabel(getString(R.string.label_permission_and_invite, getString(R.string.label_permission_edit)))

    fun setAddAndInviteLabel() =
        setRoleLabel(getString(R.string.label_permission_and_invite, getString(R.string.label_permission_add)))

    fun setViewAndInviteLabel() =
        setRoleLabel(getString(R.string.label_permission_and_invite, getString(R.string.label_permission_view)))

    private fun setRoleLabel(label: String) {
        if (::binding.isInitialized) binding.subtitleText.text = label
    }

    /** The role picked in the permissions dialog. */
    override fun onResult(result: String) {
        selectedRole = result
        inviteViewModel?.selectRole(result)
    }

    /** Shows a callout anchored to the role label. */
    fun showCallOut(callOut: ItemGroup) {
        if (!::binding.isInitialized) return
        val bounds = ViewBounds.getBoundsInWindow(binding.subtitleText)
        if (bounds.isEmpty) return
        CallOutFragment.newInstanceWithRect(bounds, callOut)
            .show(parentFragmentManager, CallOutFragment::class.java.name)
    }

    // ContactSuggestionHost: the recipients box asks the dialog about its contacts.

    override val selectedContacts: HashSet<ContactItem> = HashSet()

    override fun isEmailAllowed(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Dialogs without contact chips add no spans. */
    override fun getSpansForContact(index: Int, contact: ContactItem): List<ClickableSpan> = emptyList()

    override fun createContactMenu(contact: ContactItem, anchor: View): AvatarPopupWindow? = null

    /** Marks an entry that is not a valid recipient; [index] is the highlight color of the box. */
    override fun createSpan(index: Int, text: String?): ClickableSpan? =
        UsernamePopupSpan(index, getString(R.string.generic_invalid_input_label))

    override fun showPopup(popup: PopupWindow?) {
        this.popup?.dismiss()
        this.popup = popup
    }

    /** A span of the recipients box opened its popup; only one stays open. */
    override fun onPopupDisplayed(popupWindow: PopupWindow?) {
        showPopup(popupWindow)
    }

    /** Closes the contact popup when the recipients text is edited. */
    override fun clearSelection() {
        popup?.dismiss()
        popup = null
    }

    // Device contacts (e-mail addresses), loaded once READ_CONTACTS is granted.

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == requestCodeContacts && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED &&
            permissions.firstOrNull() == Manifest.permission.READ_CONTACTS) {
            LoaderManager.getInstance(this).initLoader(0, null, this)
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> =
        CursorLoader(requireContext(), ContactsContract.CommonDataKinds.Email.CONTENT_URI, CONTACTS_PROJECTION, null, null, null)

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (data == null || deviceContacts.isNotEmpty()) return
        val contacts = ArrayList<DeviceContact>()
        val nameColumn = data.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
        val emailColumn = data.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
        while (data.moveToNext()) {
            val email = if (emailColumn >= 0) data.getString(emailColumn)?.trim().orEmpty() else ""
            if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) continue
            val name = if (nameColumn >= 0) data.getString(nameColumn)?.trim() else null
            contacts.add(DeviceContact(name, email))
        }
        onContactsLoaded(contacts)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) = Unit

    /** Device contacts become suggestions; dialogs also hand them to their view model. */
    open fun onContactsLoaded(contactList: ArrayList<DeviceContact>) {
        deviceContacts.addAll(contactList)
    }

    companion object {
        private const val KEY_MESSAGE = "key_invite_message"
        private val CONTACTS_PROJECTION = arrayOf(
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.ADDRESS
        )

        /**
         * Opens the permissions dialog to pick the role of the invitees; the pick comes back to
         * the dialog through [TextCallback.onResult].
         */
        @JvmStatic
        fun showDialog(
            fragment: Fragment,
            folder: Folder2?,
            member: Member?,
            invitation: Invitation?,
            role: String?,
            isAdminRoleAvailable: Boolean
        ) {
            val args = Bundle().apply {
                putParcelable("key_parcel_folder", folder)
                putParcelable("key_member", member)
                putString("parcelSelectedRole", role)
                putParcelable("key_invitation", invitation)
                putBoolean("parcelIsAdminRoleAvailable", isAdminRoleAvailable)
                putBoolean("parcelIsInvitationLinkScreen", false)
            }
            PermissionsDialogFragment().apply { arguments = args }
                .show(fragment.childFragmentManager, PermissionsDialogFragment::class.java.name)
        }
    }
}

package app.ralrato

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import app.contacts3.ContactItem
import app.contacts3.DeviceContact
import app.contacts3.EmailContact
import app.contacts3.NamedUserContact
import app.contacts3.UserNameContact
import app.groupfolder.GroupFolderMembersConfig
import app.notice.NoticeType
import app.ui.spans.KnownUserSpan
import app.ui.spans.MemberSpan
import app.ui.spans.OutsideOrgPopupSpan
import app.ui.spans.UserNameSpan
import com.tallatia.tallatia.R
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.inviteuser.InviteUserViewModel
import com.tallatia.tallatia.mystuff.data.Member
import util.AppUtils

/**
 * The group folder invite dialog, opened from the folder view through [GroupFolderFragments]:
 * recipients typed or picked in the recipients box (e-mail addresses, user names, device
 * contacts), the role picked in the permissions dialog (the subtitle) and a message. The
 * toolbar's invite action sends the invitations ([sendInvitations]); the members of the folder
 * already in the list are left out.
 */
class InviteUserFragment : InviteUserDialogFragment() {

    lateinit var viewModel: InviteUserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)

        // Created with the fragment's arguments (folder, group root and current member), which
        // pick the role offered first.
        viewModel = ViewModelProvider(this)[InviteUserViewModel::class.java]
        registerViewModel(viewModel)
        initViewModel(viewModel)
        bindViewModel(viewModel)

        val screenComponent = (requireActivity().application as Tallatia).getComponent()
        viewModel.knownEmailsRepo = screenComponent.emailRepositoryProvider.get()
        viewModel.knownUserNamesRepo = screenComponent.dalteVioRepositoryProvider.get()
        viewModel.organizationRepo = screenComponent.organizationRepoProvider.get()

        // Device contacts load once READ_CONTACTS is granted; otherwise it is asked for first.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), requestCodeContacts)
        } else {
            LoaderManager.getInstance(this).initLoader(0, null, this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.setSearchState(InviteHeaderItem(requireContext(), viewModel.message))
        binding.searchBar.setConfig(
            GroupFolderMembersConfig(requireContext(), viewModel.primaryFolder, viewModel.secondaryFolder, false)
        )
        // Entries end at spaces, commas, newlines and semicolons; both e-mails and user names count.
        input.setDelimiters("[ ,\n;]")
        input.setSupportsEmail(true)
        input.setSupportsUsername(true)
        binding.searchGroup.editText.setHint(R.string.label_group_folder_email_hint)
        binding.executePendingBindings()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "@" starts a user name in the recipients box.
        input.getIdentifiersList().add("@")
        bindContactsAdapter(viewModel)
        observeViewModel(viewModel)

        // Everyone entered is already a member: nothing was sent.
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer {
            showMessage(AppUtils.createLinkItem(getString(R.string.label_group_folder_all_emails_invited)), NoticeType.NOTICE, -1)
        })
        viewModel.countEvent.observe(viewLifecycleOwner, Observer {
            Toast.makeText(requireContext(), R.string.label_group_folder_invite_default_toast, Toast.LENGTH_SHORT).show()
        })
        // Some invitations went out with warnings: the notice closes the dialog (-1).
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { warning ->
            showMessage(warning, NoticeType.NOTICE, -1)
        })
        // No invitation went out: the dialog stays open so the recipients can be corrected.
        viewModel.fatalErrorEvent.observe(viewLifecycleOwner, Observer { warning ->
            showMessage(warning, NoticeType.NOTICE, DEFAULT_FLAG)
        })
        viewModel.doneEvent.observe(viewLifecycleOwner, Observer { dismiss() })
    }

    override fun saveMessage() {
        super.saveMessage()
        viewModel.message = message
    }

    /** Sends the invitations; nothing is sent while an entry of the recipients box is invalid. */
    override fun clearSelection4() {
        input.processInput()
        if (input.hasValidPopups()) {
            showError(AppUtils.createLinkItem(getString(R.string.label_error_invalid_contacts)))
        } else {
            viewModel.invite(input.getValidContacts(), binding.searchInput.text.toString())
        }
    }

    override val selectedContacts: HashSet<ContactItem>
        get() = viewModel.selectedContacts

    /** E-mail addresses, and the user names of known contacts. */
    override fun isEmailAllowed(email: String): Boolean =
        AppUtils.isValidEmail(email) || viewModel.containsUserName(email)

    /** Each contact gets one span chosen by its type; other types get none. */
    override fun getSpansForContact(index: Int, contact: ContactItem): List<ClickableSpan> = when (contact) {
        is NamedUserContact -> listOf(KnownUserSpan(index, contact, this, false))
        is DeviceContact -> listOf(OutsideOrgPopupSpan(index, contact, this, false))
        is EmailContact -> listOf(OutsideOrgPopupSpan(index, contact, this, false))
        is UserNameContact -> listOf(UserNameSpan(input.defaultInvalidColor, contact.email))
        is Member -> listOf(MemberSpan(index, this, contact))
        else -> emptyList()
    }

    /** Device contacts become suggestions of the recipients box and of the user search. */
    override fun onContactsLoaded(contactList: ArrayList<DeviceContact>) {
        super.onContactsLoaded(contactList)
        viewModel.contactSet.addAll(contactList)
        viewModel.contactList.addAll(contactList)
        userSearchViewModel.contacts.addAll(contactList)
    }
}

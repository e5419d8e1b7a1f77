/*
 * Runs the group-folder invite dialog. It loads repositories into an InviteToOrgViewModel, gives
 * each entered contact a span chosen by its type, and passes view-model events on to notices, a
 * toast, the parent GroupFolderMembersView and a spam-warning dialog. Sending starts in
 * clearSelection4. After a 300 ms timer it shows an error for empty input, opens an admin
 * confirmation whose onConfirmed with code 1 calls submitInvite, or calls submitInvite directly.
 * The spam-warning dialog uses request code 2, and onResultWithData dismisses the fragment on that
 * code.
 */
package app.invite

import app.alerts2.ConfirmationDialogFragment as AlertFragment
import app.alerts2.ConfirmationDialogFragment
import app.alerts2.DsmaDialogFragment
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
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.organization.invite.InviteToOrgViewModel
import com.tallatia.tallatia.mystuff.data.ConfirmDialogData
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import app.contacts3.ContactItem
import app.contacts3.DeviceContact
import app.contacts3.EmailContact
import app.contacts3.NamedUserContact
import app.contacts3.UserNameContact
import app.presentation.contracts.ResultListener
import email.data.EmailRepository
import app.groupfolder.GroupFolderMembersConfig
import app.groupfolder.GroupFolderMembersView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import daltevio.DalteVioRepository
import app.notice.NoticeType
import app.organization2.OrganizationRepository
import app.ralrato.InviteUserDialogFragment
import app.ui.spans.UsernamePopupSpan as InvalidInputSpan
import app.invite.GroupFolderInviteInfo as SearchState
import app.ui.spans.KnownUserSpan
import app.ui.spans.MemberSpan
import app.ui.spans.OutsideOrgPopupSpan
import app.ui.spans.UserNameSpan
import util.AppUtils

/**
 * Displays and interacts with the [InviteToOrgViewModel].
 */
class InviteFragment : InviteUserDialogFragment(),
        ConfirmationDialogFragment.ConfirmationListener, ResultListener {


    companion object


    /**
     * Set twice in onCreate, first by component injection and then from the component's providers;
     * only the later value is copied into the view model.
     */
    @Inject
    lateinit var knownEmailsRepo: EmailRepository

    @Inject
    lateinit var knownUserNamesRepo: DalteVioRepository

    @Inject
    lateinit var organizationRepo: OrganizationRepository


    /**
     * Assigned in onCreate; any override that reads it before then, such as isEmailAllowed, throws
     * because the lateinit property is still unset.
     */
    lateinit var viewModel: InviteToOrgViewModel

    /**
     * Set in onCreate by casting the parent fragment; observers reach it with safe calls, so a
     * null callback just drops the update.
     */
    private var callback: GroupFolderMembersView? = null

    private val requestInvite = 1
    /**
     * Holds 1, the same value as requestInvite; it is passed to showMessage for failure notices
     * and compared with the page position in onPageChanged.
     */
    private val requestSpamWarning = 1
    /**
     * Request code given to the spam-warning dialog; onResultWithData dismisses this fragment only
     * on this value.
     */
    private val requestConfirm = 2

    override fun isEmailAllowed(userName: String): Boolean {
        return viewModel.isValidEmail(userName)
    }

    /**
     * The first matching type wins, so each contact yields at most one span, and a contact of any
     * other type gets an empty list. Device and email contacts both get OutsideOrgPopupSpan, while
     * a UserNameContact gets a UserNameSpan in the input's default invalid color.
     */
    override fun getSpansForContact(position: Int, contact: ContactItem): MutableList<ClickableSpan> {
        val spans = mutableListOf<ClickableSpan>()

        when (contact) {
            is NamedUserContact -> spans.add(KnownUserSpan(position, contact, this, false))

            is DeviceContact -> spans.add(OutsideOrgPopupSpan(position, contact, this, false))

            is EmailContact -> spans.add(OutsideOrgPopupSpan(position, contact, this, false))

            is UserNameContact -> spans.add(UserNameSpan(input.defaultInvalidColor, contact.email))

            is GroupFolderMember -> spans.add(MemberSpan(position, this, contact))
        }

        return spans
    }

    override fun onConfirmed(requestCode: Int) {
        if (requestCode == requestInvite) {
            submitInvite()
        }
    }

    /**
     * Declining or cancelling the confirmation neither submits nor dismisses, so the entered
     * contacts stay in the input.
     */
    override fun onDeclined(requestCode: Int) {}
    override fun onCode(requestCode: Int) {}
    override fun onCancelled() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before the view model is built, so the
        // repositories exist when they are copied into it.
        injectDependencies()
        (requireActivity().application as Tallatia).getComponent().inject(this)
        // The dialog's own repositories, from the same screen component.
        val screenComponent = (requireActivity().application as Tallatia).getComponent()
        knownEmailsRepo = screenComponent.emailRepositoryProvider.get()
        knownUserNamesRepo = screenComponent.dalteVioRepositoryProvider.get()
        organizationRepo = screenComponent.organizationRepoProvider.get()


        super.onCreate(savedInstanceState)

        // Scoped to this fragment through ViewModelProvider, so the same instance comes back after
        // a configuration change and keeps the saved search text.
        viewModel = ViewModelProvider(this).get(InviteToOrgViewModel::class.java)

        lifecycle.addObserver(viewModel)

        initViewModel(viewModel)

        bindViewModel(viewModel)

        viewModel.userRepository = userRepository

        viewModel.zentaVoRepo = zentaVoRepo

        viewModel.knownEmailsRepo = knownEmailsRepo

        viewModel.knownUserNamesRepo = knownUserNamesRepo

        viewModel.organizationRepo = organizationRepo


        // This cast throws if the parent fragment is not a GroupFolderMembersView.

        callback = requireParentFragment() as GroupFolderMembersView

        // Contacts load through LoaderManager with id 0 only if READ_CONTACTS is already granted;
        // otherwise only the permission request is made here.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), requestCodeContacts)
        } else {
            LoaderManager.getInstance(this).initLoader(0, null, this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)


        // SearchState is filled from viewModel.searchText, which saveMessage stores, so text typed
        // before a view recreation comes back.
        binding.setSearchState(SearchState(requireContext(), viewModel.searchText, specialFoldersInfo))

        val config = GroupFolderMembersConfig(
            context = requireContext(),
            primaryFolder = viewModel.primaryFolder,
            secondaryFolder = viewModel.secondaryFolder,
            flag = false
        )

        binding.searchBar.setConfig(config)


        // The delimiter string is a regex character class of space, comma, newline and semicolon.
        input.setDelimiters("[ ,\n;]")

        input.setSupportsEmail(true)

        input.setSupportsUsername(true)

        input.doesNotSupportUnKnownUserNames = true

        with(binding) {
            searchGroup.editText.setHint(R.string.label_group_folder_email_hint)
        }

        binding.executePendingBindings()

        return view
    }

    override fun saveMessage() {
        super.saveMessage()

        // Keeps the search text in the view model, where it outlives the view and is read back in
        // onCreateView.
        viewModel.searchText = binding.searchInput.text.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        input.getIdentifiersList().add("@")

        viewModel.allowMention = true

        bindContactsAdapter(viewModel)


        observeViewModel(viewModel)


        // Failure and error events both appear as NOTICE messages carrying request code 1.
        viewModel.inviteFailureEvent.observe(viewLifecycleOwner, Observer {
            showMessage(it, NoticeType.NOTICE, requestSpamWarning)
        })

        viewModel.inviteErrorEvent.observe(viewLifecycleOwner, Observer {
            showMessage(it, NoticeType.NOTICE, requestSpamWarning)
        })

        // A close event does not dismiss directly: showSpamWarning either shows the warning dialog
        // or dismisses.
        viewModel.closeEvent.observe(viewLifecycleOwner, Observer {
            showSpamWarning()
        })

        viewModel.selectedInvitees.observe(viewLifecycleOwner, Observer {
            callback?.setItems(it)
        })

        viewModel.memberCountEvent.observe(viewLifecycleOwner, Observer {
            Toast.makeText(requireContext(), R.string.label_group_folder_invite_default_toast, Toast.LENGTH_SHORT).show()
        })

        viewModel.inviteSentEvent.observe(viewLifecycleOwner, Observer {
            showMessage(AppUtils.createLinkItem(getString(R.string.label_group_folder_all_emails_invited)), NoticeType.NOTICE, -1)
        })

        viewModel.clearSelectionEvent.observe(viewLifecycleOwner, Observer {
            callback?.clearSelection2()
        })
    }

    /**
     * Loaded contacts go into the view model's selected set, its contact list and the search view
     * model's contacts; equal contacts are kept once in the HashSet.
     */
    override fun onContactsLoaded(contactList: ArrayList<DeviceContact>) {
        viewModel.selectedContacts.addAll(contactList)
        viewModel.contacts.addAll(contactList)

        userSearchViewModel.contacts.addAll(contactList)
    }

    override val selectedContacts: HashSet<ContactItem> get() {
        return viewModel.selectedContacts
    }


    /**
     * When input.hasValidPopups() returns true, an error notice is shown and nothing is sent;
     * otherwise a checked toggle sends role "admin" and an unchecked one "viewer".
     */
    private fun submitInvite() {
        if (input.hasValidPopups()) {
            showError(AppUtils.createLinkItem(getString(R.string.label_error_invalid_contacts)))
        } else {
            val role = if (binding.toggle.isChecked) "admin" else "viewer"

            viewModel.sendGroupFolderEmailInvite(
                role,
                input.getValidContacts(),
                binding.searchInput.text.toString())
        }
    }

    /**
     * input.processInput() runs before the 300 ms timer, so the checks in the subscriber see its
     * result. The subscriber, which touches views, runs on mainScheduler. Progress is hidden on
     * error, on completion and in doFinally, which also runs if compositeDisposable is disposed
     * first.
     */
    override fun clearSelection4() {
        input.processInput()

        setProgressVisible(true)

        compositeDisposable.add(
            Observable.timer(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnError {
                    setProgressVisible(false)
                }
                .doFinally {
                    setProgressVisible(false)
                }
                .doOnComplete {
                    setProgressVisible(false)
                }
                .subscribe {
                    // Empty input shows the invalid-contacts error and opens no dialog.
                    if (input.text.isEmpty()) {
                        showError(AppUtils.createLinkItem(getString(R.string.label_error_invalid_contacts)))
                    } else if (binding.toggle.isChecked) {
                        // Example: with three valid contacts, count is 3 and both plurals take
                        // their form for 3 inside the admin warning.
                        val count = input.getValidContacts().count()
                        val contacts = resources.getQuantityString(R.plurals.people, count, count)
                        val admin = resources.getQuantityString(R.plurals.admin, count, count)
                        val message = getString(R.string.label_org_folder_admin_warning, contacts, admin)

                        val data = ConfirmDialogData().apply {
                            title = getString(R.string.label_confirm)
                            header = ""
                            this.message = message
                            footerText = ""
                            positiveButtonText = getString(R.string.label_continue)
                            negativeButtonText = ""
                            iconResId = -1
                            themeResId = -1
                        }

                        val dialog = ConfirmationDialogFragment()

                        val args = Bundle().apply {
                            putParcelable("ConfirmationData", data)
                            putInt("RequestCode", requestInvite)
                        }

                        dialog.arguments = args
                        // The warning answers its target (onConfirmed), which must share its manager.
                        dialog.setTargetFragment(this@InviteFragment, requestInvite)
                        dialog.show(parentFragmentManager, AlertFragment::class.java.name)
                    } else {
                        // With the toggle off there is no confirmation, and the invite is sent at
                        // once with role viewer.
                        submitInvite()
                    }
                }
        )
    }

    /**
     * Text containing "@" gets the username-invalid label, and null or any other text gets the
     * generic one: "bob@x" yields the first, "bob" the second.
     */
    override fun createSpan(position: Int, s: String?): ClickableSpan {
        return if (s != null && s.contains("@")) {
            InvalidInputSpan(position, getString(R.string.username_invalid_label))
        } else {
            InvalidInputSpan(position, getString(R.string.generic_invalid_input_label))
        }
    }

    /**
     * Only request code 2 dismisses; any other result is ignored.
     */
    override fun onResultWithData(requestCode: Int, data: Bundle?) {
        if (requestCode == requestConfirm) {
            dismiss()
        }
    }

    /**
     * The page position is compared with requestSpamWarning, so moving to position 1 shows the
     * spam warning.
     */
    override fun onPageChanged(position: Int) {
        super.onPageChanged(position)
        if (position == requestSpamWarning) {
            showSpamWarning()
        }
    }

    private fun showSpamWarning() {
        // With the flag off the fragment dismisses at once; with it on, this method does not
        // dismiss, and onResultWithData dismisses on code 2.
        if (isFeatureEnabled("dsma_email_may_be_in_spam")) {

            val dialog = DsmaDialogFragment.DsmaDialogBuilder().apply {

                message = getString(R.string.label_dsma_email_may_be_in_spam)
                // The request code is given requestConfirm's value, 2.
                requestCode = requestConfirm
                preferenceKey = "dsma_email_may_be_in_spam"
                hideCancel = true
            }.build()

            // Shown on the child fragment manager, unlike the admin confirmation, which uses the
            // parent manager.
            dialog.show(childFragmentManager, DsmaDialogFragment::class.java.name)
        } else {
            dismiss()
        }
    }
}

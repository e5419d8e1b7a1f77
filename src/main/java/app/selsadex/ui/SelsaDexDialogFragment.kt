/*
 * Contact search dialog. onCreate injects the repositories, hands them to SelsaDexViewModel, sets
 * up the view model's dispatchers and observers, and initializes it. If the view model holds no
 * contacts and READ_CONTACTS is granted, onCreate also starts a loader over the device's email
 * rows. onLoadFinished turns those rows into DeviceContact entries and passes them to the view
 * model on its background dispatcher. The view is a ComposeView showing ContactSearchBar.
 * onViewCreated turns view model events into progress, notices, the permissions dialog, the
 * onboarding broadcast and closing. A role arriving through onResult is written back into
 * selectedUserRole.
 */
package app.selsadex.ui

import com.tallatia.tallatia.app.presentation.base.ViewModelInitializer
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel
import com.tallatia.tallatia.mystuff.data.Member as GroupFolderMember
import app.contacts2.UserLookupRepository as ContactsRepository
import app.data.folder.FolderRepository
import app.zentavo.ZentaVoRepo
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger2
import app.contacts3.DeviceContact
import app.notice.NoticeType
import groupfolder.permissions.dialog.PermissionsDialogFragment
import app.ui.text.TextCallback
import app.invitation.ui.SuccessToast
import app.util.DialogWindowUtils
import app.callbacks3.UserDataSource
import util.isValidEmail
import util.toNoticeMessage

class SelsaDexDialogFragment : BaseDialogFragment(), TextCallback,
    LoaderManager.LoaderCallbacks<Cursor> {
override fun getTheme()=
        R.style.Theme_App_FullScreenOnPhoneDialogOnTablet

    /**
     * Assigned in onCreate; onCreateView, the loader callbacks and onViewCreated all read it
     * afterwards.
     */
    lateinit var viewModel: SelsaDexViewModel

    /**
     * The four injected fields are filled by component.inject in onCreate and must be set before
     * they are copied into the view model.
     */
    @Inject
    lateinit var userRepo: UserDataSource

    @Inject
    lateinit var folderRepo: FolderRepository

    @Inject
    lateinit var zentaVoRepo: ZentaVoRepo

    @Inject
    lateinit var contactsRepo: ContactsRepository

    /**
     * onLoadFinished looks each column up by name, so their order here does not matter; on the
     * Email content URI, data1 holds the address.
     */
    val contactsProjection =
        arrayOf("display_name", "photo_thumb_uri", "data1")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireActivity().application as Tallatia).component.inject(this)

        // Scoped to this fragment, so the view model, and any contacts already loaded, outlive a
        // configuration change; the repositories are assigned again on each onCreate.
        viewModel = ViewModelProvider(this).get(SelsaDexViewModel::class.java)

        //Set Models on ViewModel
        viewModel.contactsRepo = contactsRepo
        viewModel.inviteRepo = folderRepo
        viewModel.contactsSource = zentaVoRepo
        viewModel.userRepo = userRepo

        setupViewModel(viewModel)

        observeViewModel(viewModel)

        // Runs only after the repositories, dispatchers and observers are in place.
        ViewModelInitializer.initialize(viewModel)

        // A retained view model that already holds contacts skips the reload; without the
        // permission, no loader starts and no request is made here.
        if (viewModel.contactsList.isEmpty() && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Loader id 0 with no arguments; initLoader reuses an existing loader with that id
            // instead of starting another.
            LoaderManager.getInstance(this).initLoader(0, null, this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ContactSearchBar(viewModel)
            }
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // No selection and no sort order: each email address is its own row, so a contact with two
        // addresses gives two rows.
        return CursorLoader(
            requireContext(),
            ContactsContract.CommonDataKinds.Email.CONTENT_URI, contactsProjection, null, null, null
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Checked again because the loader can deliver more than once; a null cursor is ignored.
        if (viewModel.contactsList.isEmpty() && data !== null) {
            try {
                val deviceContacts = ArrayList<DeviceContact>()
                while (data.moveToNext()) {
                    try {
                        // getColumnIndex returns -1 when a column is absent; the email then falls
                        // back to "" and the row is skipped below.
                        val email: String = if (data.getColumnIndex("data1") >= 0) {
                            data.getString(data.getColumnIndex("data1"))
                        } else {
                            ""
                        }
                        val name = if (data.getColumnIndex("display_name") >= 0)
                            data.getString(data.getColumnIndex("display_name")) else null

                        val thumbUri = if (data.getColumnIndex("photo_thumb_uri") >= 0)
                            data.getString(data.getColumnIndex("photo_thumb_uri")) else null

                        var firstName = ""
                        var lastName = ""
                        // Splits on single whitespace characters: "Ann Lee" gives Ann and Lee,
                        // "Ann" gives Ann for both names, and " Ann" gives an empty first name.
                        name?.split("\\s".toRegex())?.apply {
                            firstName = get(0)
                            if (size > 0) lastName = get(size - 1)
                        }

                        if (email.isEmpty()) continue
                        // Skip invalid addresses and the signed-in user's own address
                        if (email.isValidEmail() && !viewModel.userProfile?.email.equals(email, ignoreCase = false)) {
                            // The name is trimmed only when present; a missing display name stays
                            // null.
                            deviceContacts.add(
                                DeviceContact(
                                    name?.trim(),
                                    email.trim(),
                                    thumbUri,
                                    firstName,
                                    lastName
                                )
                            )
                        }
                    } catch (ex: Exception) {
                        // A failing row is logged and the loop moves on to the next row. If
                        // logging itself throws, the load returns and nothing reaches the view
                        // model, not even the empty-list notice.
                        try {
                            Logger2.log("exception caught while reading contacts $ex")
                        } catch (ex: Exception) {
                            Logger2.log("exception caught while reading contacts $ex")
                            return
                        }
                    }
                }
                // No row gave a usable address, so the user sees an error notice instead of an
                // empty list.
                if (deviceContacts.isEmpty()) {
                    showMessage(
                        getString(R.string.error_no_contacts_with_emails).toNoticeMessage(),
                        NoticeType.ERROR,
                        -1
                    )
                } else {
                    // Runs in the view model's scope on its background dispatcher, so the delivery
                    // belongs to the view model's lifetime rather than the view's.
                    viewModel.viewModelScope.launch(viewModel.backgroundDispatcher) {
                        viewModel.deviceContactsLoaded(deviceContacts)
                    }
                }
            } catch (ex: Exception) {
                // Any other failure, for example while moving the cursor or showing the notice, is
                // logged and the load is dropped.
                Logger2.log("exception caught while reading contacts $ex")
            }
        }
    }

    /**
     * Nothing from the cursor is kept after onLoadFinished, so there is nothing to release.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, these observers are removed when the view is destroyed and
        // added again when a new view is created.
        viewModel.onFinishEvent.observe(viewLifecycleOwner, FunctionObserver {
            dismissProgress()
        })

        viewModel.onShowErrorNotice.observe(viewLifecycleOwner, FunctionObserver {
            showError(it)
        })

        viewModel.onShowFailureNotice.observe(viewLifecycleOwner, FunctionObserver {
            showError(it)
        })

        viewModel.onProcessingProgress.observe(viewLifecycleOwner, FunctionObserver { progressing ->
            if (progressing) progressDialog.show()
            else progressDialog.dismiss()
        })

        viewModel.onShowSuccessNotice.observe(viewLifecycleOwner, FunctionObserver {
            SuccessToast.makeWithText(requireContext(), getString(R.string.label_success)).show()
        })

        viewModel.onLoginFinishEvent.observe(viewLifecycleOwner, FunctionObserver {
            // Local broadcasts reach only receivers registered with LocalBroadcastManager in this
            // process.
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("Tallatia::FinishedOnBoardingOrLoggedIn"))
            if (activity is OnboardingCallback) {
                (activity as OnboardingCallback).onOnboardingFinished()
            }
        })

        viewModel.onOpenEditPermissionsEvent.observe(viewLifecycleOwner, FunctionObserver {
            // The event is ignored unless both the user profile and the result folder are set;
            // selectedUserRole must hold a String for the cast.
            viewModel.userProfile?.also { selectedContact ->
                viewModel.resultFolder?.also { folder ->
                    val member = GroupFolderMember(selectedContact)
                    val role = viewModel.selectedUserRole.value as String
                    val args = Bundle().apply {
                        putParcelable("key_parcel_folder", folder)
                        putParcelable("key_member", member)
                        putString("parcelSelectedRole", role)
                        putParcelable("key_invitation", null)
                        // The admin-role flag follows whether the selected contact's email is
                        // verified.
                        putBoolean(
                            "parcelIsAdminRoleAvailable",
                            selectedContact.isUserEmailVerified
                        )
                        putBoolean("parcelIsInvitationLinkScreen", false)
                    }
                    // Shown on the parent fragment manager, tagged with its class name.
                    PermissionsDialogFragment().apply {
                        arguments = args
                    }.show(parentFragmentManager, PermissionsDialogFragment::class.java.name)
                }
            }
        })

        viewModel.onCloseEvent.observe(viewLifecycleOwner, FunctionObserver {
            // Pops the back stack, or dismisses the dialog when nothing is on it.
            popFragmentBackStack()
        })
    }

    override fun onResult(role: String) {
        // The role string received through TextCallback becomes the view model's selected role.
        viewModel.selectedUserRole.value = role
    }

    /** Dispatchers and schedulers for the view model's work, and this dialog's lifecycle for it. */
    fun setupViewModel(viewModel: SelsaDexViewModel) {
        setSchedulers(viewModel)
        setDispatchers(viewModel)
        registerViewModel(viewModel)
    }

    /**
     * The base view model's errors and busy flag, shown like in the other dialogs; observed from
     * onCreate, so they follow the dialog's own lifecycle.
     */
    fun observeViewModel(viewModel: SelsaDexViewModel) {
        viewModel.errors.observe(this) { error -> showError(error) }
        viewModel.flagStates.observe(this) { busy -> setProgressVisible(busy) }
    }

    /**
     * The call-out shows this dialog with show(), without a back stack entry; closing it then
     * dismisses it instead of popping nothing.
     */
    override fun popFragmentBackStack() {
        if (parentFragmentManager.backStackEntryCount == 0) {
            dismiss()
        } else {
            super.popFragmentBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // The window is null until the dialog exists, so resizing is skipped then; it is applied
        // on every resume, so it is applied again after returning.
        dialog?.window?.also {
            DialogWindowUtils.applyTabletDialogSize(requireContext(), it)
        }
    }
}

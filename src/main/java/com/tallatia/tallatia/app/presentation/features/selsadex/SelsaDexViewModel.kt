package com.tallatia.tallatia.app.presentation.features.selsadex

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.data.models.PublicProfile
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import app.contacts3.DeviceContact
import app.data.folder.FolderRepository
import app.zentavo.ZentaVoRepo
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import logging.Logger2
import app.contacts2.UserLookupRepository
import app.callbacks3.UserDataSource
import app.models.User
import androidx.lifecycle.MutableLiveData
import api.errors.ErrorResponse
import com.tallatia.tallatia.mystuff.data.Member
import kotlinx.coroutines.withContext

class SelsaDexViewModel(savedStateHandle: SavedStateHandle):
    BaseMVVMViewModel(){

    /**
     * All four must be assigned before onCreate or onSearchUser runs.
     */
    lateinit var contactsRepo: UserLookupRepository
    lateinit var inviteRepo: FolderRepository
    lateinit var contactsSource: ZentaVoRepo
    lateinit var userRepo: UserDataSource

    val loadingEvent = SingleLiveEvent<Boolean>()
    val inviteSentEvent = SingleLiveEvent<Void>()
    val doneEvent = SingleLiveEvent<Void>()
    val closeEvent = SingleLiveEvent<Void>()
    val messageEvent = SingleLiveEvent<String>()

    val contactPickerState = mutableStateOf("contact_picker", structuralEqualityPolicy())
    private val allContacts = SnapshotStateList<PublicProfile>()
    private val allUsers = SnapshotStateList<DeviceContact>()

    val filteredContacts = SnapshotStateList<PublicProfile>()
    val filteredUsers = SnapshotStateList<DeviceContact>()

    val selectedRecipients = SnapshotStateList<Any>()
    private val invitedEditorsState = mutableStateOf("invite_other_editors", structuralEqualityPolicy())

    /**
     * Stays null until the background load finishes, and stays null if it throws.
     */
    var currentUser: User? = null

    val searchQueryFlow = MutableStateFlow<String>("")
    private val nameFilterFlow = MutableStateFlow<String>("")
    private val emailFilterFlow = MutableStateFlow<String>("")

    /**
     * Holds at most one live collector, because onSearchUser cancels the previous one first.
     */
    private var searchJob: Job? = null
    /**
     * Null when the key is absent.
     */
    private val parcelFolder = savedStateHandle["key_parcel_folder"] as Folder2?

    override fun onCreate() {
        super.onCreate()
        // A failed lookup is only logged.
        viewModelScope.launch(backgroundDispatcher) {
            try {
                currentUser = userRepo.getCurrentUser()
            }catch (e: Exception){
                Logger2.logException(e)
            }
        }
    }

    override fun onPaused() {

    }

    // The find-your-friends dialog (SelsaDexDialogFragment) and deviceContactsLoaded drive the
    // picker through the members below; the events shared with the picker are the ones above.

    /** Shown as the dialog's progress while device contacts are looked up. */
    val onProcessingProgress: SingleLiveEvent<Boolean> get() = loadingEvent
    val isLoading: SingleLiveEvent<Boolean> get() = loadingEvent
    val onShowSuccessNotice: SingleLiveEvent<Void> get() = inviteSentEvent
    val onFinishEvent: SingleLiveEvent<Void> get() = doneEvent
    val onCloseEvent: SingleLiveEvent<Void> get() = closeEvent
    val onShowErrorNotice = SingleLiveEvent<ErrorResponse>()
    val onShowFailureNotice = SingleLiveEvent<ErrorResponse>()
    /** The onboarding step is over: the dialog tells the app and its host activity. */
    val onLoginFinishEvent = SingleLiveEvent<Void>()
    /** Opens the permissions dialog, whose chosen role comes back in selectedUserRole. */
    val onOpenEditPermissionsEvent = SingleLiveEvent<Void>()
    val selectedUserRole = MutableLiveData<String>()

    /** The signed-in user; their own address is left out of the device contacts. */
    val userProfile: User? get() = currentUser

    /** The folder the contacts are invited to, from the dialog's arguments when given. */
    var resultFolder: Folder2? = parcelFolder

    /** Rows shown by the dialog: users already on Tallatia first, then the other device contacts. */
    val contactsList = SnapshotStateList<Any>()
    /** Device contacts without an account; the lookup removes the matched ones. */
    val unmatchedContacts = ArrayList<DeviceContact>()
    /** Users the lookup found for the device contacts' addresses. */
    val matchedUsers = ArrayList<Member>()

    /** Looks the device contacts up and fills the list (see deviceContactsLoaded). */
    suspend fun deviceContactsLoaded(contacts: List<DeviceContact>) {
        app.selsadex.ui.deviceContactsLoaded(this, contacts)
    }

    /**
     * Rebuilds contactsList from the lookup's two lists, and the unmatched contacts searched by
     * onSearchUser; runs on the main dispatcher since Compose reads these lists.
     */
    suspend fun refreshContactList() {
        withContext(mainDispatcher) {
            contactsList.clear()
            contactsList.addAll(matchedUsers)
            contactsList.addAll(unmatchedContacts)
            allUsers.clear()
            allUsers.addAll(unmatchedContacts)
            filteredUsers.clear()
            filteredUsers.addAll(unmatchedContacts)
        }
    }

    /** A failed lookup is logged and shown as an error notice with the exception's message. */
    fun handleError(e: Exception) {
        Logger2.logException(e)
        onShowErrorNotice.postValue(util.AppUtils.createLinkItem(e.message))
    }



    /** The search box's query, as the search field's handlers set and clear it. */
    val searchQuery: MutableStateFlow<String> get() = searchQueryFlow

    /** Filters the lists by the current query (see onSearchUser). */
    fun filterContacts() = onSearchUser()

    @OptIn(FlowPreview::class)
    fun onSearchUser(){
        searchJob?.cancel()
        // Collecting a StateFlow never completes, so this job runs until it is cancelled or
        // viewModelScope ends.
        searchJob = viewModelScope.launch(backgroundDispatcher){
            try {
                // A query reaches collect only after 500 ms without a change, so typing "ab"
                // quickly filters once, for "ab".
                searchQueryFlow
                    .debounce(500L)
                    .collect{
                        // Both lists are emptied first, so each query replaces the previous
                        // results.
                        filteredUsers.clear()
                        filteredContacts.clear()
                        // These are references to the same lists, not copies.
                        val localUsers = allContacts
                        val localTallatiaUsers = allUsers

                        // An empty query shows the full lists
                        if (it.isNullOrEmpty()){
                            filteredContacts.addAll(localUsers)
                            filteredUsers.addAll(localTallatiaUsers)
                        }else{
                            // Case-insensitive substring match; a null detail or extra counts as
                            // no match.
                            val tallaTiaList = localTallatiaUsers.filter { c->
                                c.email.contains(it, true)
                                        || c.detail?.contains(it, true) ?: false
                                        ||  c.extra?.contains(it, true) ?: false
                            }

                            filteredUsers.addAll(tallaTiaList)

                            val contactList = localUsers.filter { c->
                                c.email2.contains(it, true)
                                        || c.firstName.contains(it, true)
                                        || c.lastName.contains(it, true)
                                        || c.getHandle().contains("@$it", true)
                            }

                            filteredContacts.addAll(contactList)
                        }
                    }
            }catch (e: Exception){
                Logger2.logException(e)
            }
        }
    }


}

// The search over the Tallatia users matches the profile's handle, each part of its full name,
// and "@handle" (how a handle is typed in the search box).
private val PublicProfile.email2: String
    get() = email

private val PublicProfile.firstName: String
    get() = secondaryName?.trim()?.substringBefore(' ') ?: ""

private val PublicProfile.lastName: String
    get() = secondaryName?.trim()?.substringAfter(' ', "") ?: ""

private fun PublicProfile.getHandle(): String = prefix + email

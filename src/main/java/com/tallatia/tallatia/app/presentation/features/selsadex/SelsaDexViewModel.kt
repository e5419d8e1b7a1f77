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
import folders.FolderRepository
import app.zentavo.ZentaVoRepo
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.contacts2.UserLookupRepository
import app.callbacks3.UserDataSource
import app.models.User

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

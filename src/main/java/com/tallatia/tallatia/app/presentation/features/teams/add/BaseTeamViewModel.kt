package com.tallatia.tallatia.app.presentation.features.teams.add

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Folder2
import app.contacts3.ContactItem
import app.util.ErrorInfo
import app.organization2.OrganizationRepository

open class BaseTeamViewModel(savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {
    val navigateBackEvent = SingleLiveEvent<Void>()
    val toastEvent = SingleLiveEvent<Void>()
    lateinit var teamRepository: OrganizationRepository
    /**
     * This is null when the saved state has no "key_parcel_folder" entry.
     */
    val folder: Folder2? = savedStateHandle.get<Folder2>("key_parcel_folder")
    val teamEvent = SingleLiveEvent<ErrorInfo>()
    /**
     * The list keeps the order of selected contacts, and the set gives membership lookups. Both
     * are filled together.
     */
    val selectedContacts = ArrayList<ContactItem>()
    val selectedContactSet = HashSet<ContactItem>()

    override fun onPaused() {

    }

    /** The organization repository under the name the pickers and their save tasks use. */
    var organizationRepo: OrganizationRepository
        get() = teamRepository
        set(value) {
            teamRepository = value
        }

    /** The progress flag the picker shows while a request runs. */
    val loading: SingleLiveEvent<Boolean> get() = flagStates

    fun setLoadingState(isLoading: Boolean) {
        flagStates.postValue(isLoading)
    }

    /** Asks the picker to show its suggestions again (the argument is unused). */
    fun postToast(unused: Void?) {
        toastEvent.postValue(null)
    }

    fun handleError(e: Exception) {
        postError(e)
    }
}

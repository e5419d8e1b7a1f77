/*
 * Holds the organization list and preference item handed over through saved state, and loads the
 * signed-in user's profile once when created. onCreate subscribes to the settings store on the IO
 * scheduler, stores the result in currentUser and then fires userLoadedEvent, so observers should
 * read currentUser only after that event.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.data.models.Preference
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.organization.OrganizationInfo
import app.callbacks3.SettingsStore
import io.reactivex.observers.DisposableObserver as Observer
import app.models.User

class MyOrganizationsListScreenViewModel(
    savedStateHandle: SavedStateHandle
) : BaseMVVMViewModel() {
    /**
     * Must be assigned before onCreate runs, since the fetch there reads this lateinit property
     * and throws if it is unset.
     */
    lateinit var userRepo: SettingsStore

    /**
     * Set only by the profile fetch in onCreate. Reading it before userLoadedEvent fires throws,
     * and after a failed fetch it stays unset because onError does nothing.
     */
    lateinit var currentUser: User

    val currentUserKey = "key_current_user_content"

    // -------------------------------------------------------------------------
    // State — restored from SavedStateHandle
    // -------------------------------------------------------------------------
    val organizationsList: List<OrganizationInfo>? =
        savedStateHandle["parcel_orgs_list"]
    var preferenceItem: Preference? =
        savedStateHandle["key_preference_item"]

    // -------------------------------------------------------------------------
    // Events
    // -------------------------------------------------------------------------
    val selectEvent = SingleLiveEvent<Any?>()
    val orgSelectedEvent = SingleLiveEvent<OrganizationInfo?>()
    val orgInfoEvent = SingleLiveEvent<OrganizationInfo?>()
    val userLoadedEvent = SingleLiveEvent<Void?>()

    override fun onPaused() {}

    override fun onCreate() {
        super.onCreate()
        val observer = object : Observer<Any>() {
            override fun onComplete() {}
            override fun onNext(value: Any) {
                currentUser = value as User
                // Carries no data; it only signals that currentUser can now be read.
                userLoadedEvent.setValue(null)
            }
            override fun onError(e: Throwable) {}
        }
        userRepo.fetchUserProfile()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe(observer)
        addClearDisposable(observer)
    }
}

/*
 * Backs the delete-organization screen: the organization token is read from saved state, and
 * deleteOrganization hands it, with the password, to the deletion coroutine on the background
 * dispatcher. The coroutine receives this view model so it can report back through it. onCreate
 * subscribes to the user profile stream and posts organizationDeletedEvent whenever a profile
 * arrives whose organization is marked deleted. currentOrganization must be set before
 * specialFoldersInfo is read.
 */
package com.tallatia.tallatia.app.presentation.features.organization.delete

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.organization.delete.deleteOrganizationCoroutine
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import observers.Observer
import app.organization2.OrganizationRepository
import app.callbacks3.SettingsStore
import app.models.User

class DeleteOrganizationViewModel(savedStateHandle : SavedStateHandle) : BaseMVVMViewModel() {

    /**
     * Reading specialFoldersInfo while this is still null throws, because its getter unwraps it
     * with !!.
     */
    @JvmField
    var currentOrganization: SpecialFoldersInfo? = null

    /** The special folders of the signed-in user (set by the dialog before any delete starts). */
    val specialFoldersInfo: SpecialFoldersInfo
        get() = currentOrganization!!

    /**
     * Both events carry no payload; organizationDeletedEvent is posted with null from the profile
     * observer.
     */
    val organizationDeletedEvent = SingleLiveEvent<Void?>()
    val dismissEvent = SingleLiveEvent<Void?>()

    /**
     * When the key is absent this is null, and deleteOrganization then does nothing.
     */
    val organizationToken: String? = savedStateHandle.get<String>("parcelOrganizationToken")

    @JvmField
    @Inject
    var organizationRepo: OrganizationRepository? = null

    @Inject
    lateinit var userRepo: SettingsStore

    fun deleteOrganization(password: String, allowEmpty: Boolean) {
        // An empty password stops here unless allowEmpty is set: ("", false) returns, while ("",
        // true) goes on to the deletion.
        if (!allowEmpty && password.isEmpty()) return

        val tokenFinal = organizationToken
        if (tokenFinal != null) {
            // Nothing is launched without a token.
            viewModelScope.launch(backgroundDispatcher) { deleteOrganizationCoroutine(this@DeleteOrganizationViewModel, tokenFinal, password) }
        }
    }

    override fun onCreate() {
        super.onCreate()
        var observer = object : Observer<User>() {
            override fun onError(e: Throwable) {
                Logger.logError(e)
            }

            override fun onComplete() = Unit

            override fun onNext(user: User) {
                // onNext runs on the computation scheduler, so the event is posted instead of set
                // directly.
                if (user.isOrganizationDeleted()) {
                    organizationDeletedEvent.postValue(null)
                }
            }
        }

        // The profile is fetched on the io scheduler and delivered to the observer on the
        // computation scheduler.
        userRepo.fetchUserProfile()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe(observer)

        addClearDisposable(observer)
    }

    override fun onPaused() {}
}

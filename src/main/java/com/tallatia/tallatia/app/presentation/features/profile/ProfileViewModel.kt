/*
 * Shows the user's profile in Compose state, starting from a user passed through saved state and
 * replacing it with a fresh copy from the profile service. Each onStart and each refreshProfile
 * call starts a new request whose result lands in profileState. Failures are ignored, leaving the
 * last shown profile in place.
 */
package com.tallatia.tallatia.app.presentation.features.profile

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.errors.ErrorCallback
import app.profile.ProfileService
import app.callbacks3.UserDataSource
import app.models.User
import util.AppUtils

class ProfileViewModel(
    savedStateHandle: SavedStateHandle
) : BaseMVVMViewModel() {

    lateinit var userRepository: UserDataSource
    lateinit var profileRepo: ProfileService


    // -------------------------------------------------------------------------
    // State — restored from SavedStateHandle
    // -------------------------------------------------------------------------
    val profileState = mutableStateOf(savedStateHandle.get<User>("key_parcel_user"))

    // -------------------------------------------------------------------------
    // Events
    // -------------------------------------------------------------------------
    val clearEvent = SingleLiveEvent<Void?>()

    override fun onPaused() {}

    fun loadProfile() {
        val opId = AppUtils.generateRandomOpId()
        val observer = object : ErrorCallback<Any>() {
            override fun onError(error: ErrorResponse) {}
            override fun onComplete() {}
            override fun onNext(value: Any) {
                // Clearing first makes the state change even when the new user equals the old one,
                // because mutableStateOf by default skips a write of an equal value. This way
                // readers always see a new load.
                profileState.value = null
                profileState.value = value as User
            }
        }
        profileRepo.observeProfile(opId, "Get Profile")
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe(observer)
        addClearDisposable(observer)
    }

    /** Loads the profile again after a child screen changed the user's data. */
    fun refreshProfile() = loadProfile()

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reloads the profile.
        loadProfile()
    }
}

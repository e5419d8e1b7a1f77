package com.tallatia.tallatia.app.presentation.features.myinfo.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.errors.ErrorCallback

import logging.Logger

import api.errors.ErrorResponse

import app.myinfo.ui.UserInfoCallback

import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.Result as SuccessResponse

import app.profile.ProfileService

import app.callbacks3.SettingsStore
import app.callbacks3.UserDataSource

import app.upload.UploadRequestDao

import callout.referral.ReferralCallOutFilter

import app.referral.ReferralRepository

import app.data.folder.FolderRepository

import app.items.MyStuffDao

import analytics.AnalyticsTracker

import callout.CallOutRepository

import kotlinx.coroutines.launch

import util.AppUtils

class MyInfoViewModel(val savedStateHandle: SavedStateHandle?) : BaseMVVMViewModel() {

    lateinit var userRepo: SettingsStore
    lateinit var solveDorRepo: UserDataSource
    lateinit var analyticsTracker: UploadRequestDao
    lateinit var profileRepo: ProfileService
    lateinit var myInfoSolveDorPresenter: ReferralCallOutFilter
    lateinit var callOutHelper: ItemList
    lateinit var callOutRepo: CallOutRepository
    lateinit var preferencesRepo: ReferralRepository
    lateinit var sessionManager: AnalyticsTracker
    lateinit var networkStatus: FolderRepository
    lateinit var resourceProvider: MyStuffDao

    var currentUser: PreferencesResponse? = null
    var solveDorDone: Boolean = false
    /**
     * Only a stored true counts. A missing key, a null or a false all start with no sequence in
     * progress.
     */
    var isSequenceInProgress: Boolean =
        savedStateHandle?.get<Boolean>("key_is_sequence_in_progress") == true

    var isLoaded: Boolean = false

    val profileState: MutableState<Any?> = mutableStateOf(null)
    val callOutState: MutableState<Any?> = mutableStateOf(null)
    val preferencesState: MutableState<Any?> = mutableStateOf(null)

    val toastMessageEvent = SingleLiveEvent<String>()
    val navigateEvent = SingleLiveEvent<Void>()
    val refreshEvent = SingleLiveEvent<Void>()
    val editEvent = SingleLiveEvent<Void>()
    val logoutEvent = SingleLiveEvent<Void>()
    val shareEvent = SingleLiveEvent<Void>()
    val guidedSequenceDoneEvent = SingleLiveEvent<Void>()
    val dismissEvent = SingleLiveEvent<Void>()

    override fun onPaused() {}

    /**
     * Dismisses the call-out group on the server. Flags, helper items, call-out state and the
     * saved key are reset only on success, so a failed dismissal leaves the sequence as it was.
     */
    fun cancelGuidedSequence(groupName: String) {
        val opId = AppUtils.generateRandomOpId()
        val single = this.callOutRepo.dismissCallOutGroup(groupName, opId).subscribeOn(ioScheduler).observeOn(computationScheduler)
        val errorCallback: ErrorCallback<SuccessResponse> = object : ErrorCallback<SuccessResponse>() {
            override fun onSuccess(success: SuccessResponse) {
                flagStates.postValue(false);
                solveDorDone = false
                isSequenceInProgress = false
                callOutHelper.clearItems()
                callOutState.value = null

                // Removing the key keeps a recreated model from starting with the sequence marked
                // in progress.
                if (savedStateHandle != null) {
                    savedStateHandle.remove<Boolean>("key_is_sequence_in_progress")
                }

                guidedSequenceDoneEvent.postValue(null)
            }

            override fun onError(error: ErrorResponse) {
                flagStates.postValue(false);
                errors.postValue(error)
            }

            override fun onStart() {}
        }

        single.subscribe(errorCallback)
        addClearDisposable(errorCallback)
        // flagStates gets true after subscribing and false on either outcome.
        flagStates.postValue(true)
    }

    fun fetchProfile() {
        viewModelScope.launch(backgroundDispatcher) {
            try {
                // Cleared first so observers see no earlier profile while the request runs. If it
                // throws, the state stays null and the exception is only logged.
                this@MyInfoViewModel.profileState.value = null
                var profileState = this@MyInfoViewModel.profileState
                var profileService = this@MyInfoViewModel.profileRepo
                var opId = AppUtils.generateRandomOpId()
                profileState.value = profileService.deleteAvatar(opId)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped once the guided call-out is marked done. Only the first group of the referral
        // call-outs is checked, and only for this one sequence name.
        if (!solveDorDone) {
            var l = this.callOutHelper.sameGroupItems(this.myInfoSolveDorPresenter.collectReferralCallOuts())
            if (!AppUtils.isEmptyList(l)) {
                var callOut = l[0] as ItemGroup
                if (callOut.groupType == "sequence" && callOut.groupName == "referring_friends_r44_mobile") {
                    if (isSequenceInProgress) {
                        callOutState.value = callOut
                    } else if (callOut.state != null && callOut.state == "not_dismissed") {
                        Logger.logVerbose("Guided CallOuts Logging: Canceling GuidedSequence bcz the app is restored, id = " + callOut.identifier)
                        this.cancelGuidedSequence(callOut.groupName)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Profile and user preferences are requested on every start. The preferences callback is
        // disposed along with the model.
        fetchProfile()

        var single = userRepo.sendRequest(AppUtils.generateRandomOpId(), "Get User Preferences").subscribeOn(ioScheduler).observeOn(computationScheduler)
        var callback = UserInfoCallback(this)
        single.subscribe(callback)
        addClearDisposable(callback)
    }
}

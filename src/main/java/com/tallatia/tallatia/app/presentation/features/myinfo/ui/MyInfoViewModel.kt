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

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.models.User
import app.callout.MarkShownCallback
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.presentation.features.utils.LogoutWorker

import util.AppUtils

class MyInfoViewModel(val savedStateHandle: SavedStateHandle?) : BaseMVVMViewModel() {

    lateinit var userRepo: SettingsStore
    lateinit var userRepoKt: UserDataSource
    lateinit var uploadRequestRepo: UploadRequestDao
    lateinit var profileRepo: ProfileService
    lateinit var myInfoSolveDorPresenter: ReferralCallOutFilter
    lateinit var callOutHelper: ItemList
    lateinit var callOutRepo: CallOutRepository
    lateinit var referralRepo: ReferralRepository
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var folderRepo: FolderRepository
    lateinit var offlineItemRepo: MyStuffDao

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

    /**
     * The signed-in user the screen shows (profile row, plan, streaks): the server's profile that
     * fetchProfile sets as profileState (the local table keeps no streak); null until loaded.
     */
    @Suppress("UNCHECKED_CAST")
    val user: MutableState<User?>
        get() = profileState as MutableState<User?>

    /** Tag (class name) of the detail screen shown beside the list in dual pane; its row is highlighted. */
    val selectedName: MutableState<String?> = mutableStateOf(null)

    /** The fragment posts the shown detail screen's tag here; the list reads it as selectedName. */
    val detailScreenTag: MutableState<String?>
        get() = selectedName

    /** The share-this-app request's progress (the base flagStates stream). */
    val showLoading: SingleLiveEvent<Boolean>
        get() = flagStates

    /** Locked while a logout dialog is up; the fragment applies it on each sidebarState event. */
    var isSidebarLocked: Boolean = false
    var logoutFromAllDevices: Boolean = false

    val shareText = SingleLiveEvent<String>()
    val sidebarState = SingleLiveEvent<Void>()
    val logoutAllConfirmation = SingleLiveEvent<Void>()
    val offlineContentAndPendingUploadsWarning = SingleLiveEvent<Void>()
    val offlineContentWarning = SingleLiveEvent<Void>()
    val pendingUploadsWarning = SingleLiveEvent<Void>()
    val dismissSolveDor = SingleLiveEvent<Void>()
    val startSequence = SingleLiveEvent<Void>()

    /*
     * The logout check as LogOutCoroutine / InitiateLogoutDataCheckCoroutine / LoadItemsCallback
     * run it posts under these names; each is the warning the screen already shows for that case.
     */
    val logoutWithOfflineDataAndUploadsEvent: SingleLiveEvent<Void>
        get() = offlineContentAndPendingUploadsWarning
    val logoutWithOfflineDataEvent: SingleLiveEvent<Void>
        get() = offlineContentWarning
    val logoutWithUploadsEvent: SingleLiveEvent<Void>
        get() = pendingUploadsWarning
    val pendingUploadLogoutEvent: SingleLiveEvent<Void>
        get() = pendingUploadsWarning

    /** An upload is being sent right now (its request row is in progress). */
    val hasPendingUpload: Boolean
        get() = uploadRequestRepo.getAll().any { it.isInProgress() }

    /** The detail pane is empty again (single pane, back at the list): no row is selected. */
    fun onBackToRoot() {
        selectedName.value = null
    }

    /** Whether a guided call-out is up on this screen (CallOutDismissListener clears it). */
    var isCallOutShowing: Boolean = false

    /** A call-out the user closed counts as seen; the server is told so it is not shown again. */
    fun markCallOutAsViewed(callOut: ItemGroup) {
        val observable = callOutRepo.updateCallOut(callOut.identifier, null, AppUtils.generateRandomOpId(), "Mark Call Out As Shown")
            .subscribeOn(ioScheduler).observeOn(mainScheduler)
        val callback = MarkShownCallback()
        observable.subscribe(callback)
        addClearDisposable(callback)
    }

    /** The last user preferences response (currentUser; the look-and-feel screen opens with it). */
    var preferencesResponse: PreferencesResponse?
        get() = currentUser
        set(value) {
            currentUser = value
        }

    /** Loads the server's copy of the user again (fetchProfile, which stores it too). */
    fun refreshUserInfo() {
        fetchProfile()
    }

    /**
     * The guided call-out was confirmed: the call-out closes and the sequence starts, marked in
     * progress so that a restored screen resumes it.
     */
    fun onCallOutConfirmed(groupName: String) {
        Logger.logVerbose("Guided CallOuts Logging: starting sequence $groupName")
        isSequenceInProgress = true
        savedStateHandle?.set("key_is_sequence_in_progress", true)
        dismissSolveDor.postValue(null)
        startSequence.postValue(null)
    }

    /**
     * Offline folders/items and pending uploads would be lost, so each combination first gets its
     * warning (the sidebar stays locked while it shows); otherwise this device (or, after its
     * confirmation, every device) is signed out.
     */
    suspend fun logout() {
        val folders = folderRepo.getMarkedFolders()
        val offlineItems = offlineItemRepo.getAll()
        val hasOfflineContent = folders.isNotEmpty() || offlineItems.isNotEmpty()
        val hasPendingUploads = uploadRequestRepo.getAll().isNotEmpty()
        if (hasOfflineContent || hasPendingUploads) {
            isSidebarLocked = true
            sidebarState.postValue(null)
        }
        when {
            hasOfflineContent && hasPendingUploads -> offlineContentAndPendingUploadsWarning.postValue(null)
            hasOfflineContent -> offlineContentWarning.postValue(null)
            hasPendingUploads -> pendingUploadsWarning.postValue(null)
            logoutFromAllDevices -> logoutAllConfirmation.postValue(null)
            else -> enqueueLogout(false)
        }
    }

    /** Signs out every device (confirmed in the log-out-all dialog). */
    suspend fun logOutAll() {
        logoutFromAllDevices = false
        enqueueLogout(true)
    }

    /** LogoutWorker signs the session out on the server and then clears the local login. */
    private fun enqueueLogout(allDevices: Boolean) {
        val token = user.value?.token ?: userRepoKt.getCurrentUser()?.token ?: return
        val request = OneTimeWorkRequest.Builder(LogoutWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putString("key_session_token", token)
                    .putBoolean("logout_from_all_devices", allDevices)
                    .build()
            )
            .build()
        WorkManager.getInstance(Tallatia.instance).enqueue(request)
    }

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
            var sameGroupItems = ItemList.sameGroupItems(this.myInfoSolveDorPresenter.collectReferralCallOuts())
            if (!AppUtils.isEmptyList(sameGroupItems)) {
                var callOut = sameGroupItems[0] as ItemGroup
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

package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitemembers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.errors.ErrorResponse
import app.callouts.CallOutListProvider
import callout.CallOutRepository
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.profile.ProfileService
import logging.Logger2
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Result
import util.AppUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Builds state from the saved handle; a null handle leaves folder unset and no state is restored.
 */
class InviteMembersViewModel(savedStateHandle: SavedStateHandle?) : BaseMVVMViewModel() {
    @Inject lateinit var callOutListProvider: CallOutListProvider
    @Inject lateinit var profileRepo: ProfileService
    @Inject lateinit var callOutHelper: ItemList
    @Inject lateinit var callOutRepo: CallOutRepository

    var folder: Folder2? = null
    var isInviting = false
    val inviteSucceeded = SingleLiveEvent<Void>()
    val listUpdates = SingleLiveEvent<ItemGroup>()
    val closeEvent = SingleLiveEvent<Void>()
    val dismissEvent = SingleLiveEvent<Void>()

    /** The guided sequence ended: the sheet clears its "sequence in progress" argument. */
    val sequenceReset = SingleLiveEvent<Void?>()
    /** A guided call-out to show over the sheet. */
    val showSolveDor = SingleLiveEvent<ItemGroup>()
    /** A guided call-out is on screen, so no second one is shown. */
    var solveDorInProgress = false
    /** The user asked to leave the tutorial: the sheet asks for confirmation. */
    val showCancelTutorial = SingleLiveEvent<Void?>()
    /** The guided call-out is to be closed. */
    val dismissSolveDor = SingleLiveEvent<Void?>()

    init {
        savedStateHandle?.let {
            // The stored flag is only required to be present; its value is not kept
            if (it.contains("key_is_sequence_in_progress"))
                it.get<Boolean>("key_is_sequence_in_progress")!!
            // Folder is assigned only when the saved entry is a non-null Folder2, so an absent key
            // keeps the null default.
            if (it.get<Folder2>("key_parcel_folder") != null) folder = it["key_parcel_folder"]
        }
    }

    override fun onPaused() { }

    fun inviteToGroup(groupName: String) {
        // Busy flag raised before the request; both success and error paths lower it again.
        flagStates.value = true
        addClearDisposable(callOutRepo.dismissCallOutGroup(
            groupName, AppUtils.generateRandomOpId()
        ).subscribeOn(ioScheduler).observeOn(computationScheduler).subscribeWith(object : ErrorCallback<Result>() {
            override fun onComplete() { }

            // On success the invite state and helper items are reset before the success and
            // dismiss events fire, so observers see a cleared list.
            override fun onSuccess(success: Result) {
                flagStates.value = false
                isInviting = false
                callOutHelper.clearItems()
                inviteSucceeded.value = null
                dismissEvent.value = null
            }

            // Errors only lower the busy flag and publish the error; isInviting and the helper
            // items are left as they were.
            override fun onError(error: ErrorResponse) {
                flagStates.value = false
                errors.value = error
            }
        })
        )
    }

    /** A guided call-out was closed: it leaves the helper's list so it is not shown again. */
    fun removeFromCallOuts(callOut: ItemGroup) {
        callOutHelper.removeById(callOut.identifier)
    }

    fun initializeList() {
    }

    override fun onResume() {
        super.onResume()
        // Waits 90 ms before calling initializeList; a timer error is swallowed by
        // onErrorComplete, so a failure just skips the call.
        addClearDisposable(Completable.timer(90, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(mainScheduler)
                .subscribeOn(computationScheduler)
                .onErrorComplete()
                .subscribe(::initializeList)
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on the background dispatcher; any exception is logged and never reaches the caller,
        // and the result is discarded.
        viewModelScope.launch(context = backgroundDispatcher) {
            try {
                val result = profileRepo.deleteAvatar(AppUtils.generateRandomOpId())
            } catch (e: Exception) {
                Logger2.error("Exception caught while fetching user", e)
            }
        }
    }

}

/*
 * On each resume, sends a call-out update for the find-friends dialog on the IO scheduler and
 * observes it on the computation scheduler with an observer that ignores every event, then clears
 * the helper's items. Both lateinit fields must be set before onResume runs.
 */
package com.tallatia.tallatia.app.presentation.features.selsadex

import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import app.errors.ErrorCallback
import callout.CallOutRepository
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.mystuff.data.Result
import api.errors.ErrorResponse
import util.AppUtils

class FindYourFriendsViewModel(savedStateHandle: SavedStateHandle): BaseMVVMViewModel(){

    lateinit var callOutRepo: CallOutRepository
    lateinit var callOutHelper: ItemList

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        callOutRepo.updateCallOut("find_friends_dialog", null, AppUtils.generateRandomOpId(), "Updating found friends IAN")
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe(FoundFriendsObserver())

        // Runs as soon as the update is subscribed, without waiting for it to finish, because
        // subscribeOn makes the request asynchronous.
        callOutHelper.clearItems()
    }

    override fun onPaused() {
    }

    // Ignores every event of the call-out request
    class FoundFriendsObserver() : ErrorCallback<Result>() {
        override fun onComplete() {

        }

        override fun onError(error: ErrorResponse?) {

        }

        override fun onNext(t: Result) {
        }

    }

}

package com.tallatia.tallatia.common.alertdialogs

import androidx.lifecycle.MutableLiveData
import app.callbacks3.UserDataSource
import app.models.User
import callout.CallOutRepository
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.observers.DisposableObserver
import util.AppUtils

/**
 * View model of the create-link dialog's guided tutorial: cancelling the tutorial dismisses the
 * call-out group it belongs to, and [result] reports whether the server accepted that.
 */
class CreateLinkViewModel : BaseMVVMViewModel() {

    /** The call-out repository; the dialog sets it in onCreate. */
    @JvmField
    var imageLoader: CallOutRepository? = null

    /** The signed-in user's data source; the dialog sets it in onCreate. */
    @JvmField
    var linkService: UserDataSource? = null

    /** The signed-in user, once retrieveUser (app.dialogs3) has loaded it. */
    var user: User? = null

    /** The user data source retrieveUser reads (the same as [linkService]). */
    val userRepoKt: UserDataSource
        get() = linkService!!

    /** True once the tutorial's call-out group is dismissed, false when the request failed. */
    @JvmField
    val result = MutableLiveData<Boolean>()

    /**
     * Cancels the guided tutorial the dialog's call-out belongs to: the whole group [groupName]
     * is dismissed, so its later steps are not shown again.
     */
    fun createLink(groupName: String) {
        val repository = imageLoader ?: return
        val observer = object : DisposableObserver<Result>() {
            override fun onNext(response: Result) {
                result.value = response.isSuccess
            }

            override fun onError(e: Throwable) {
                result.value = false
            }

            override fun onComplete() {}
        }
        repository.dismissCallOutGroup(groupName, AppUtils.generateRandomOpId())
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(observer)
        addClearDisposable(observer)
    }

    override fun onPaused() {
        pauseDisposables.clear()
    }
}

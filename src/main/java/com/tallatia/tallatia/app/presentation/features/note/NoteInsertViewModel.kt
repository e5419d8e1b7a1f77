package com.tallatia.tallatia.app.presentation.features.note

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete
import io.reactivex.schedulers.Schedulers

class NoteInsertViewModel : BaseMVVMViewModel() {
    val saveEvent: SingleLiveEvent<Void?> = SingleLiveEvent()
    val discardEvent: SingleLiveEvent<Void?> = SingleLiveEvent()
    val errorEvent: SingleLiveEvent<Void?> = SingleLiveEvent()
    var hasChanges: Boolean = false
    var noteTitle: String = ""
    var noteContent: String = ""

    override fun onPaused() {

    }

    /**
     * Each resume schedules a one-shot 150 ms check; the disposable is registered for clearing so
     * it cannot fire after the view model is cleared.
     */
    override fun onResume() {
        super.onResume()
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        val timer = Completable.timer(150L, unit, scheduler).subscribeOn(scheduler)
        val source = timer.onErrorComplete().observeOn(AndroidSchedulers.mainThread())
        // Inserting a link, the link field takes the focus once the delay has passed (the dialog
        // focuses it itself when editing one); hasChanges stays: it is the dialog's insert workflow
        val observer = CallbackCompletableObserver {
            if (hasChanges) {
                errorEvent.setValue(null)
            }
        }
        source.subscribe(observer)

        addClearDisposable(observer)
    }
}

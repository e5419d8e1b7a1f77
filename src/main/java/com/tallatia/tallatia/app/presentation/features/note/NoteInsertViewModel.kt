package com.tallatia.tallatia.app.presentation.features.note

import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import java.util.concurrent.TimeUnit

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
        val scheduler = e10.a_2.a
        val timer = k00.b_2.g(150L, unit, scheduler).f(scheduler)
        val source = u00.e_2(timer).b(m00.a_2.a())
        // Auto-saves the note once the delay has passed, if anything changed
        val d = t00.e_2 {
            // hasChanges is reset so the same edits are not saved twice by a later check.
            if (hasChanges) {
                saveEvent.setValue(null)
                hasChanges = false
            }
        }
        source.d(d)

        addClearDisposable(d)
    }
}

package com.tallatia.tallatia.app.presentation.features.whatsnewdialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.AppVersionCheck
import kotlinx.coroutines.CoroutineDispatcher

/**
 * State of the what's new sheet (WhatsNewFragment): the version check result whose new features
 * it lists, and the event of the user closing the list.
 *
 * The fragment's arguments reach [savedStateHandle], so the version result put under
 * "version_info" by the home screen is read from it.
 */
class WhatsNewViewModel(savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {

    /** The version check result; null when the sheet was opened without one (then no rows show). */
    val versionInfo: AppVersionCheck? = savedStateHandle.get<AppVersionCheck>(KEY_VERSION_INFO)

    /** Fired by the dialog's OK button. */
    val dismissEvent = SingleLiveEvent<Void?>()

    /** The user has read the updates: the host is told and the sheet closes. */
    val updatesCleared: LiveData<Void?>
        get() = dismissEvent

    /** The dispatcher of background work (the base class's backgroundDispatcher). */
    var ioDispatcher: CoroutineDispatcher?
        get() = backgroundDispatcher
        set(value) {
            backgroundDispatcher = value
        }

    override fun onPaused() {}

    companion object {
        const val KEY_VERSION_INFO = "version_info"
    }
}

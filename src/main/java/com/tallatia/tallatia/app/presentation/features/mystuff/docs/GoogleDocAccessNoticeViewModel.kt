/*
 * Holds the account email for a notice about Google Docs access, read once from saved state. It
 * also holds single-fire events that let the view dismiss the notice, open settings or continue.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.docs

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.dialogs2.GoogleDocTracker
import javax.inject.Inject

class GoogleDocAccessNoticeViewModel(state: SavedStateHandle?) : BaseMVVMViewModel() {
    @JvmField
    @Inject
    var analytics: GoogleDocTracker? = null

    @JvmField
    val dismissEvent = SingleLiveEvent<Void?>()

    @JvmField
    val openSettingsEvent = SingleLiveEvent<Void?>()

    @JvmField
    val continueEvent = SingleLiveEvent<Void?>()
    @JvmField
    var accountEmail: String = ""

    init {
        // The state must be non-null because of the !!, and a missing key leaves the email empty.
        accountEmail = if (state!!.contains("key_email_account"))
            state.get<String>("key_email_account").toString()
        else
            ""
    }

    public override fun onPaused() {
        //Not used
    }
}

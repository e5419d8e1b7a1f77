/*
 * Feeds the recovery email screen: on creation it posts the stored secondary email to
 * recoveryEmail and exposes saving and completion events.
 */
package com.tallatia.tallatia.app.presentation.features.myprofile.secondaryemail

import com.tallatia.tallatia.app.data.models.PreferenceItem
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent as LiveEvent
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import app.account2.AccountRepository

class ChangeRecoveryEmailViewModel : BaseMVVMViewModel() {

    /**
     * Must be assigned before onCreate runs, or recoveryEmail receives null.
     */
    var secondaryEmailSource: PreferenceItem? = null
    var repository: AccountRepository? = null
    val isSaving = LiveEvent<Boolean>()
    val saved = LiveEvent<Void?>()
    val recoveryEmail = LiveEvent<String?>()
    var pendingEmail: String = ""

    // Nothing to set up for this screen.
    override fun onPaused() {}

    override fun onCreate() {
        super.onCreate()
        // A null source posts null, and a non-String value makes the cast throw.
        recoveryEmail.post(secondaryEmailSource?.value as String?)
    }
}

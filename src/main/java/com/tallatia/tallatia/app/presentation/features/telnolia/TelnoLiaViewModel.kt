/*
 * Loads the current user on a background dispatcher when created and turns its paid-until time
 * into two Compose states: a month-and-day label and whether the paid alert should show. The user
 * source must be set through userRepository or userRepo before onCreate. Any failure in the load
 * is logged and leaves the states at their defaults.
 */
package com.tallatia.tallatia.app.presentation.features.telnolia

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import logging.Logger2
import app.callbacks3.UserDataSource
import app.models.User

class TelnoLiaViewModel : BaseMVVMViewModel() {
    lateinit var userRepo: UserDataSource

    /** The user source the dialog hands over after creating this view model. */
    var userRepository: UserDataSource
        get() = userRepo
        set(value) {
            userRepo = value
        }

    var currentUser: User? = null
    val dismissEvent = SingleLiveEvent<Void?>()
    val upgradeEvent = SingleLiveEvent<Void?>()
    val upgradeOption = mutableStateOf("option_upgrade")
    val dateText = mutableStateOf("")
    val showPaidAlert = mutableStateOf(false)

    override fun onPaused() {}

    override fun onCreate() {
        super.onCreate()

        viewModelScope.launch(backgroundDispatcher) {
            try {
                currentUser = userRepo.getCurrentUser()
                val paidUntil = currentUser?.paidUntil?.let { paidUntilEpoch ->
                    try {
                        // paidUntil is read as epoch milliseconds and formatted as the full month
                        // name followed by the day. A formatting error yields an empty label.
                        SimpleDateFormat("MMMM d").format(Date(paidUntilEpoch.toLong()))
                    } catch (ignored: Exception) {
                        Logger2.d(ignored)
                        ""
                    }
                }.orEmpty()

                dateText.value = paidUntil

                // The alert is shown when no paid-until time is set or it has already passed
                currentUser?.paidUntil?.let { paidUntilEpoch ->
                    val paidUntilTime = paidUntilEpoch.toLong()
                    // A value of 0 shows the alert, and a time earlier than now also shows it. A
                    // time at or after now hides it. A null paidUntil skips this block and leaves
                    // the flag false.
                    showPaidAlert.value =
                        !(paidUntilTime != 0L && paidUntilTime >= System.currentTimeMillis())
                }

            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }
}

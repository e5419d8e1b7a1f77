/*
 * Lists tasks due today, from an optional start of today up to 23:59:59 local time, with an
 * overdue toggle saved under its own key. When overdue tasks are shown, the lower bound is dropped
 * so past-due tasks join the list. On create, the stored toggle (true by default) is applied and
 * the list is invalidated.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.quicklinks

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.callbacks3.UserDataSource
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class DueTodayViewModel: BaseQuickLinkViewModel() {

    @Inject
    lateinit var userRepo: UserDataSource

    /** The name the quick-link fragment sets the store by. */
    var userRepository: UserDataSource
        get() = userRepo
        set(value) {
            userRepo = value
        }

    /**
     * Produces the offset only, for example "+0100", formatted from the current time on each call.
     */
    private val zoneFormatter = SimpleDateFormat("Z")

    override fun getDueUntil(): String? {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return "${formatter.format(Date())} 23:59:59 ${zoneFormatter.format(Date())}"
    }

    override fun getOverDueSupported(): Boolean {
        return true
    }

    /**
     * Null when overdue tasks are shown, which leaves only the end-of-today bound.
     */
    override fun getDueFrom(): String? {
        if(showOverDue == true) {
            return null
        }
        // zone offset
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return "${formatter.format(Date())} 00:00:00 ${zoneFormatter.format(Date())}"
    }

    override fun toggleOverDue(enable: Boolean) {
        viewModelScope.launch(backgroundDispatcher) {
            try {
                // Saved before the refresh, so a failed write skips the refresh and only logs.
                userRepo.putBoolean("tasks_due_today_show_overdue", enable)
                super.toggleOverDue(enable)
            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        viewModelScope.launch(backgroundDispatcher) {
            try {
                super.toggleOverDue(userRepo.getBoolean("tasks_due_today_show_overdue",true))
            }catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }
}

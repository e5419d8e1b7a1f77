/*
 * Lists the signed-in user's checklist tasks, with a toggle for hiding overdue ones that is saved
 * in the user store. onCreate loads the current user and the stored toggle, then invalidates the
 * paging source so the next load carries the user token. The user must be loaded before that
 * refresh, because getUserId reads it.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.quicklinks

import app.models.User
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.callbacks3.UserDataSource
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class AssignedToMeViewModel: BaseQuickLinkViewModel() {

    @Inject
    lateinit var userRepo: UserDataSource

    /** The name the quick-link fragment sets the store by. */
    var userRepository: UserDataSource
        get() = userRepo
        set(value) {
            userRepo = value
        }

    /**
     * Null until the coroutine in onCreate fills it, so any load before then gets a null user id.
     */
    private var currentUser: User? = null

    override fun getUserId(): String? {
        return currentUser?.userToken
    }

    /**
     * When overdue tasks are shown there is no lower bound; otherwise the bound is the start of
     * today, shaped like "yyyy-MM-dd 00:00:00 +0100".
     */
    override fun getDueFromToday(): String? {
        if(showOverDue == true) {
            return null
        }
        // zone offset
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val zoneFormatter = SimpleDateFormat("Z")

        return "${formatter.format(Date())} 00:00:00 ${zoneFormatter.format(Date())}"
    }

    override fun getDueFrom(): String? {
        return null
    }

    override fun toggleOverDue(enable: Boolean) {
        viewModelScope.launch(backgroundDispatcher) {
            try {
                // The value is written before the refresh, so a failed write only logs and leaves
                // the list unchanged.
                userRepo.putBoolean("tasks_assigned_to_me_show_overdue", enable)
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
                currentUser = userRepo.getCurrentUser()
                showOverDue = userRepo.getBoolean("tasks_assigned_to_me_show_overdue",true)
                // Refresh the list now that the user id and stored preference are known.
                super.toggleOverDue(showOverDue == true)
            }catch (e: Exception) {
                Logger2.d(e)
            }
        }

    }
}

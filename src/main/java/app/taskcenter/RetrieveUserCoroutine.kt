/*
 * Reads the current user from the user repository into viewModel.user. Errors are only logged, and
 * the previous user value stays in place.
 */
package app.taskcenter

import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import logging.ErrorLogger

internal class RetrieveUserCoroutine(private val viewModel: TaskCenterViewModel) {
    suspend fun run(){
        try {
            val userRepo = viewModel.userRepo
            viewModel.user = userRepo.getCurrentUser()
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

    }

}

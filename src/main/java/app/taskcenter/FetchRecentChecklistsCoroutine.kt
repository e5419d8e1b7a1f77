/*
 * Loads recent checklist items from the recent repository and puts them in place of the view
 * model's recentChecklists. Failures are both posted to the view model and logged.
 */
package app.taskcenter

import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import logging.ErrorLogger
import util.AppUtils

internal class FetchRecentChecklistsCoroutine(private val viewModel: TaskCenterViewModel) {
    suspend fun run()
    {
        try {
            val recentRepo = viewModel.recentRepo
            val `object` = recentRepo.getRecentChecklistItems(null,
                AppUtils . generateRandomOpId ())
            // A null or empty result keeps the previous list instead of clearing it.
            if (!`object`.recentItems.isNullOrEmpty()) {
                viewModel.recentChecklists.clear()
                viewModel
                    .recentChecklists
                    .addAll(`object`.recentItems)
            }
        } catch (e: Exception) {
            viewModel.postError(e)
            ErrorLogger.log(e)
        }

    }


}

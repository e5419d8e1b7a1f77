/*
 * Saves the single template "skipped_onboarding" through the profile service with a fresh
 * operation id. A failure is only logged at debug level and is never rethrown.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import logging.Logger
import util.AppUtils

private suspend fun postUseCaseAsGeneralLambda(folderViewModel: FolderViewModel) {
    try {
        val profileService = folderViewModel.profileService
        profileService.saveTemplates(
            arrayListOf("skipped_onboarding"),
            AppUtils.generateRandomOpId())
    } catch (e: Exception) {
        Logger.d(e)
    }
}

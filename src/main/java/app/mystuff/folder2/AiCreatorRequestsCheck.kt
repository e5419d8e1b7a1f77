/*
 * Refreshes the user through the profile service, then reads the user's limits to pick one
 * outcome: open the AI creator for the current folder, ask for an upgrade, or report that requests
 * are exhausted. Any exception from these steps goes to postError rather than propagating.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import logging.Logger
import util.AppUtils

suspend fun aiCreatorRequestsCheck(folderViewModel: FolderViewModel) {
    try {
        Logger.e("UpdateUserProfile: fetchUser checkIfAnyAiCreatorRequestsLeft()")

        // The user is replaced before the limits are read, so the decision uses this fresh result.
        // If the user or its limits are null, none of the three outcomes fires.
        folderViewModel.user = folderViewModel
                .profileService
                .deleteAvatar(AppUtils.generateRandomOpId())

        folderViewModel
                .user
                ?.limits
                ?.let { limits ->
                    val triggerAiCreatorForCurrentFolder = {
                        folderViewModel.currentFolder?.let { currentFolder ->
                            if (folderViewModel.folderContext().isHomeFolder(currentFolder)) {
                                folderViewModel.analyticsTracker.logEventWithSource("ai_creator_open", "home")
                            } else {
                                folderViewModel.analyticsTracker.logEventWithSource("ai_creator_open", "folder")
                            }

                            folderViewModel.aiCreatorFolder.setValue(currentFolder)
                        }
                    }

                    if (limits.remainingAiRequests > 0) {
                        triggerAiCreatorForCurrentFolder()
                    } else {
                        // The == true test treats a null limitsUpgradable, or a null flag, as not
                        // upgradable, so the exhausted event is posted in that case.
                        if(folderViewModel.user?.limitsUpgradable?.maxAiAssistantRequests == true) {
                            folderViewModel.aiCreatorUpgradeNeeded.setValue(null)
                        } else {
                            folderViewModel.aiCreatorRequestsExhausted.setValue(null)
                        }
                    }
                }
    } catch (e: Exception) {
        folderViewModel.postError(e)
    }
}

/*
 * As a suspend extension on the folder view model, searches folders by the folder's token, then
 * posts an invitation-link wrapper holding the guided-tour flag and the first open invitation.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview

import com.tallatia.tallatia.mystuff.data.Folder2
import app.invite3.OpenInvitationLinkWrapper
import util.AppUtils

internal suspend fun FolderViewModel.retrieveMembers(folder: Folder2, isGuidedTour: Boolean) {
    try {
        val workspace =
            zentaVoRepo.searchFolders(
                folder.token,
                isFavorite = true,
                limit = 5,
                userId = AppUtils.generateRandomOpId(),
                token = "Retrieve members list"
            )
        itemActionEvent.postValue(
            OpenInvitationLinkWrapper(isGuidedTour, workspace.firstOpenInvitation)
        )
        flagStates.postValue(false)
    } catch (e: Exception) {
        flagStates.postValue(false)
        postError(e)
    } finally {
        // Runs after success and failure alike, so the flag always ends false.
        flagStates.postValue(false)
    }
}

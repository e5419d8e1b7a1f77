/*
 * Creates a file with googleDocRepo.createDocument and hands the response to createGoogleDocItem
 * for saving.
 */
package app.dialogs2

import com.tallatia.tallatia.app.presentation.features.mystuff.docs.CreateGoogleDocViewModel
import logging.Logger2

internal suspend fun createSheetsDoc(
    viewModel: CreateGoogleDocViewModel,
    title: String,
    folderId: String
) {
    try {
        val response = viewModel.googleDocRepo.createDocument(title, folderId)
        viewModel.createGoogleDocItem(response)
    } catch (e: Exception) {
        Logger2.d(e)
        // An exception from either step clears flagStates and fires permissionErrorEvent.
        viewModel.flagStates.postValue(false)
        viewModel.permissionErrorEvent.postValue(null)
    }
}

/*
 * Creates a file with googleDocRepo.createPresentation, then passes the response to
 * createGoogleDocItem.
 */
package app.dialogs2

import com.tallatia.tallatia.app.presentation.features.mystuff.docs.CreateGoogleDocViewModel
import logging.Logger2

internal suspend fun createWordDoc(
    viewModel: CreateGoogleDocViewModel,
    title: String,
    folderId: String
) {
    try {
        val response = viewModel.googleDocRepo.createPresentation(title, folderId)
        viewModel.createGoogleDocItem(response)
    } catch (e: Exception) {
        Logger2.d(e)
        // An exception from either step is logged, flagStates is reset to false and
        // permissionErrorEvent fires.
        viewModel.flagStates.postValue(false)
        viewModel.permissionErrorEvent.postValue(null)
    }
}

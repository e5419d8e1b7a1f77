package app.dialogs2

import com.tallatia.tallatia.app.presentation.features.mystuff.docs.CreateGoogleDocViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The create-document jobs CreateGoogleDocDialog.submitDoc launches on the view model's scope:
 * each runs createWordDoc, createSheetsDoc or createSlideDoc with [accessToken] and the document
 * [name], which create the Google file and save it as a link item in the view model's folder. A
 * failed create hides the progress and posts permissionErrorEvent ("could not create the
 * document").
 */
fun CreateWordDocCoroutine(
  viewModel: CreateGoogleDocViewModel, accessToken: String?, name: String?
): suspend CoroutineScope.() -> Unit = {
  createWordDoc(viewModel, accessToken.orEmpty(), name.orEmpty())
}

fun CreateSheetsDocCoroutine(
  viewModel: CreateGoogleDocViewModel, accessToken: String?, name: String?
): suspend CoroutineScope.() -> Unit = {
  createSheetsDoc(viewModel, accessToken.orEmpty(), name.orEmpty())
}

fun CreateSlideDocCoroutine(
  viewModel: CreateGoogleDocViewModel, accessToken: String?, name: String?
): suspend CoroutineScope.() -> Unit = {
  createSlideDoc(viewModel, accessToken.orEmpty(), name.orEmpty())
}

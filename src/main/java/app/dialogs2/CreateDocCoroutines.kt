package app.dialogs2

import com.tallatia.tallatia.app.data.models.CreateGoogleDocResponse
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.CreateGoogleDocViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The create-document jobs CreateGoogleDocDialog.submitDoc launches on the view model's scope:
 * each creates the Google file named [name] with [accessToken], then saves it as a link item in
 * the view model's folder. A failed create hides the progress and posts permissionErrorEvent
 * ("could not create the document").
 */
fun CreateWordDocCoroutine(
  viewModel: CreateGoogleDocViewModel, accessToken: String?, name: String?
): suspend CoroutineScope.() -> Unit = {
  createDocItem(viewModel) { viewModel.googleDocRepo.createDocument(accessToken, name) }
}

fun CreateSheetsDocCoroutine(
  viewModel: CreateGoogleDocViewModel, accessToken: String?, name: String?
): suspend CoroutineScope.() -> Unit = {
  createDocItem(viewModel) { viewModel.googleDocRepo.createSpreadsheet(accessToken, name) }
}

fun CreateSlideDocCoroutine(
  viewModel: CreateGoogleDocViewModel, accessToken: String?, name: String?
): suspend CoroutineScope.() -> Unit = {
  createDocItem(viewModel) { viewModel.googleDocRepo.createPresentation(accessToken, name) }
}

private suspend fun createDocItem(
  viewModel: CreateGoogleDocViewModel, create: suspend () -> CreateGoogleDocResponse
) {
  val created = try {
    create()
  } catch (e: Exception) {
    viewModel.flagStates.postValue(false)
    viewModel.permissionErrorEvent.postValue(null)
    return
  }
  CreateGoogleDocViewModel.createGoogleDocItem(viewModel, created)
}

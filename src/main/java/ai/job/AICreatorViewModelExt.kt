package ai.job

import androidx.compose.runtime.MutableState
import app.models.User
import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/*
 * The AI creator screen's names for the view model's state and actions (AICreatorContent and the
 * generation coroutines read these).
 */

/** The signed-in user; its plan limits how many AI requests are offered. */
val AICreatorViewModel.draftState: MutableState<User?>
    get() = userState

/** Picks a prompt category. */
fun AICreatorViewModel.onCategorySelected(prompt: AIPrompt) = selectCategory(prompt)

/** The typed prompt replaces the current one. */
fun AICreatorViewModel.onPromptChanged(text: String) {
    promptText.value = text
}

/** The prompt is longer than the 300 characters the server takes. */
fun AICreatorViewModel.isPromptInvalid(): Boolean = isPromptOverLimit

/** The second field of the form: the title of the folder the AI fills. */
val AICreatorViewModel.descriptionText: MutableStateFlow<String>
    get() = titleText

fun AICreatorViewModel.onDescriptionChanged(text: String) {
    titleText.value = text
}

/** The title is longer than the 50 characters allowed. */
fun AICreatorViewModel.isDescriptionInvalid(): Boolean = isTitleOverLimit

/** The title is within 5 characters of its limit, so the remaining count is shown. */
fun AICreatorViewModel.isDescriptionNearLimit(): Boolean = isTitleNearLimit

/** Opens the AI creator help page. */
fun AICreatorViewModel.onLearnMoreClicked() = OpenSupportPageAction(this).invoke()

/** Closing the progress overlay; onCloseClicked logs how far the job got and ends or closes it. */
fun AICreatorViewModel.onCancelGenerationClicked() = onCloseClicked()

/** The job's status line shown on the progress overlay. */
val AiJob.message: String
    get() = progressText

/** The job's progress in percent (100 = finished). */
val AiJob.percent: Int
    get() = progress

/** The job ended without a result (the overlay then says no results were found). */
val AiJob.completed: Boolean
    get() = noResult == true

/** The job ended with an error. */
val AiJob.failed: Boolean
    get() = hadError == true

/** The folder the job fills: the progress overlay shows while there is a job (running or ended). */
val AiJob.result: String?
    get() = folderToken

/** Create: fills the folder from the selected prompt (the same step as PopulateFolderLambda). */
fun AICreatorViewModel.onCreateClicked() {
    firebaseTracker.logSimpleEvent("ai_creator_populate_folder")
    val token = folderToken ?: return
    val prompt = selectedCategory.value ?: return
    viewModelScope.launch(backgroundDispatcher) {
        populateFolder(this@onCreateClicked, token, prompt)
    }
}

/** The view model's folder-filling step, as PopulateFolderLambda calls it. */
suspend fun AICreatorViewModel.populateFolder(folderToken: String, prompt: AIPrompt) =
    populateFolder(this, folderToken, prompt)


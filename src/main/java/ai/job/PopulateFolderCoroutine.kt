/*
 * Asks the repository to create AI content for a folder from the prompt key and the prompt and
 * title text, then stores the returned job in generationState. For a non-null job it logs an
 * analytics event and starts background polling. Separately it reloads the profile into
 * draftState. If creation fails, generationState is cleared and the error is posted.
 */
package ai.job

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel
import kotlinx.coroutines.launch
import util.AppUtils
import logging.Logger2

suspend fun populateFolder(
    model: AICreatorViewModel,
    folderToken: String,
    prompt: AIPrompt
) {
    try {
        val response = model.aiCreatorRepo.createContent(
            folderToken,
            prompt.key,
            model.promptText.value,
            model.titleText.value,
            AppUtils.generateRandomOpId()
        )
        model.generationState.value = response
        val job = model.generationState.value
        if (job != null) {
            model.firebaseTracker.logSimpleEvent("ai_creator_progress_view_open")
            // Polling runs in its own coroutine, so this function returns without waiting for the
            // job.
            model.viewModelScope.launch(model.backgroundDispatcher) {
                pollJobStatus(model, job)

            }
        }
        // The profile reload runs even when no job came back, and its failures are only logged.
        model.viewModelScope.launch(model.backgroundDispatcher) {
            try {
                Logger2.debug("UpdateUserProfile: fetchProfileToUpdateAiCount()")
                // blockingFirst holds this background coroutine until the profile stream emits its
                // first item.
                val profile = model.profileRepository.observeProfile(AppUtils.generateRandomOpId(), "Retrieve Profile").blockingFirst()
                model.draftState.value = null
                model.draftState.value = profile

            } catch (e: Exception) {
                Logger2.error(e)
            }
        }
    } catch (ex: Exception) {
        model.generationState.value = null
        model.postError(ex)
    }
}

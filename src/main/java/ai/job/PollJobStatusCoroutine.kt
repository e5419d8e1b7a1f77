/*
 * Waits five seconds, fetches the job's status and stores it in generationState. At progress 100
 * or more with a result and no error, it clears showEventV and closes. Below 100 it launches
 * another poll, so polling repeats until the job finishes, the status is null or an exception is
 * posted.
 */
package ai.job

import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.features.aicreator.AICreatorViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.AppUtils

suspend fun pollJobStatus(
    model: AICreatorViewModel,
    job: AiJob
) {
    try {
        // Poll every 5 seconds
        delay(5000)
        val updatedJob = model.aiCreatorRepo.getJobStatus(
            job.jobId,
            AppUtils.generateRandomOpId()
        )
        model.generationState.value = updatedJob
        val job = model.generationState.value
        if (job != null) {
            if (job.progress >= 100) {
                if (job.noResult == false && job.hadError == false) {
                    model.showEventV.postValue(null)
                    model.onCloseClicked();
                }
            } else {
                // Each round launches a new coroutine instead of looping, so this call returns
                // once the next poll is scheduled.
                model.viewModelScope.launch(model.backgroundDispatcher) {
                    // Continue polling

                    pollJobStatus(model,job)
                }
            }
        }
    } catch (e: Exception) {
        model.postError(e)
    }
}

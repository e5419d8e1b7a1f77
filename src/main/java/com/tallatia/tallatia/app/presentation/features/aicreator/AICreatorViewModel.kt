/*
 * Drives the AI creator screen. It loads the prompt catalog once into categories, checks prompt
 * and title input against fixed length limits, and refreshes the user on each resume so remaining
 * AI requests can be read. onCreate fills categories and preselects the first prompt, and
 * isSubmitEnabled then combines categories, isLoading, prompt length and the user's limits.
 * onCloseClicked reads generationState through isGenerationFinished to decide between resetting
 * the job, closing the screen, or signalling success, logging a matching analytics event each
 * time.
 */
package com.tallatia.tallatia.app.presentation.features.aicreator

import app.ai.AiRepository
import ai.job.AIPrompt
import ai.job.AiJob
import ai.job.completed
import ai.job.failed
import ai.job.result
import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.errors.ErrorMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.profile.ProfileService
import app.models.User
import util.AppUtils

class AICreatorViewModel(
    savedStateHandle: SavedStateHandle
) : BaseMVVMViewModel() {

    // =====================
    // DEPENDENCIES
    // =====================

    @Inject
    lateinit var firebaseTracker: AnalyticsTracker

    @Inject
    lateinit var aiCreatorRepo: AiRepository

    @Inject
    lateinit var profileRepository: ProfileService

    // =====================
    // STATE
    // =====================

    val folderToken: String? = savedStateHandle.get<String>("key_folder_token")

    /** Prompt categories */
    val categories = mutableStateListOf<AIPrompt>()

    /** Currently selected category */
    val selectedCategory = mutableStateOf<AIPrompt?>(null)

    /** User input prompt */
    val promptText = MutableStateFlow("")

    /** Title input */
    val titleText = MutableStateFlow("")

    /** Current user */
    val userState = mutableStateOf<User?>(null)

    /** AI generation job state */
    val generationState = mutableStateOf<AiJob?>(null)

    /** Set when loading the catalog failed */
    val isLoading = mutableStateOf(false)

    val showEventV = SingleLiveEvent<Void>()
    val successEvent = SingleLiveEvent<Void>()
    val closeEvent = SingleLiveEvent<Void>()
    val folderTokenEvent = SingleLiveEvent<String?>()

    /**
     * The catalog is fetched only while categories is empty, so a repeated onCreate on the same
     * instance doesn't load it again.
     */
    override fun onCreate() {
        super.onCreate()

        if (categories.isEmpty()) {
            viewModelScope.launch(backgroundDispatcher) {
                try {
                    // Cleared before each attempt so that an earlier failure no longer blocks
                    // isSubmitEnabled.
                    isLoading.value = false
                    val catalog =
                        aiCreatorRepo.getCatalog(AppUtils.generateRandomOpId())

                    val prompts = catalog.prompts
                    // An empty or missing prompt list leaves categories empty and selectedCategory
                    // unchanged, which keeps isSubmitEnabled false.
                    if (!prompts.isNullOrEmpty()) {
                        // The first prompt is selected before the list is filled, and this also
                        // logs a switch-category event for it.
                        selectCategory(catalog.prompts!![0])
                        categories.clear()
                        categories.addAll(catalog.prompts!!)
                    }
                } catch (e: Exception) {
                    val error = ErrorMapper.fromException(e)
                    // Only status code 7906 or an error already marked as shown sets the flag and
                    // posts the error; any other exception is dropped with isLoading left false.
                    if (error.statusCode == 7906 || error.hasShownError()) {
                        isLoading.value = true
                        postError(e)
                    }
                }
            }
        }
    }

    /* ───────────── Derived helpers ───────────── */
    fun isGenerationFinished(): Boolean {
        return if (generationState.value != null) {
            (generationState.value?.completed == true && generationState.value?.failed == false)
                    || (generationState.value?.completed == true && generationState.value?.failed == true)
        } else {
            false
        }
    }

    /**
     * A finished and failed job logs "error", and a finished job without failure logs "no_result";
     * both clear the job so the screen returns to input. No job logs "ai_creator_close", and an
     * unfinished job below 100 progress logs "in_progress"; both emit closeEvent. An unfinished
     * job at 100 or more progress logs "success" and posts successEvent.
     */
    fun onCloseClicked() {
        if (isGenerationFinished()) {
            generationState.value?.let {
                if (it.failed == true) {
                    firebaseTracker
                        .logEventWithAction("ai_creator_progress_view_close", "error")
                } else if (it.completed == true) {
                    firebaseTracker
                        .logEventWithAction("ai_creator_progress_view_close", "no_result")
                }

                // Reset the generation state
                generationState.value = null
            }
        } else {
            // Inside this branch isGenerationFinished is already false, so the test reduces to no
            // job or progress below 100; for example progress 100 with completed still false falls
            // through to the success branch.
            if (generationState.value == null || (
                    !isGenerationFinished() && generationState.value!!.progress < 100
                )
            ) {
                if (generationState.value == null) {
                    firebaseTracker.logSimpleEvent("ai_creator_close")
                } else if (!isGenerationFinished() && generationState.value!!.progress < 100) {
                    firebaseTracker
                        .logEventWithAction("ai_creator_progress_view_close", "in_progress")
                }
                closeEvent.value = null
            } else {
                firebaseTracker
                    .logEventWithAction("ai_creator_progress_view_close", "success")
                successEvent.postValue(null)
            }
        }
    }

    /**
     * Assigning null first makes the state pass through null before it holds the new prompt, even
     * when the same prompt is chosen again.
     */
    fun selectCategory(selected: AIPrompt) {
        firebaseTracker.logEventWithAction("ai_creator_switch_category", selected.key)
        selectedCategory.value = null
        selectedCategory.value = selected
    }

    val isSubmitEnabled: Boolean
        get() {
            if (categories.isEmpty() || isLoading.value) return false
            // The trim applies only to the emptiness check, while the 300-character limit counts
            // the untrimmed text; for example 298 letters plus 3 trailing spaces is 301 characters
            // and disables submit.
            val validPrompt = promptText.value.trim().isNotEmpty()
                    && promptText.value.length <= 300
            // When the user carries an AI usage count, at least one remaining use is required
            val remaining = userState.value?.limits?.remainingAiRequests
            // For example, a valid prompt with remaining 0 gives false, while a null user or null
            // limits falls back to prompt validity alone.
            return if (remaining != null) validPrompt && remaining > 0 else validPrompt
        }

    /**
     * The warning starts 30 characters before the 300 limit, so 285 characters is near the limit
     * but not over it.
     */
    val isPromptNearLimit: Boolean
        get() = promptText.value.length >= 270

    val isPromptOverLimit: Boolean
        get() = promptText.value.length > 300

    /**
     * True once the job carries any result, independent of its completed or failed flags.
     */
    fun hasResult(): Boolean = generationState.value?.result != null
    /**
     * The title thresholds follow the same pattern on a smaller scale: 45 to 50 characters is near
     * the limit and 51 or more is over it; isSubmitEnabled doesn't read the title at all.
     */
    val isTitleNearLimit: Boolean
        get() = titleText.value.length >= 45

    val isTitleOverLimit: Boolean
        get() = titleText.value.length > 50

    override fun onPaused() {}

    /**
     * Refetches the user on every resume so the remainingAiRequests read by isSubmitEnabled is
     * current; a failure goes to postError and keeps the previous user.
     */
    override fun onResume() {
        super.onResume()
        viewModelScope.launch(backgroundDispatcher) {
            try {
                userState.value = profileRepository.deleteAvatar(AppUtils.generateRandomOpId())
            } catch (e: Exception) {
                postError(e)
            }
        }
    }
}

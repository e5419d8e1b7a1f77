package app.onboarding.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits half a second, then shows the progress indicator unless cancelled first.
 */
internal suspend fun delayedProgressCoroutine(progressVisible: MutableState<Boolean>) {
    delay(500L)
    progressVisible.value = true
}

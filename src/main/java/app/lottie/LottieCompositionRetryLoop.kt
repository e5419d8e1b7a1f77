/*
 * Loads a Lottie composition repeatedly until the shared state is resolved or the retry predicate
 * declines, then publishes the result into that state. A success sets the composition and
 * completes the deferred. If the loop ends unresolved after a failure, the last error is stored
 * and the deferred completes exceptionally.
 */
package app.lottie

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Loads the composition into [stateHolder], asking [retryPredicate] before each retry,
 * and records the last error if no composition could be loaded.
 */
internal suspend fun lottieCompositionRetryLoop(
    retryPredicate: suspend (attempt: Int, error: Throwable) -> Boolean,
    context: Context,
    spec: LottieSpec,
    url: String,
    fileName: String,
    imageAssetsFolder: String,
    cacheKey: String?,
    stateHolder: MutableState<LottieCompositionState>
) {
    var attempt = 0
    var lastError: Throwable? = null
    // The first pass runs without asking the predicate, and later passes ask it with the failure
    // count. The !! holds because attempt only grows in the catch, right after lastError is set,
    // so a first failure leads to retryPredicate(1, e).
    while (!stateHolder.value.isResolved.value &&
        (attempt == 0 || retryPredicate(attempt, lastError!!))
    ) {
        try {
            val composition =
                lottieComposition(
                    context = context,
                    spec = spec,
                    url = url.normalizeKey(),
                    fileName = fileName.normalizeKey(),
                    imageAssetsFolder =
                        when {
                            // Adds a trailing slash unless the folder is blank or already has one,
                            // so "images" becomes "images/".
                            imageAssetsFolder.isBlank() || imageAssetsFolder.endsWith("/") -> imageAssetsFolder
                            else -> "$imageAssetsFolder/"
                        },
                    cacheKey = cacheKey
                )

            val state = stateHolder.value
            // Rechecks isResolved under the state's lock, so a state resolved in the meantime
            // keeps its value and its deferred is not completed again here.
            synchronized(state) {
                if (!state.isResolved.value) {
                    state.compositionState.value = composition
                    state.deferred.complete(composition)
                }
            }
        } catch (e: Throwable) {
            lastError = e
            attempt++
        }
    }
    val finalError = lastError
    // Records an error only if at least one attempt failed and the state is still unresolved.
    if (!stateHolder.value.isResolved.value && finalError != null) {
        val state = stateHolder.value
        synchronized(state) {
            if (!state.isResolved.value) {
                state.errorState.value = finalError
                state.deferred.completeExceptionally(finalError)
            }
        }
    }
}

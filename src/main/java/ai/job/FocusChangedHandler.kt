/*
 * Handles a field's focus changes by scrolling a shared ScrollState. If the field is not focused
 * and wasFocusedState is false, it scrolls to the top. Otherwise it waits 100 ms and scrolls to
 * the rounded offset in progressState. It writes the new focus into isFocusedState but only reads
 * wasFocusedState.
 */
package ai.job

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class FocusChangedHandler(
    private val isFocusedState: MutableState<Boolean>,
    private val wasFocusedState: MutableState<Boolean>,
    private val scope:CoroutineScope,
    private val scrollState: ScrollState,
    private val progressState: MutableState<Float>
)  : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocusedState.value = focusState.isFocused
        if (!isFocusedState.value && !wasFocusedState.value) {
            scope.launch {
                scrollState.animateScrollTo(0)
            }
        } else {
            scope.launch {
                delay(100)
                // progressState is read after the pause, so any update made during the delay sets
                // the target.
                scrollState.animateScrollTo(progressState.value.roundToInt())
            }
        }
    }
}

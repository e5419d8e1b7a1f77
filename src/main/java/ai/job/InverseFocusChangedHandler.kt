/*
 * Does the same focus-driven scrolling as FocusChangedHandler, with the condition's operands
 * swapped. It scrolls to the top when the field is neither focused now nor was focused, and
 * otherwise, after 100 ms, to the rounded progressState offset.
 */
package ai.job

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class InverseFocusChangedHandler(
    private val isFocusedState: MutableState<Boolean>,
    private val wasFocusedState: MutableState<Boolean>,
    private val scope:CoroutineScope,
    private val scrollState: ScrollState,
    private val progressState: MutableState<Float>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocusedState.value = focusState.isFocused
        if (!wasFocusedState.value && !isFocusedState.value) {
            scope.launch {
                scrollState.animateScrollTo(0)
            }
        } else {
            scope.launch {
                delay(100)
                // The offset is read when the delay ends, not at the moment focus changed.
                scrollState.animateScrollTo(progressState.value.roundToInt())
            }
        }
    }
}

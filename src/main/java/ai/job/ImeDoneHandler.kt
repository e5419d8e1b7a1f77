/*
 * Keyboard action callback that moves focus one element down whenever the action fires and ignores
 * the action scope.
 */
package ai.job

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class ImeDoneHandler(
    private val focusManager: FocusManager
)  : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}

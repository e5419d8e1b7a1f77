/*
 * A keyboard action handler that moves focus down to the next focusable element and ignores the
 * action scope it receives.
 */
package app.changeemail

import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection

class FocusDoneLambda(private val focusRequester: FocusManager) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusRequester.moveFocus(FocusDirection.Down)
    }
}

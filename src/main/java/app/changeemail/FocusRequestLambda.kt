package app.changeemail

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

/**
 * Requests a focus move with direction code 6 on the given requester.
 */
class FocusRequestLambda(private val focusRequester: FocusRequester) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        focusRequester.a(6)
    }
}

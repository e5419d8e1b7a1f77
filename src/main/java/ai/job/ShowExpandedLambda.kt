package ai.job

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager

/**
 * Calls hide() on the view if present, then sets the expanded state to true.
 */
class ShowExpandedLambda(private val view: SoftwareKeyboardController?,
                         private val expandedState: FocusManager) : () -> Unit
{

    override fun invoke()
    {
        view?.hide()
        expandedState.clearFocus(true)
    }

}

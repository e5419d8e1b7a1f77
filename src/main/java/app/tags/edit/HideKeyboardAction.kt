/*
 * Handles the keyboard Done action by calling viewModel.onSaveClick and then clearing focus, which
 * dismisses the keyboard.
 */
package app.tags.edit

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import com.tallatia.tallatia.app.presentation.features.tags.ui.EditTagsViewModel

class HideKeyboardAction(
    private val viewModel: EditTagsViewModel,
    private val keyboard: FocusManager,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(receiver: KeyboardActionScope) {
        viewModel.onSaveClick()
        keyboard.clearFocus(false)
    }
}

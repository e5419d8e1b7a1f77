/*
 * Intercepts Backspace key releases in the tags field. When no valid tag is selected, the first
 * press selects the last tag; the next press removes that tag and clears the selection.
 */
package app.tags.edit

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.tallatia.tallatia.app.presentation.features.tags.ui.EditTagsViewModel

class TagBackspaceHandler(
    private val viewModel: EditTagsViewModel,
) : Function1<KeyEvent, Boolean> {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (
            keyEvent.type == KeyEventType.KeyUp &&
            keyEvent.key == Key.Backspace
        ) {
            // Only an index inside the tags' bounds counts as a selection, so -1, which text edits
            // set, falls through to the next branch.
            if (
                (0 until viewModel.tags.size)
                    .contains(
                        viewModel.selectedIndex.value,
                    )
            ) {
                // The event is only consumed when the removed tag had a single character.
                val consumed =
                    viewModel.tags
                        .removeAt(viewModel.selectedIndex.value).length == 1
                viewModel.selectedIndex.value = -1
                viewModel.commitInput()
                return consumed
            } else if (viewModel.tags.isNotEmpty()) {
                viewModel.selectedIndex.value =
                    viewModel.tags.size - 1
                viewModel.commitInput()
                return true
            }
        }
        // Key-down events, other keys and Backspace with no tags are not consumed, so the text
        // field handles them.
        return false
    }
}

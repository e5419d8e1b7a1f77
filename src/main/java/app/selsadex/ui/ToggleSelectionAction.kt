/*
 * Toggles one item in the view model's selected list, removing it if present and adding it
 * otherwise. It first calls onCloseEvent.k(false).
 */
package app.selsadex.ui

import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel

class ToggleSelectionAction(
    private val viewModel: SelsaDexViewModel,
    private val item: Any) : Function0<Unit> {
    override fun invoke() {
        viewModel.onCloseEvent.k(false)
        val selected = viewModel.selectedList
        // Membership is decided by contains, which compares items with equals.
        if (selected.contains(item)) {
            selected.remove(item) // Remove
        } else {
            selected.add(item) // Add
        }
    }
}

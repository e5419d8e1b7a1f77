/*
 * Routes long presses to the selection handler with the card's item, display mode and checkbox,
 * returning false without a card or folder or inside recent or favorites folders.
 */
package app.folderview.ui

import android.view.View

class LongPressListener(val host: FolderItemHolder ,val longPressPresenter:  RollSelectionHandler) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        return host.card?.let {
            val parentFolder = it.parentFolder
            return if (parentFolder == null || parentFolder.isRecentFolder() || parentFolder.isFavoritesFolder()) false
            else {
                longPressPresenter.handleSelection(it.item, host.viewModel.displayMode, host.checkBox)
            }
        } ?: return false
    }
}

package folderview

import androidx.appcompat.widget.AppCompatImageView
import app.folders.FolderRowModel

/**
 * The folder header's options menu follows its row model: shown or hidden by menuVisibility and
 * announced by menuTitle.
 */
fun AppCompatImageView.setUiHelper(model: FolderRowModel) {
    visibility = model.menuVisibility
    contentDescription = model.menuTitle
}

package app.ui.listeners

import android.view.View
import android.widget.CheckBox
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter
import com.tallatia.tallatia.mystuff.data.Folder2
import folderview.FolderTileViewHolder

/**
 * The select check box of a folder tile: checking or unchecking it selects the folder held in the
 * tile view's tag and tells the tile's listener; checking also reaches the quick save presenter.
 */
class FolderCheckClickListener(
    private val holder: FolderTileViewHolder,
    private val tileView: View
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The folder is read from the tag of the tile view, not from the clicked checkbox.
        val tag = tileView.getTag(R.id.key_folder_tag) as Folder2?
        if (holder.isItemDisabled(tag)) {
            // Disabled items ignore the click, so the folder's selection state stays unchanged.
            return
        }
        val checkBox = view as CheckBox
        if (checkBox.isChecked) {
            tag!!.selected = true
            holder.listener?.onFolderAdded(tag)
            // Only checking reaches the quick save presenter; unchecking goes to the listener
            // alone.
            (holder.folderState as? QuickSaveScreenPresenter)?.onFolderSelected(tag)
        } else {
            tag!!.selected = false
            holder.listener?.onFolderRemoved(tag)
        }
        tileView.setTag(R.id.key_folder_tag, tag)
        // Elevation and background are refreshed on every check change.
        holder.updateElevation(tag)
        holder.updateBackground(checkBox.isChecked)
    }
}

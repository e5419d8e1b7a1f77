/*
 * Routes a click to one of four actions picked by kind, casting target and argument to the types
 * that branch expects. Kind 0 runs the comment's primary action and closes the long-press popup.
 * Kind 1 sets a folder tile's selection from its checkbox. Kind 2 turns off the image-only setting
 * on the current folder. Any other kind forwards the click to an optional listener and then closes
 * a balloon.
 */
package app.ui.listeners

import android.view.View
import android.widget.CheckBox
import android.widget.PopupWindow
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import com.skydoves.balloon.Balloon
import folderview.FolderTileViewHolder

// Shared click listener; [kind] selects the action run on [target] with [argument].
class MultiClickListener(val target: Any?, val kind: Int, val argument: Any?)
    : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as CommentsFragment
                fragment.presenter.onCommentPrimaryAction(argument as Comment)
                fragment.longPressPopup.dismiss()
            }
            1 -> {
                val folderTileViewHolder = target as FolderTileViewHolder
                // The folder comes from a tag on the argument view, not from the clicked view,
                // which must itself be the CheckBox.
                val tag = (argument as View).getTag(R.id.key_folder_tag) as Folder2?
                if (folderTileViewHolder.isItemDisabled(tag)) {
                    return
                }
                val checkBox = view as CheckBox
                // isChecked is read after the click has toggled the box, so true means this click
                // selected the folder. Only a selection notifies folderState, which is cast to
                // QuickSaveScreenPresenter.
                if (checkBox.isChecked) {
                    tag!!.selected = true
                    if (folderTileViewHolder.listener != null) {
                        folderTileViewHolder.listener.onFolderAdded(tag)
                    }
                    if (folderTileViewHolder.folderState != null) {
                        (folderTileViewHolder.folderState as QuickSaveScreenPresenter).onFolderSelected(tag)
                    }
                } else {
                    tag!!.selected = false
                    if (folderTileViewHolder.listener != null) {
                        folderTileViewHolder.listener.onFolderRemoved(tag)
                    }
                }
                (argument as View).setTag(R.id.key_folder_tag, tag)
                folderTileViewHolder.updateElevation(tag)
                folderTileViewHolder.updateBackground(checkBox.isChecked)
            }
            2 -> {
                val fragment = target as FolderViewFragment
                (argument as PopupWindow).dismiss()
                val folder = fragment.viewModel.currentFolder
                if (null != folder) {
                    // This reverses the image-only setting that FragmentClickListener's default
                    // branch applies, and nothing changes when there is no current folder.
                    folder.setImageItemsOnly(false)
                    fragment.refreshLayout()
                    fragment.trackLayoutEvent("view_all_items", folder.getDisplayLayout())
                }
            }
            else -> {
                val callback = target as View.OnClickListener?
                val balloon = argument as Balloon
                if (callback != null) {
                    callback.onClick(view)
                }
                // The balloon is dismissed after the callback runs, and only while it is still
                // showing.
                if (balloon.isShowing) {
                    balloon.dismiss()
                }
            }
        }
    }
}

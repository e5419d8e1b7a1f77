/*
 * Keeps the adapter's shared selection list in step with folders checked or unchecked in a row,
 * and tells the adapter after each change that its count changed.
 */
package folderview;

import java.util.ArrayList;

import com.tallatia.tallatia.mystuff.data.Folder2;

public final class ExpandedFolderListener implements FolderRowHolder.SelectedFolderListener {
    public final LayoutAdapter owner;

    public ExpandedFolderListener(LayoutAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onFolderRemoved(Folder2 folder) {
        owner.selectedItems.remove(folder);
        LayoutAdapter.notifyItemCountChanged(owner);
    }

    @Override
    public final void onFolderAdded(Folder2 folder) {
        // The list is created lazily, so it stays null until the first folder is added.
        if (owner.selectedItems == null) {
            owner.selectedItems = new ArrayList<>();
        }
        owner.selectedItems.add(folder);
        LayoutAdapter.notifyItemCountChanged(owner);
    }
}

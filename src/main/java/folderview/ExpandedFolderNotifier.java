/*
 * Keeps the same selection bookkeeping as ExpandedFolderListener, then also notifies the adapter's
 * listener, when one is set, after each add or remove.
 */
package folderview;

import java.util.ArrayList;

import com.tallatia.tallatia.mystuff.data.Folder2;

public final class ExpandedFolderNotifier implements FolderRowHolder.SelectedFolderListener {
    public final LayoutAdapter owner;

    public ExpandedFolderNotifier(LayoutAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onFolderRemoved(Folder2 folder) {
        owner.selectedItems.remove(folder);
        LayoutAdapter.notifyItemCountChanged(owner);
        // The listener is called after the count update, so it sees the selection as already
        // changed.
        if (owner.listener != null) {
            owner.listener.onLoadFinished();
        }
    }

    @Override
    public final void onFolderAdded(Folder2 folder) {
        if (owner.selectedItems == null) {
            owner.selectedItems = new ArrayList<>();
        }
        owner.selectedItems.add(folder);
        LayoutAdapter.notifyItemCountChanged(owner);
        if (owner.listener != null) {
            owner.listener.onLoadFinished();
        }
    }
}

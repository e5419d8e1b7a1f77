/*
 * Bridges a folder tile's actions to the row holding it. Folder lookups, refreshes, clicks and
 * removals go to the row's presenter, while checks and unchecks go to the row's selection
 * listener.
 */
package folderview;

import android.util.Log;

import com.tallatia.tallatia.mystuff.data.ActionType;
import com.tallatia.tallatia.mystuff.data.Folder2;

public final class FolderHolderListener implements FolderTileViewHolder.FolderTileActions {
    public final FolderRowHolder owner;

    public FolderHolderListener(FolderRowHolder owner) {
        this.owner = owner;
    }

    @Override
    public Folder2 getFolder() {
        // getFolder returns null while the row has no presenter.
        if (owner.presenter != null) {
            return owner.presenter.getFolder();
        }
        return null;
    }

    @Override
    public void onFolderChanged(Folder2 folder) {
        // Requires the row's presenter to be set, as do onRefresh and onItemRemoved.
        owner.presenter.onFolderChanged(folder);
    }

    @Override
    public void onRefresh() {
        owner.presenter.onRefresh();
    }

    @Override
    public void onItemClick(Folder2 folder) {
        if (owner.presenter == null) {
            return;
        }
        // A tile click reaches the presenter as an ITEM_CLICK action carrying the folder, and is
        // dropped while no presenter is set.
        owner.presenter.onRestoreState(ActionType.ITEM_CLICK, folder);
    }

    @Override
    public void onItemRemoved(Folder2 folder) {
        owner.presenter.onItemRemoved(folder);
    }

    @Override
    public void onFolderAdded(Folder2 folder) {
        // Without a selection listener the check is only logged as an error and the folder is not
        // recorded.
        if (owner.folderListener == null) {
            Log.e("wm.j", "SelectedFolderListener is null" );
        }
        else {
            owner.folderListener.onFolderAdded(folder);
        }
    }

    @Override
    public void onFolderRemoved(Folder2 folder) {
        if (owner.folderListener == null) {
            Log.e("wm.j", "SelectedFolderListener is null" );
        }
        else {
            owner.folderListener.onFolderRemoved(folder);
        }
    }
}

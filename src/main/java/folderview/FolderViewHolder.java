/*
 * Row holder for a folder list entry that builds a FolderTileViewHolder over the same root view
 * and connects it to the adapter's listeners. The tile holder is kept only as the root view's tag.
 * Its FolderTileActions forward each call to folderListener or selectedFolderListener, read at
 * call time, so both can be assigned or replaced after construction. dimensions, moveState,
 * layoutState and offlineMode are passed on to the tile holder and not kept here.
 */
package folderview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.parcel.ActionRequest;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;
import app.folderview.FolderDimensions;
import app.databinding.OfflineStatusBinding2;
import logging.Logger2;
import com.tallatia.tallatia.mystuff.data.ActionType;
import com.tallatia.tallatia.mystuff.data.Folder2;

public class FolderViewHolder extends RecyclerView.ViewHolder
{
    public final OfflineStatusBinding2 binding;
    public final SpecialFoldersInfo folderModel;
    public LayoutAdapter.FolderListener folderListener;
    public FolderRowHolder.SelectedFolderListener selectedFolderListener;
    public int selectionMode;

    public FolderViewHolder(OfflineStatusBinding2 binding,
                            @NonNull FolderDimensions dimensions,
                            ActionRequest moveState,
                            @NonNull SpecialFoldersInfo folderModel,
                            @NonNull UiStyle layoutState,
                            boolean offlineMode)
    {
        super(binding.getRoot());
        // Starts in selection mode 0 until the adapter sets another mode.
        this.selectionMode = 0;
        View view = binding.getRoot();
        this.binding = binding;
        this.folderModel = folderModel;
        FolderTileViewHolder presenter = new FolderTileViewHolder(view, dimensions, moveState, folderModel, layoutState, offlineMode);
        // getFolder, onFolderChanged, onRefresh and onItemRemoved call folderListener without a
        // check, so it must be set before the tile acts; only onItemClick allows it to be null.
        presenter.listener = new FolderTileViewHolder.FolderTileActions()
        {
            @Override
            public Folder2 getFolder()
            {
                return FolderViewHolder.this.folderListener.getFolder();
            }

            @Override
            public void onFolderChanged(Folder2 folder)
            {
                FolderViewHolder.this.folderListener.onFolderChanged(folder);
            }

            @Override
            public void onRefresh()
            {
                FolderViewHolder.this.folderListener.onRefresh();
            }

            @Override
            public void onItemClick(Folder2 folder)
            {
                LayoutAdapter.FolderListener folderListener = FolderViewHolder.this.folderListener;
                if(folderListener==null)
                    return;

                // A tile click reaches the list listener as an ITEM_CLICK action carrying the
                // clicked folder.
                folderListener.onRestoreState(ActionType.ITEM_CLICK, folder);
            }

            @Override
            public void onItemRemoved(Folder2 folder)
            {
                FolderViewHolder.this.folderListener.onItemRemoved(folder);
            }

            @Override
            public void onFolderAdded(Folder2 folder)
            {
                // With no selection listener the call is logged as a warning and dropped, not
                // thrown; onFolderRemoved does the same.
                FolderRowHolder.SelectedFolderListener selectedFolderListener = FolderViewHolder.this.selectedFolderListener;
                if(selectedFolderListener==null)
                {
                    Logger2.warn("SelectedFolderListener is null");
                    return;
                }

                selectedFolderListener.onFolderAdded(folder);
            }

            @Override
            public void onFolderRemoved(Folder2 folder)
            {
                FolderRowHolder.SelectedFolderListener selectedFolderListener = FolderViewHolder.this.selectedFolderListener;
                if(selectedFolderListener==null)
                {
                    Logger2.warn("SelectedFolderListener is null");
                    return;
                }

                selectedFolderListener.onFolderRemoved(folder);
            }
        };
        // The tag is the only reference to the tile holder, so any code that needs the holder must
        // read it from the root view.
        view.setTag(presenter);
    }

    // The names the folder list adapter binds the row by.

    public SpecialFoldersInfo getSpecialFolders() {
        return folderModel;
    }

    public int getViewMode() {
        return selectionMode;
    }

    public void setViewMode(int viewMode) {
        this.selectionMode = viewMode;
    }
}

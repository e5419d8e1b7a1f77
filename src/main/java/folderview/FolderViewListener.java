package folderview;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;

/**
 * Receives the folder picked in a folder-options row (FolderRowHolder.selectionPresenter, handed on
 * to each FolderTileViewHolder as its folderState).
 */
public interface FolderViewListener {
    void onFolderSelected(@NonNull Folder2 folder);
}

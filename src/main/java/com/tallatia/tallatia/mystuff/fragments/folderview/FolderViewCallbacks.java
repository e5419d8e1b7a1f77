/*
 * Hooks a host provides to show a folder, a missing folder, or loading.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import com.tallatia.tallatia.mystuff.data.Folder2;

public interface FolderViewCallbacks {
    void showFolder(Folder2 folder);

    void showFolderNotFound();

    void hideLoading6();

    void showLoading7();
}

/*
 * Passes the owner activity, root folder and special-folder info to FolderActionModeCallback and
 * keeps a fragment reference; it adds no behavior of its own.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import actionmode.FolderActionModeCallback;
import androidx.fragment.app.FragmentActivity;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.mystuff.data.Folder2;

public final class FolderListAdapter extends FolderActionModeCallback {
    public final FolderViewFragment fragment;

    public FolderListAdapter(FolderViewFragment fragment, FragmentActivity owner, Folder2 rootFolder, SpecialFoldersInfo specialFoldersInfo) {
        super(owner, rootFolder, specialFoldersInfo);
        this.fragment = fragment;
    }
}

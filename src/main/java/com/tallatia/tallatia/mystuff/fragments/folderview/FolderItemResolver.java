package com.tallatia.tallatia.mystuff.fragments.folderview;

import com.tallatia.tallatia.mystuff.data.Folder2;

import app.uploads.pending.PendingUploadsListener;

/**
 * Per-item stage that copies the offline status of a locally stored folder with the same token
 * onto the incoming item.
 */
public final class FolderItemResolver implements PendingUploadsListener, p00.e_2<Folder2, k00.g_2<Folder2>> {

    public final FolderViewFragment fragment;

    public FolderItemResolver(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public k00.g_2<Folder2> apply(Folder2 item) {
        Folder2 pendingItem = fragment.folderRepo.findByToken(item.getToken());
        // If no local copy exists, the item keeps the status it arrived with.
        if (pendingItem != null) item.offlineStatus = pendingItem.offlineStatus;

        return k00.g_2.h(item);
    }
}

/*
 * Stream step that copies the offline status of the folder stored under the same token in the
 * fragment's folder repository onto the incoming item, then re-emits that item as a single-item
 * Observable.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import com.tallatia.tallatia.mystuff.data.Folder2;

import app.uploads.pending.PendingUploadsListener;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class FolderItemResolver implements PendingUploadsListener, Function<Folder2, Observable<Folder2>> {

    public final FolderViewFragment fragment;

    public FolderItemResolver(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Folder2> apply(Folder2 item) {
        Folder2 pendingItem = fragment.folderRepoKt.getFolder(item.getToken());
        // An item with no stored counterpart keeps its own offline status.
        if (pendingItem != null) item.offlineStatus = pendingItem.offlineStatus;

        return Observable.just(item);
    }
}

/*
 * Per-item step for a folder stream and a bounds listener. apply copies the current folder's
 * ancestor chain onto an item the user owns or administers as group folder admin, then re-emits it
 * as a single-item Observable; onBoundsChanged forwards an item's on-screen rect to the fragment
 * to place its call-out.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.graphics.Rect;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.mystuff.data.Folder2;

import app.ui.callbacks.BoundsListener;
import app.uploads.pending.PendingUploadsMarker;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class FolderItemMapper implements PendingUploadsMarker, Function<Folder2, Observable<Folder2>>, BoundsListener {

    public final FolderViewFragment fragment;

    public FolderItemMapper(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Folder2> apply(Folder2 item) {
        if (item.isOwner() || item.isGroupFolderAdmin()) {
            item.setAncestors(fragment.viewModel.getCurrentFolder().getAncestors());
        }
        return Observable.just(item);
    }

    @Override
    public void onBoundsChanged(Rect rect, ItemGroup item) {
        fragment.showCallOut(rect, item);
    }
}

/*
 * On each Long value, finds the first attached row that is a FolderRowHolder or FolderViewHolder,
 * stores its bottom edge in the view model and recomputes the empty-folder margin from it.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.observers.DisposableObserver;

import folderview.FolderRowHolder;
import folderview.FolderViewHolder;

public final class ScrollToHeaderObserver extends DisposableObserver<Long> {

    public final FolderViewFragment fragment;

    public ScrollToHeaderObserver(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Long tick) {

        RecyclerView.ViewHolder headerHolder = null;

        // Children are scanned in layout order, so the first folder holder among the attached
        // views is the one used.
        for (int i = 0; i < fragment.binding2.recyclerView.getChildCount(); i++) {
            View view = fragment.binding2.recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = fragment.binding2.recyclerView.getChildViewHolder(view);
            if (holder instanceof FolderRowHolder || holder instanceof FolderViewHolder) {
                headerHolder = holder;
                break;
            }
        }

        if (headerHolder != null) {
            View view = headerHolder.itemView;
            int bottom = view.getBottom();
            // A bottom of zero or less, as for a view not yet laid out, is ignored, so the stored
            // header position and margin stay as they were.
            if (bottom > 0) {
                fragment.viewModel.headerBottom = view.getBottom();
                FolderViewFragment.updateEmptyFolderMargin(fragment);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }
}

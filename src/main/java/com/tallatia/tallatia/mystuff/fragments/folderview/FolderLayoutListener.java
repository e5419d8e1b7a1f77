/*
 * Waits for the first layout that places the swipe-refresh view away from the top, stores that
 * offset as listTop and then updates the empty-folder margin.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.view.ViewTreeObserver;

public final class FolderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FolderViewFragment fragment;

    public FolderLayoutListener(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        if (fragment.binding2.swipeRefresh.getTop() != 0) {
            // Once a non-zero top is seen, the listener removes itself, so later layouts skip this
            // work.
            fragment.binding2.swipeRefresh.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            fragment.viewModel.listTop = fragment.binding2.swipeRefresh.getTop();
            FolderViewFragment.updateEmptyFolderMargin(fragment);
        }
    }
}

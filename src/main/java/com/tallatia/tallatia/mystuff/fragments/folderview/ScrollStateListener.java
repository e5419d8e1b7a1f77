/*
 * Reacts to list scroll-state changes. Outside selection mode it resets the folder subscription.
 * While the list drags or settles, drop-target tracking is suspended and its rect and offsets are
 * cleared; returning to idle lifts the suspension.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import util.DragDropDecoration;
import util.DropTargetDecoration;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final FolderViewFragment fragment;

    public ScrollStateListener(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        if (!fragment.viewModel.selectionEnabled)
            fragment.resetFolderSubscription();

        DragDropDecoration dragDropDecoration = fragment.dragDropDecoration;
        if (dragDropDecoration != null) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    dragDropDecoration.hasDropTarget = true;
                    dragDropDecoration.reset();
                    DropTargetDecoration dropTargetDecoration = fragment.dropTargetDecoration;
                    dropTargetDecoration.suspended = true;
                    // A fresh empty rect and zero offsets mean the next drag starts from no target
                    // instead of the position held before the scroll.
                    dropTargetDecoration.dropRect = new Rect();
                    dropTargetDecoration.dx = 0;
                    dropTargetDecoration.dy = 0;
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    // Idle lifts the suspension but keeps the empty rect and zero offsets set
                    // during the scroll.
                    dragDropDecoration.hasDropTarget = false;
                    fragment.dropTargetDecoration.suspended = false;
                    break;
            }
        }
    }
}

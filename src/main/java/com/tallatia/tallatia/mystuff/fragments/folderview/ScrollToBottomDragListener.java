/*
 * Drag listener that smooth-scrolls the fragment's folder list toward its last display item once a
 * drag enters this view. It stops the list's drag scrolling when the drag drops, exits or ends.
 * The scroller class is chosen to match the recycler view's layout, grid, staggered or list, so
 * each scroller is paired with the layout manager type it is built for. No state is kept between
 * events: each event reads the fragment's binding2 and viewModel afresh.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.view.DragEvent;
import android.view.View;

import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothGridLayoutManager;
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothLinearLayoutManager;
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothStaggeredLayoutManager;

import folderview.FolderGridScroller;
import folderview.FolderLinearScroller;
import folderview.FolderStaggeredScroller;

public final class ScrollToBottomDragListener implements View.OnDragListener {

    public final FolderViewFragment fragment;

    public ScrollToBottomDragListener(FolderViewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        final FolderViewFragment fragment = this.fragment;
        final int action = event.getAction();

        switch (action) {
            // Returning true for ACTION_DRAG_STARTED keeps this view receiving the rest of the
            // drag's events.
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                // The layout checks run grid, then staggered, then list; a layout that matches
                // none of them gets no scroll.
                if (fragment.binding2.recyclerView.isGridView()) {
                    final SmoothGridLayoutManager layoutManager = (SmoothGridLayoutManager)fragment.binding2.recyclerView.getLayoutManager();
                    final FolderGridScroller gridScroller = new FolderGridScroller(layoutManager, fragment.binding2.recyclerView.getContext());
                    // The target is the last index of displayItems. For example, 40 items scroll
                    // to position 39.
                    gridScroller.setTargetPosition(fragment.viewModel.displayItems.size() - 1);
                    layoutManager.startSmoothScroll(gridScroller);
                } else if (fragment.binding2.recyclerView.getLayoutManager() instanceof SmoothStaggeredLayoutManager) {
                    // A staggered layout is recognised by its layout manager's class, not by a
                    // view-mode query.
                    final SmoothStaggeredLayoutManager staggeredLayoutManager = (SmoothStaggeredLayoutManager)fragment.binding2.recyclerView.getLayoutManager();
                    final FolderStaggeredScroller staggeredScroller = new FolderStaggeredScroller(staggeredLayoutManager, fragment.binding2.recyclerView.getContext());
                    staggeredScroller.setTargetPosition(fragment.viewModel.displayItems.size() - 1);
                    staggeredLayoutManager.startSmoothScroll(staggeredScroller);
                } else if (fragment.binding2.recyclerView.isListView()) {
                    final SmoothLinearLayoutManager linearLayoutManager = (SmoothLinearLayoutManager)fragment.binding2.recyclerView.getLayoutManager();
                    final FolderLinearScroller linearLayoutScroller = new FolderLinearScroller(linearLayoutManager, fragment.binding2.recyclerView.getContext());
                    linearLayoutScroller.setTargetPosition(fragment.viewModel.displayItems.size() - 1);
                    linearLayoutManager.startSmoothScroll(linearLayoutScroller);
                }
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
            // Returning false reports that this view did not accept the drop.
            case DragEvent.ACTION_DROP:
                fragment.binding2.recyclerView.stopDragScroll();
                return false;
            case DragEvent.ACTION_DRAG_EXITED:
                fragment.binding2.recyclerView.stopDragScroll();
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                fragment.binding2.recyclerView.stopDragScroll();
                break;
            // Any action not listed above is declined with false.
            default:
                return false;
        }
        return true;
    }
}

/*
 * Drag listener that smooth-scrolls the fragment's folder list back to position 0 once a drag
 * enters this view. It stops the list's drag scrolling on drop, exit or end. The scroller class is
 * picked to match the recycler view's layout: grid, staggered or list. While viewModel.sortMode is
 * set, each drag move is also handed to every child AlnoViaFragment, together with the content
 * card's top in the window. No state is kept between events.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.view.DragEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothGridLayoutManager;
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothLinearLayoutManager;
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothStaggeredLayoutManager;

import util.AppUtils;
import app.alnovia.AlnoViaFragment;
import folderview.FolderGridScroller;
import folderview.FolderLinearScroller;
import folderview.FolderStaggeredScroller;

/** Listens for a drag to 'scroll to top' location */
public final class ScrollToTopDragListener implements View.OnDragListener{

    public final FolderViewFragment fragment;

    public ScrollToTopDragListener(FolderViewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        final FolderViewFragment fragment = this.fragment;
        final int action = event.getAction();

        switch (action) {
            // Returning true for ACTION_DRAG_STARTED keeps this view registered for the rest of
            // the drag.
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                // The checks run grid, staggered, list in that order; if none matches, entering
                // the view scrolls nothing.
                if (fragment.binding2.recyclerView.isGridView()) {
                    final SmoothGridLayoutManager layoutManager = (SmoothGridLayoutManager)fragment.binding2.recyclerView.getLayoutManager();
                    final FolderGridScroller gridScroller = new FolderGridScroller(layoutManager, fragment.binding2.recyclerView.getContext());
                    gridScroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(gridScroller);
                } else if (fragment.binding2.recyclerView.getLayoutManager() instanceof SmoothStaggeredLayoutManager) {
                    // A staggered layout is recognised by its layout manager class rather than by
                    // a view-mode query.
                    final SmoothStaggeredLayoutManager staggeredLayoutManager = (SmoothStaggeredLayoutManager)fragment.binding2.recyclerView.getLayoutManager();
                    final FolderStaggeredScroller staggeredScroller = new FolderStaggeredScroller(staggeredLayoutManager, fragment.binding2.recyclerView.getContext());
                    staggeredScroller.setTargetPosition(0);
                    staggeredLayoutManager.startSmoothScroll(staggeredScroller);
                } else if (fragment.binding2.recyclerView.isListView()) {
                    final SmoothLinearLayoutManager linearLayoutManager = (SmoothLinearLayoutManager)fragment.binding2.recyclerView.getLayoutManager();
                    final FolderLinearScroller linearLayoutScroller = new FolderLinearScroller(linearLayoutManager, fragment.binding2.recyclerView.getContext());
                    linearLayoutScroller.setTargetPosition(0);
                    linearLayoutManager.startSmoothScroll(linearLayoutScroller);
                }
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                // Outside sort mode, location events are accepted but do nothing.
                if (fragment.viewModel.sortMode){
                    int[] xy = new int[2];
                    // xy[1] is the content card's top in window coordinates and is passed with the
                    // event, so every forwarded fragment gets the same reference point.
                    fragment.binding2.contentCardBinding.getRoot().getLocationInWindow(xy);
                    // Forward the drag to any quick drop fragments
                    if(AppUtils.isNotEmpty(fragment.getChildFragmentManager().getFragments())){
                        // Child fragments that are not AlnoViaFragment are skipped; with no child
                        // fragments, nothing is forwarded.
                        for(Fragment qdFrag : fragment.getChildFragmentManager().getFragments()){
                            if(qdFrag instanceof AlnoViaFragment) {
                                final AlnoViaFragment qdf = (AlnoViaFragment) qdFrag;
                                qdf.onDragEvent(event, xy[1]);
                            }
                        }
                    }
                }
                break;
            case DragEvent.ACTION_DROP:
                // Returning false reports that this view did not accept the drop.
                fragment.binding2.recyclerView.stopDragScroll();
                return false;
            case DragEvent.ACTION_DRAG_EXITED:
                fragment.binding2.recyclerView.stopDragScroll();
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                fragment.binding2.recyclerView.stopDragScroll();
                break;
            // Any other action is declined with false.
            default:
                return false;
        }
        return true;
    }

}

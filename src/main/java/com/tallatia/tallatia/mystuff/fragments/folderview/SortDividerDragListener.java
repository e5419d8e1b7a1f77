/*
 * Drag listener for the folder view that, on every drag event, first refreshes the shared drag
 * state and then runs per-action work. Before the switch, it feeds touch coordinates to
 * bottomSheetHelper and forwards the event to child AlnoViaFragment instances and to visible row
 * or tile holders. While items are selected, it keeps a SORT_DIVIDER_LINE entry in
 * viewModel.displayItems (list view) or the bottomSheetState decoration (grid and tile) in step
 * with the pointer. Except for the sort-mode removal, every divider insert or removal sets
 * dividerShown and dividerHidden as a pair, and inserts only happen while dividerShown is false.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothStaggeredLayoutManager;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.FolderRollTokens;

import app.parcel.ActionRequest;
import app.ui.common.ResourceUtils;
import util.AppUtils;
import util.DragDropDecoration;
import util.DropTargetDecoration;
import app.alnovia.AlnoViaFragment;
import folderview.FolderListItemType;
import folderview.FolderRowHolder;
import folderview.FolderTileViewHolder;
import folderview.FolderViewHolder;

public final class SortDividerDragListener implements View.OnDragListener {

    /**
     * All state read or written here lives on this fragment and its viewModel; the listener keeps
     * none of its own.
     */
    public final FolderViewFragment fragment;

    public SortDividerDragListener(FolderViewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {

        final FolderViewFragment fragment = this.fragment;
        // x and y are the event's coordinates in the listening view; they feed the touch
        // decoration and the button test in the default case.
        final float x = event.getX();
        final float y = event.getY();
        final int action = event.getAction();

        final int[] xy = new int[2];
        // xy[1] is the header's top in window coordinates, used below as the vertical offset for
        // decorations and forwarded fragments.
        fragment.binding2.header.getRoot().getLocationInWindow(xy);

        // Update drop target tracking during drag
        if (!fragment.viewModel.sortMode){
            final DragDropDecoration dragDecoration = fragment.bottomSheetHelper;
            final int headerTop = xy[1];
            // Coordinates are written only while the decoration is enabled and not locked, so a
            // locked decoration keeps its last touch point; T() is still called either way.
            if (dragDecoration.enabled && !dragDecoration.locked) {
                dragDecoration.touchX = (int) x;
                dragDecoration.touchY = (int) y;
                dragDecoration.offsetY = headerTop;
            }
            fragment.binding2.recyclerView.T();
        }

        // Forward the drag to any quick drop fragments
        if(AppUtils.isNotEmpty(fragment.yn().c.f())) {
            for (Fragment qdFrag : fragment.yn().c.f()) {
                if (qdFrag instanceof AlnoViaFragment) {
                    final AlnoViaFragment qdf = (AlnoViaFragment) qdFrag;
                    qdf.onDragEvent(event, xy[1]);
                }
            }
        }

        // Pass the drag on to the visible item views
        for (int i = 0; i <  fragment.binding2.recyclerView.getChildCount(); i++) {
            final View child = fragment.binding2.recyclerView.getChildAt(i);
            final RecyclerView.ViewHolder holder = fragment.binding2.recyclerView.G(child);
            // screenSize is filled with the header's width and height, and it stays {0, 0} when
            // the header root is null.
            final int[] screenSize = new int[2];
            View root = fragment.binding2.header.getRoot();
            if (root != null) {
                screenSize[0] = root.getWidth();
                screenSize[1] = fragment.binding2.header.getRoot().getHeight();
            }

            // Row holders handle the event themselves. Other FolderViewHolders take part only when
            // their itemView tag holds a FolderTileViewHolder, which also receives the header
            // size.
            if (null != holder && holder instanceof FolderRowHolder) {
                ((FolderRowHolder) holder).handleDrag(event);
            } else if (null != holder && holder instanceof FolderViewHolder) {
                final FolderViewHolder fvh = (FolderViewHolder) holder;
                final View view1 = fvh.itemView;
                final Object tag = view1.getTag();

                final FolderTileViewHolder tileViewHolder;
                if (null != tag && tag instanceof FolderTileViewHolder) {
                    tileViewHolder = (FolderTileViewHolder) tag;
                    tileViewHolder.onItemDrag(screenSize, view1, event);
                }
            }
        }

        // Divider and drop-target tracking run only while some items are selected; with an empty
        // selection, only the switch below acts.
        if (!AppUtils.isEmpty(fragment.viewModel.selectedItems)) {
            if (fragment.viewModel.sortMode) {
                // In sort mode any divider is removed by index, and the dividerShown and
                // dividerHidden flags are left unchanged here.
                final int dividerIndex = fragment.viewModel.displayItems.indexOf(FolderListItemType.SORT_DIVIDER_LINE);
                if (dividerIndex >= 0) {
                    fragment.viewModel.displayItems.remove(dividerIndex);
                    fragment.notifyDividerRemoved(dividerIndex);
                }
            } else {
                // canTile and hasNonImages are read from the ActionRequest's canSave and hasItems
                // after the selection's roll tokens are applied to it.
                final FolderRollTokens rollTokens = new FolderRollTokens(fragment.viewModel.selectedItems);
                final ActionRequest actionRequest = new ActionRequest();
                actionRequest.applyCollections(rollTokens);
                final boolean canTile = actionRequest.canSave;
                final boolean hasNonImages = actionRequest.hasItems;


                // if we're in a valid folder, detect position changes
                if ((hasNonImages || canTile) && fragment.viewModel.currentFolder.canEdit(fragment.currentUser)) {
                    boolean handled = false;
                    if (fragment.binding2.recyclerView.isListView()) {
                        final float width = event.getX();
                        final float height = event.getY();
                        // for list view this is a little trickier because we're trying to show the divider between two items in the list
                        final double rowHeight = ResourceUtils.getDimensionPixelSize2(R.dimen.list_view_item_height);
                        final TypedValue typedValue = new TypedValue();
                        final Resources resources = Tallatia.instance.getApplicationContext().getResources();
                        resources.getValue(R.dimen.list_view_height_sort_offset, typedValue, false);

                        // The probe distance is a fraction of the row height. For example, a 72 px
                        // row with a sort offset of 0.5 gives an offset of 36, so rows are looked
                        // up 36 px below and above the pointer.
                        final double offset = typedValue.getFloat() * rowHeight;
                        // check one offset below and above our position to find the neighbouring cells
                        final RecyclerView.ViewHolder nextItem;
                        final RecyclerView.ViewHolder previousItem;
                        final RecyclerView.ViewHolder currentItem;
                        // next and prev are the child views found at those probe points; either
                        // one is null when its probe lands outside every child.
                        View next = fragment.binding2.recyclerView.findChildViewUnder(width, (float) (height + offset));
                        if(null != next){
                            nextItem = fragment.binding2.recyclerView.O(next);
                        } else{
                            nextItem = null;
                        }
                        View prev = fragment.binding2.recyclerView.findChildViewUnder(width, (float) (height - offset));
                        if(null != prev){
                            previousItem = fragment.binding2.recyclerView.O(prev);
                        } else{
                            previousItem = null;
                        }

                        // If both neighbours exist and either is tagged "wm.k0", the event counts
                        // as handled and the divider is left as it is.
                        if(null != nextItem && null != previousItem){
                            final Object nextItemTag = nextItem.itemView.getTag();
                            final Object previousItemTag = previousItem.itemView.getTag();

                            if(null != nextItemTag && null != previousItemTag && (nextItemTag.equals("wm.k0") || previousItemTag.equals("wm.k0"))){
                                handled = true;
                            }
                        }

                        if(!handled){
                            // Both indices stay -1 unless both neighbours were found, so a single
                            // neighbour never positions the divider through the index checks
                            // below.
                            int nextItemIndex = -1;
                            int previousItemIndex = -1;
                            if(null != nextItem && null != previousItem){
                                nextItemIndex = nextItem.X2();
                                previousItemIndex = previousItem.X2();
                            }

                            // bounds receives the entered view's global visible rect and is used
                            // only by the first-item and last-item tests below.
                            final Rect bounds = new Rect();
                            final View entered = fragment.binding2.recyclerView.findChildViewUnder(width, (float) (height));
                            if(null != entered){
                                entered.getGlobalVisibleRect(bounds);
                                currentItem = fragment.binding2.recyclerView.O(entered);
                            } else{
                                currentItem = null;
                            }

                            // When there is no row under the pointer or at either probe, a shown
                            // divider is removed. pos is read before removal so the notify gets
                            // the divider's old index.
                            if(null == nextItem && null == previousItem && null == entered) {
                                final int pos = fragment.viewModel.displayItems.indexOf(FolderListItemType.SORT_DIVIDER_LINE);
                                if(!fragment.viewModel.dividerHidden && fragment.viewModel.dividerShown) {
                                    if(fragment.viewModel.displayItems.remove(FolderListItemType.SORT_DIVIDER_LINE)) {
                                        fragment.notifyDividerRemoved(pos);
                                        fragment.viewModel.dividerHidden = true;
                                        fragment.viewModel.dividerShown = false;
                                    }
                                }
                            }

                            // This path is reached when one or both probes miss but the pointer is
                            // on a row; a row tagged "wm.k0" is skipped.
                            if((null == nextItem || null == previousItem) && null != currentItem){
                                final Object currentItemTag = currentItem.itemView.getTag();

                                if(null != currentItemTag && currentItemTag.equals("wm.k0")){
                                    handled = true;
                                }
                                if(!handled) {

                                    // enteredObject is the displayItems entry at currentItem.X2();
                                    // only a Folder2 equal to the folder's first or last item is
                                    // acted on.
                                    final Object enteredObject = fragment.viewModel.displayItems.get(currentItem.X2());
                                    if (null != enteredObject) {
                                        final int[] itemXy = new int[2];
                                        fragment.binding2.header.getRoot().getLocationInWindow(itemXy);
                                        if (enteredObject instanceof Folder2){
                                              // For the first item, the rect is offset for the top
                                              // edge and tested against the pointer, with y
                                              // shifted by the header's window top. The divider
                                              // goes at that item's own index, placing it above
                                              // the item.
                                              if (enteredObject.equals(fragment.viewModel.currentFolder.getItems().get(0))){
                                                 FolderViewFragment.offsetRectForSort(bounds, true);
                                                   if (bounds.contains((int) width, (int) height + itemXy[1])){
                                                       final int divPosition = fragment.viewModel.displayItems.indexOf(fragment.viewModel.currentFolder.getItems().get(0));
                                                       //  highlight the above item
                                                       previousItemIndex = divPosition - 1;
                                                       // Insertion needs the divider not shown,
                                                       // isNearSectionBoundary to accept the index, and the
                                                       // index to lie outside the selection; the
                                                       // pagerAdapter is notified only if it exists.
                                                       if(!fragment.viewModel.dividerShown && FolderViewFragment.isNearSectionBoundary(fragment.viewModel.displayItems, divPosition, actionRequest) && !fragment.isPositionInSelection(fragment.viewModel.displayItems, divPosition)){

                                                           fragment.viewModel.displayItems.add(divPosition, FolderListItemType.SORT_DIVIDER_LINE);
                                                           if(null != fragment.pagerAdapter){
                                                               fragment.pagerAdapter.notifyItemRangeInserted(divPosition, 1);
                                                           }

                                                           fragment.viewModel.dividerShown = true;
                                                           fragment.viewModel.dividerHidden = false;
                                                           handled = true;
                                                       }

                                                   }
                                              } else {
                                                  // skip the last item when it's a placeholder
                                                  final int lastFolderIndex = fragment.viewModel.currentFolder.getItems().size() - 1;
                                                  // score is the folder's last item, or the one before
                                                  // it when the last is a placeholder. For example,
                                                  // with 10 items and item 9 a placeholder, item 8 is
                                                  // used.
                                                  Folder2 score = (Folder2) fragment.viewModel.currentFolder.getItems().get(lastFolderIndex);

                                                  if(score.isPlaceholder()){
                                                      score = (Folder2) fragment.viewModel.currentFolder.getItems().get(lastFolderIndex - 1);
                                                  }

                                                  if(enteredObject.equals(score)){
                                                      // For the last item, the rect is offset for the
                                                      // bottom edge, and the divider goes at the item's
                                                      // index plus one, placing it below the item.
                                                      FolderViewFragment.offsetRectForSort(bounds, false);
                                                        if (bounds.contains((int) width, (int) height + itemXy[1])){
                                                            previousItemIndex = fragment.viewModel.displayItems.indexOf(score);
                                                            //  highlight the below item
                                                            final int divPosition = previousItemIndex + 1;
                                                            if(!fragment.viewModel.dividerShown && FolderViewFragment.isNearSectionBoundary(fragment.viewModel.displayItems, divPosition, actionRequest) && !fragment.isPositionInSelection(fragment.viewModel.displayItems, divPosition)){

                                                                fragment.viewModel.displayItems.add(divPosition, FolderListItemType.SORT_DIVIDER_LINE);
                                                                if(null != fragment.pagerAdapter){
                                                                    fragment.pagerAdapter.notifyItemRangeInserted(divPosition, 1);
                                                                }

                                                                fragment.viewModel.dividerShown = true;
                                                                fragment.viewModel.dividerHidden = false;
                                                                handled = true;
                                                            }
                                                        }
                                                  }
                                              }
                                        }
                                    }
                                }
                            }

                            // If the event is still unhandled, the neighbour indices decide
                            // between hiding the divider and moving it.
                            if (!handled){
                                // Equal indices mean both probes hit the same row, or both are -1;
                                // in the same-row case the divider is hidden unless that row is
                                // tagged "wm.k0".
                                if(nextItemIndex == previousItemIndex){
                                    // both neighbours are the same position, so no divider between them
                                    if(previousItemIndex != -1) {
                                        // previousItemIndex is non-negative only when both
                                        // neighbours were found, so previousItem is not null here.
                                        final Object previousItemTag = previousItem.itemView.getTag();
                                        if(null != previousItemTag && previousItemTag.equals("wm.k0")){
                                            handled = true;
                                        }
                                        if(!handled) {
                                            final int pos = fragment.viewModel.displayItems.indexOf(FolderListItemType.SORT_DIVIDER_LINE);
                                            if (!fragment.viewModel.dividerHidden && fragment.viewModel.dividerShown) {
                                                if (fragment.viewModel.displayItems.remove(FolderListItemType.SORT_DIVIDER_LINE)) {
                                                    fragment.notifyDividerRemoved(pos);
                                                    fragment.viewModel.dividerHidden = true;
                                                    fragment.viewModel.dividerShown = false;
                                                }
                                            }
                                        }

                                    }
                                } else if((nextItemIndex >= 0 && previousItemIndex >= 0)) {
                                    if(null != fragment.viewModel.displayItems){
                                        final int foundDividerIndex = fragment.viewModel.displayItems.indexOf(FolderListItemType.SORT_DIVIDER_LINE);
                                        // When the neighbours are different rows with known
                                        // indices, the divider belongs right after the upper
                                        // neighbour, at previousItemIndex + 1.
                                        int expectedIndex = previousItemIndex + 1;
                                        // When the divider already sits at that index, nothing is
                                        // touched on this event.
                                        if(foundDividerIndex != expectedIndex) {
                                            // move the divider to sit between the two neighbours

                                            if (!fragment.viewModel.dividerHidden && fragment.viewModel.dividerShown) {
                                                // Removal before insertion shifts indices;
                                                // expectedIndex is adjusted for the list after removal.
                                                if (fragment.viewModel.displayItems.remove(FolderListItemType.SORT_DIVIDER_LINE)) {
                                                    fragment.notifyDividerRemoved(foundDividerIndex);
                                                    // For example, with the divider at 2 and the upper
                                                    // neighbour at 4, expectedIndex is 5. Removing index
                                                    // 2 shifts the later rows up by one, so the divider
                                                    // is reinserted at 4, still just below that
                                                    // neighbour.
                                                    if (foundDividerIndex >= 0 && foundDividerIndex < expectedIndex) {
                                                        expectedIndex--;
                                                    }
                                                    fragment.viewModel.dividerHidden = true;
                                                    fragment.viewModel.dividerShown = false;
                                                }
                                            }

                                            // After a removal dividerShown is false, so a move is
                                            // a removal plus this insert. If the new index fails
                                            // the boundary or selection check, no divider is left.
                                            if (!fragment.viewModel.dividerShown && FolderViewFragment.isNearSectionBoundary(fragment.viewModel.displayItems, expectedIndex, actionRequest) && !fragment.isPositionInSelection(fragment.viewModel.displayItems, expectedIndex)) {

                                                fragment.viewModel.displayItems.add(expectedIndex, FolderListItemType.SORT_DIVIDER_LINE);
                                                if(null != fragment.pagerAdapter){
                                                    fragment.pagerAdapter.notifyItemRangeInserted(expectedIndex, 1);
                                                }

                                                fragment.viewModel.dividerShown = true;
                                                fragment.viewModel.dividerHidden = false;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // for grid and tile view, we can use the spaces between items to indicate position changes
                        int[] childXy = new int[2];
                        fragment.binding2.header.getRoot().getLocationInWindow(childXy);

                        // Grid and tile views use the shared bottomSheetState decoration instead
                        // of a list entry. It is enabled, configured from canTile and
                        // hasNonImages, and given the touch point unless it is locked.
                        DropTargetDecoration dropTarget = fragment.bottomSheetState;
                        dropTarget.enabled = true;
                        dropTarget.wideItems = canTile;
                        dropTarget.tileMode = hasNonImages;
                        final int headerTop = childXy[1];
                        if (!dropTarget.locked) {
                            dropTarget.touchX = (int) event.getX();
                            dropTarget.touchY = (int) event.getY();
                            dropTarget.offsetY = headerTop;
                        }
                        fragment.binding2.recyclerView.T();
                    }
                }
            }
        }

        // Per-action handling runs after the tracking above, so a drop reads the divider or drop
        // target as just updated.
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                // The overlay fades out over 200 ms at the start of the drag and fades back in on
                // ACTION_DRAG_ENDED; dragMode becomes 2 for the drag.
                ObjectAnimator.ofFloat(fragment.binding2.overlay.overlayView, "alpha", 1f, 0f)
                        .setDuration(200)
                        .start();
                fragment.viewModel.dragMode = 2;
                if(null != fragment.viewModel.actionMode){
                    fragment.viewModel.actionMode.i();
                }
            break;
            case DragEvent.ACTION_DROP:
                int item;
                if(fragment.binding2.recyclerView.isListView()) {
                    // In list view the drop index is the divider's position, or -1 when no divider
                    // is in displayItems.
                    item = fragment.viewModel.displayItems.indexOf(FolderListItemType.SORT_DIVIDER_LINE);
                } else {
                    DropTargetDecoration dropTarget = fragment.bottomSheetState;

                    // A stored dropPosition is used only while the highlight rect is non-empty;
                    // otherwise {-1, -1} is passed to findDropIndex.
                    int[] dropPosition = {-1, -1};
                    Rect highlightRect = dropTarget.highlightRect;
                    if (highlightRect != null && !highlightRect.isEmpty()) {
                        dropPosition = dropTarget.dropPosition;
                    }

                    item = fragment.findDropIndex(dropPosition);
                    // Grid and tile drops with a target start with getDropItems() and return at
                    // once, skipping the clearing below.
                    if (item >= 0) {
                        // start quick drop with selected items
                        fragment.startAlnoVia(fragment.getDropItems(), item);
                        return true; // let caller know we handled the move
                    }
                }

                // Only list view reaches here with item >= 0; a grid drop without a target falls
                // to the else branch and clears the decoration.
                if(item >= 0){
                    // start quick drop with selected items
                    fragment.startAlnoVia(fragment.viewModel.displayItems, item);
                } else {
                    // Clear drop target decoration state
                    DropTargetDecoration dropTarget = fragment.bottomSheetState;
                    dropTarget.enabled = false;
                    dropTarget.dropPosition = new int[]{-1,-1};
                }
            break;
            case DragEvent.ACTION_DRAG_ENDED:
                // Cleanup resets both decorations, hides the drag footer and calls endDrag before
                // checking whether the drop was handled.
                ObjectAnimator.ofFloat(fragment.binding2.overlay.overlayView, "alpha", 0f, 1f)
                        .setDuration(200)
                        .start();
                if(null != fragment.viewModel.actionMode){
                    fragment.viewModel.actionMode.i();
                }
                // Clear drop target decoration state
                final DropTargetDecoration endedDropTarget = fragment.bottomSheetState;
                endedDropTarget.enabled = false;
                endedDropTarget.dropPosition = new int[]{-1, -1};
                endedDropTarget.highlightRect = new Rect();
                fragment.clearDropHighlight();
                fragment.binding2.dragFooter.footerView.setVisibility(View.GONE);
                final DragDropDecoration touchDecoration = fragment.bottomSheetHelper;
                touchDecoration.enabled = false;
                touchDecoration.reset();
                fragment.endDrag();
                // When viewModel.dropHandled is false, A(true) is called, dragMode returns to 1,
                // and a "cancel" sort event is tracked. The layout label is tested grid first,
                // then list, then staggered tile.
                if (!fragment.viewModel.dropHandled) {
                    fragment.pagerAdapter.A(true);
                    fragment.viewModel.dragMode = 1;
                    if (fragment.binding2.recyclerView.isGridView()) {
                        fragment.analytics.trackSortEvent("gallery", "cancel");
                    } else if (fragment.binding2.recyclerView.isListView()) {
                        fragment.analytics.trackSortEvent("list", "cancel");
                    } else if (fragment.binding2.recyclerView.getLayoutManager() instanceof SmoothStaggeredLayoutManager) {
                        fragment.analytics.trackSortEvent("tile", "cancel");
                    }
                }
                // Whatever the outcome, any divider is removed and the flags reset to hidden.
                // dropHandled is cleared last, after it has been read above, so the next drag
                // starts from false.
                fragment.viewModel.displayItems.remove(FolderListItemType.SORT_DIVIDER_LINE);
                fragment.viewModel.dividerHidden = true;
                fragment.viewModel.dividerShown = false;
                fragment.viewModel.dragTarget = null;
                fragment.updateSelectionViews();
                if(null != fragment.viewModel.actionMode){
                    fragment.viewModel.actionMode.i();
                }
                fragment.viewModel.dropHandled = false;
            break;

            // ACTION_DRAG_ENTERED, ACTION_DRAG_LOCATION, ACTION_DRAG_EXITED and any other action
            // land here, and they are accepted only in sort mode.
            default:
                if (fragment.viewModel.sortMode) {
                    // if they dragged us off the 'browse folders' section, hide dropping
                    final Rect button = new Rect();
                    fragment.binding2.browseFoldersButton.getLocalVisibleRect(button);
                    // The event's x and y are compared with the button's local visible rect;
                    // outside it, the drop highlight is cleared.
                    if (!button.contains((int) x, (int) y)) {
                       fragment.clearDropHighlight();
                    }
                    return true;

                } else {
                    return false;
                }
        }

        return true;
    }
}

/*
 * Tracks where a dragged item would land in a RecyclerView grid. touchX and touchY are set from
 * outside, and each item-offset pass tests the touch point against the child's gap areas. A hit
 * records a narrow highlight in dropRect and a target in dropPosition. In tile mode, folder rows
 * are scanned for the gap between visible folders, and index 1 holds the slot inside the row. In
 * wide-item mode, the gaps beside a grid item are tested. An optional listener can reject the
 * target, and in tile mode the folders next to an accepted gap are scaled down.
 */
package util;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.ResourceUtils;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.layoutmanager.TallatiaEqualHeightsTileViewLayoutManager;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;
import com.tallatia.tallatia.mystuff.fragments.folderview.MoveSelectionChecker;
import folderview.FolderRowHolder;

public class DropTargetDecoration extends RecyclerView.ItemDecoration {

    /**
     * Checked before wideItems, so tile handling wins when both flags are set.
     */
    public boolean tileMode;
    public boolean wideItems;

    /**
     * Twice the item margin: the full gap between two neighbouring grid items, each of which has
     * one margin on every side.
     */
    public final int gridItemSpacing;

    /**
     * Twice the folder margin: the full gap between two folders in a row.
     */
    public final int folderSpacing;

    /**
     * insetRect narrows every drop area to this width, so the highlight becomes a thin line
     * centred in the gap.
     */
    public final int sortLineHeight;

    // Vertical offset applied to the drop bounds
    public int topOffset = 0;

    /**
     * In the same screen coordinates as the touch point, shifted up by topOffset. It stays null
     * until the first target is found and is emptied when the listener rejects one.
     */
    @Nullable
    public Rect dropRect = null;
    public int touchX = 0;
    public int touchY = 0;
    /**
     * Index 0 is a row adapter position in tile mode, or an insert layout position in wide mode;
     * index 1 is the slot within a folder row. The array is mutated in place.
     */
    public int[] dropPosition = new int[]{0, 0};
    public boolean enabled = false;
    /**
     * Stops all tracking in getItemOffsets without clearing the current target.
     */
    public boolean suspended = false;

    @Nullable
    public ImageInfo.SelectionChecker listener = null;

    /**
     * Dimensions are read once here, so later resource changes are not seen.
     */
    public DropTargetDecoration() {
        super();
        gridItemSpacing = ResourceUtils.getDimensionPixelSize2(R.dimen.grid_view_item_margin) * 2;
        folderSpacing = ResourceUtils.getDimensionPixelSize2(R.dimen.my_stuff_view_folder_margin) * 2;
        sortLineHeight = ResourceUtils.getDimensionPixelSize2(R.dimen.list_view_sort_line_height);
    }

    /**
     * Scales the rect width by a float resource to size a gap's touch zone; e.g. width 200 with a
     * factor of 0.25 gives 50. The resource is read on every call.
     */
    public static float getScaledWidth(@NonNull final Rect rect) {
        TypedValue scaleValue = new TypedValue();
        Tallatia.instance.getApplicationContext().getResources().getValue(R.dimen.list_view_height_sort_offset, scaleValue, false);
        float scaledWidth = (rect.right - rect.left) * scaleValue.getFloat();
        return scaledWidth;
    }

    public static void shrinkView(View v) {

        // Views already at 0.9 on an axis are skipped, so repeated passes do not invalidate them
        // again.
        if (v != null && (v.getScaleX() != 0.9F && v.getScaleY() != 0.9F)) {
            v.setScaleX(0.9F);
            v.setScaleY(0.9F);
            v.invalidate();
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (suspended) {
            return;
        }

        // Grid layouts are always handled here, compat grid layouts only in tile mode
        boolean isGridResolved = view.getLayoutParams() instanceof GridLayoutManager.LayoutParams;

        boolean isCompatGridResolved = view.getLayoutParams() instanceof TallatiaEqualHeightsTileViewLayoutManager.EqualHeightsLayoutParams ||
                view.getLayoutParams() instanceof TallatiaStaggeredGridLayoutManager.StaggeredLayoutParams;
        // A non-grid view continues only if it uses one of the two compat layout params and
        // tileMode is on.
        if (!isGridResolved) {
            if (!isCompatGridResolved || !tileMode) {
                return;
            }
        }

        if (! enabled) {
            return;
        }

        // Only views tagged with one of the four strings below can be targets. Any other tagged
        // view triggers a redraw and stops here.
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        if ( ! (tag.equals("wm.j")
             || tag.equals("wm.b")
             || tag.equals("wm.v")
             || tag.equals("um.d")) ) {
            parent.invalidate();
            return;
        }

        // Calculate the items position
        Rect localRect = new Rect();
        // Screen coordinates, the same space as the touch point.
        view.getGlobalVisibleRect(localRect);

        // Same row rectangle stretching check for all layouts
        Rect hitRect = dropRect;
        // Before searching again, the previous target is widened around its centre. A touch still
        // inside it keeps the old target, so small movements do not flicker.
        if (hitRect != null) {
            if (! hitRect.isEmpty()) {
                Rect boundsCheck = new Rect();
                boundsCheck.set(hitRect);
                // Tile example: a hit rect from 100 to 110 has centre 105 and half-width 5; with
                // folderSpacing 16, the check spans 84 to 126.
                int mainWidth = (hitRect.right - hitRect.left)/2;
                int spaceValue = (int) getScaledWidth(localRect);

                if (wideItems) {
                    // widen by the grid spacing and the scaled item width
                    boundsCheck.left = boundsCheck.centerX() - gridItemSpacing - mainWidth - spaceValue;
                    boundsCheck.right = hitRect.centerX() + gridItemSpacing + mainWidth + spaceValue;
                } else if (tileMode) {
                    // tile layout
                    boundsCheck.left = boundsCheck.centerX() - folderSpacing - mainWidth;
                    boundsCheck.right = hitRect.centerX() + folderSpacing + mainWidth;
                }
                hitRect = boundsCheck;
            }

            // The previous row still was a hit, no change needed
            if(hitRect.contains(touchX, touchY)) {
                // The target is kept unchanged; only the shrink effect is refreshed on the row
                // that owns it.
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
                if (tileMode && (viewHolder != null) && (viewHolder.getAdapterPosition() == dropPosition[0])){
                    shrinkAdjacentItems(view, parent);
                }
                return;
            }
        }

        // Tile layouts
        if (tileMode) {
            // In tile mode only views with this tag are scanned as folder rows. Other tags go
            // straight to the listener check with the old dropRect.
            if (tag.equals("wm.j")) {
                Rect boundsCheck = new Rect();
                boundsCheck.set(localRect);
                boundsCheck.left = boundsCheck.left - folderSpacing;
                boundsCheck.right = boundsCheck.right + folderSpacing;
                // The row must contain the touch, allowing one folder gap on each side and the
                // topOffset shift, before any folder is tested.
                boundsCheck.offset(0, - topOffset);

                // The touch event canvas does not cross any folder row canvas hence no new drop target
                if (! boundsCheck.contains(touchX, touchY)) {
                    return;
                }

                // The row is a LinearLayout whose children are FrameLayout folders.
                LinearLayout layout = (LinearLayout) view;
                int touchX = DropTargetDecoration.this.touchX;
                int touchY = DropTargetDecoration.this.touchY;
                Rect bounds = new Rect();

                // Count only the visible folders in the row
                int childCount = 0;
                // The loop below walks indexes 0 to childCount-1, so visible folders are taken to
                // come first.
                for (int iterator = 0; iterator < layout.getChildCount(); iterator++) {
                    if (layout.getChildAt(iterator).getVisibility() == View.VISIBLE) {
                        childCount ++;
                    }
                }

                // Each folder's sort helper area is the basis for its gap zones. The first zone
                // that matches ends the loop with bounds set.
                for (int iterator = 0; iterator < childCount; iterator++) {
                    @NonNull
                    FrameLayout folderLayout = (FrameLayout) layout.getChildAt(iterator);
                    @Nullable
                    View out = folderLayout.findViewById(R.id.folder_item_object_sort_helper);
                    Rect sortBox = new Rect();
                    out.getGlobalVisibleRect(sortBox);
                    float sortWidth = getScaledWidth(sortBox);

                    // Adjust to drop accordingly
                    dropPosition[1] = iterator;

                    // The slot is set before testing, so a hit already names the gap before this
                    // folder. For the first folder, the zone runs from one gap to its left to the
                    // scaled width into it.
                    if (iterator == 0) {
                        Rect placeHereBox = new Rect();
                        placeHereBox.set(sortBox);
                        sortBox.right = sortBox.left + (int) sortWidth;
                        sortBox.left = sortBox.left - folderSpacing;

                        if (sortBox.contains(touchX, touchY)) {
                            // Drop before the first folder
                            sortBox.right = sortBox.left + sortLineHeight;
                            bounds = sortBox;

                        } else if (childCount != 1) {
                            // Look for the next child
                            continue;

                        } else {
                            // With a single visible folder, the zone after it reaches from the
                            // scaled width inside its right edge across the row's spare width; a
                            // hit means slot 1.
                            Rect clamp = new Rect();
                            clamp.set(placeHereBox);
                            clamp.left = placeHereBox.right - (int) sortWidth;
                            clamp.right = placeHereBox.right + layout.getWidth() - folderLayout.getWidth();

                            if (! clamp.contains(touchX, touchY)) {
                                // Look for the next child
                                continue;

                            } else {
                                // Drop after the folder
                                placeHereBox.right = placeHereBox.right + folderSpacing;
                                placeHereBox.left = placeHereBox.right - sortLineHeight;

                                dropPosition[1] = dropPosition[1] + 1;
                                bounds = placeHereBox;
                            }
                        }
                        // Reached only with bounds set; a miss on the first of several folders
                        // continued above instead.
                        break;
                    } else if (iterator == childCount - 1) {
                        // end of the list
                        Rect placeHereBox = new Rect();
                        // For the last folder, the gap before it is tested first, as for a middle
                        // folder, and then the gap after it.
                        placeHereBox.set(sortBox);
                        sortBox.right = sortBox.left + (int) sortWidth;
                        sortBox.left = sortBox.left - folderSpacing - (int) sortWidth;
                        if (sortBox.contains(touchX, touchY)) {
                            bounds = sortBox;
                            break;
                        }

                        Rect clamp = new Rect();
                        clamp.set(placeHereBox);

                        // When hidden children leave spare width in the row, the after-zone
                        // stretches across it. Otherwise it reaches only one folder gap past the
                        // edge.
                        if (layout.getChildCount() != childCount) {
                            clamp.left = placeHereBox.right - (int) sortWidth;
                            clamp.right = placeHereBox.right + layout.getWidth() - (folderLayout.getWidth() * childCount);
                        } else {
                            clamp.left = placeHereBox.right - (int) sortWidth;
                            clamp.right = placeHereBox.right + folderSpacing;
                        }

                        if (! clamp.contains(touchX, touchY)) {
                            // Look for the next child
                            continue;

                        } else {
                            // Drop after the last folder
                            placeHereBox.right = placeHereBox.right + folderSpacing;
                            placeHereBox.left = placeHereBox.right - sortLineHeight;

                            dropPosition[1] = dropPosition[1] + 1;
                            bounds = placeHereBox;
                            break;
                        }

                    } else {
                        // A middle folder's zone runs from one gap plus the scaled width to its
                        // left to the scaled width into it.
                        sortBox.right = sortBox.left + (int) sortWidth;
                        sortBox.left = sortBox.left - folderSpacing - (int) sortWidth;

                        if (sortBox.contains(touchX, touchY)) {
                            bounds = sortBox;
                            break;
                        }
                    }
                }

                // Finishing up
                bounds.offset(0, - topOffset);
                // When nothing matched, bounds is still an empty Rect, so dropRect ends up empty
                // and dropPosition[0] keeps its old value.
                dropRect = insetRect(bounds);

                // We are missing any suitable bounds to drop into, make sure we won't proceed to drop
                if (dropRect.isEmpty()) {
                    return;
                }

                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
                if (viewHolder == null) {
                    throw new IllegalStateException("sl.j".concat(" unexpected state while getting the new position"));
                }
                // The row's adapter position; the slot was already stored during the scan.
                dropPosition[0] = viewHolder.getAdapterPosition();
            }

        } else if (wideItems) {
            // Only GridLayoutManager params reach here, because compat-grid views returned earlier
            // unless tileMode is on.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // The item is the first one of its row
            boolean sectionBeginning = (layoutParams.getSpanIndex() == 0);

            int touchX = DropTargetDecoration.this.touchX;
            int touchY = DropTargetDecoration.this.touchY;

            Rect bounds = new Rect();

            // Scaled-percentage Width of the item view
            float space = getScaledWidth(localRect);

            // Right-area handling
            int right = localRect.right;
            // The right gap zone spans from the scaled width inside the item's right edge to the
            // gap plus the scaled width beyond it; e.g. right 300, space 50 and spacing 16 give
            // 250 to 366.
            Rect clamp = new Rect();
            clamp.set(localRect);
            clamp.left = (int) (right - space);
            clamp.right = (int) (right + gridItemSpacing + space);

            // Geofence check
            if (clamp.contains(touchX, touchY)) {
                bounds = clamp;
            }

            // Left-area handling
            if (sectionBeginning) {
                // Tested after the right zone, so this zone wins when both contain the touch.
                int left = localRect.left;

                Rect leftClamp = new Rect();
                leftClamp.set(localRect);
                leftClamp.left = (int) (left - gridItemSpacing - space);
                leftClamp.right = (int) (left + space);

                // Geofence check
                if (leftClamp.contains(touchX, touchY)) {
                    bounds = leftClamp;
                }
            }
            // Finished

            bounds.offset(0, - topOffset);
            // A miss leaves bounds empty, so dropRect is emptied and the method returns.
            dropRect = insetRect(bounds);

            if (dropRect.isEmpty()) {
                return;
            }
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            if (viewHolder == null) {
                throw new IllegalStateException("sl.j".concat(" unexpected state while getting the new position"));
            }

            // Drop after this item
            dropPosition[0] = viewHolder.getLayoutPosition() + 1;

            // When the chosen area sits around the item's left edge, the drop moves to just before
            // the item.
            if (sectionBeginning) {
                // A drop area on the left edge places the item before this one
                Rect isLeft = new Rect();
                isLeft.set(dropRect);
                isLeft.left = localRect.left - gridItemSpacing;
                isLeft.right = localRect.left + gridItemSpacing;

                if (isLeft.contains(dropRect)) {
                    dropPosition[0] = dropPosition[0] - 1;
                }
            }
        }

        // A rejected target clears the highlight and resets index 0; the slot at index 1 is left
        // as it was.
        if (dropRect != null && ! dropRect.isEmpty() && listener != null) {
            if (! ((MoveSelectionChecker) listener).canMoveTo(dropPosition)) {
                dropRect.setEmpty();
                dropPosition[0] = 0;

            } else {
                if (tileMode) { // Shadowing effects for tile layout only
                    shrinkAdjacentItems(view, parent);
                }
            }
        }

        // Redraws only when a target is showing.
        if (dropRect != null && ! dropRect.isEmpty()) {
            parent.invalidate();
        }
    }

    @NonNull
    public final Rect insetRect(@NonNull Rect boundaries) {
        Rect out = new Rect();
        int space = (boundaries.right - boundaries.left) - sortLineHeight;
        space = space / 2;
        out.set(boundaries);
        out.left = boundaries.left + space;
        out.right = boundaries.right - space;
        return out;
    }

    /**
     * Scales down the folders on either side of dropPosition[1] in this row. Only FolderRowHolder
     * rows with at least two visible folders are affected; scale is never restored here.
     */
    public final void shrinkAdjacentItems(View view, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof FolderRowHolder) { // Shadowing effects for tile layout only

            LinearLayout layout = (LinearLayout) view;
            View toShrink;

            int childCount = 0;
            for (int iterator = 0; iterator < layout.getChildCount(); iterator++) {
                if (layout.getChildAt(iterator).getVisibility() == View.VISIBLE) {
                    childCount ++;
                }
            }

            if (childCount <= 1) {
                // Not needed
                return;
            }

            // Slot 0 shrinks the first folder, slot childCount shrinks the last, and any other
            // slot shrinks the two folders around it.
            if (dropPosition[1] == 0) {
                toShrink = layout.getChildAt(0).findViewById(R.id.folder_item_object_root_layout);
                shrinkView(toShrink);

            } else if (dropPosition[1] == childCount) {
                toShrink = layout.getChildAt(childCount - 1).findViewById(R.id.folder_item_object_root_layout);
                shrinkView(toShrink);

            } else {

                View viewOne = layout.getChildAt(dropPosition[1] - 1).findViewById(R.id.folder_item_object_root_layout);
                View viewTwo = layout.getChildAt(dropPosition[1]).findViewById(R.id.folder_item_object_root_layout);

                if (viewOne != null) {
                    shrinkView(viewOne);
                }
                if (viewTwo != null) {
                    shrinkView(viewTwo);
                }
            }
        }
    }
}

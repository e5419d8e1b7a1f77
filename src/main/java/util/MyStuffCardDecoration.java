/*
 * Picks a drop gap to the left or right of the card under the touch, for cards laid out by the
 * equal-heights or staggered tile layout managers. It records the gap's rect in dropRect, stores
 * the positions on either side of the gap in dropPosition, and shrinks the cards beside the gap to
 * 90%. An existing target is kept while the touch stays on it or in the strip on its other side.
 * The listener, as a MoveSelectionChecker, can veto a gap, and a valid gap triggers
 * parent.invalidate.
 */
package util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import app.ui.common.ResourceUtils;
import com.tallatia.tallatia.common.layoutmanager.TallatiaEqualHeightsTileViewLayoutManager;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;
import com.tallatia.tallatia.mystuff.fragments.folderview.MoveSelectionChecker;

public class MyStuffCardDecoration extends DropTargetDecoration {

    /**
     * Records the side of its card from which the current gap was taken, and stays NONE until a
     * gap is picked.
     */
    public enum CardSide {
        LEFT,
        RIGHT,
        NONE
    }

    /**
     * Gap width: twice the item margin dimension.
     */
    public final int margin;
    @NonNull
    public CardSide side = CardSide.NONE;

    public MyStuffCardDecoration() {
        super();

        margin = ResourceUtils.getDimensionPixelSize(R.dimen.my_stuff_view_item_margin) * 2;
    }

    @Override
    public final void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Views with other layout params keep the offsets set by the superclass and get no drop
        // handling.
        if ((!(layoutParams instanceof TallatiaEqualHeightsTileViewLayoutManager.EqualHeightsLayoutParams))
                && (!(layoutParams instanceof TallatiaStaggeredGridLayoutManager.StaggeredLayoutParams))) {
            return;
        }

        // When disabled, the card's scale is restored. When suspended, the current scale and
        // target are left as they are.
        if(! enabled) {
            resetCardScale(view);
            return;
        }

        if(suspended) {
            return;
        }

        if(! wideItems) {
            return;
        }

        Object itemViewTag = view.getTag();
        if(itemViewTag == null) {
            return;
        }
        if((! itemViewTag.equals("wm.b")) &&
                (! itemViewTag.equals("wm.v")) &&
                (! itemViewTag.equals("um.d")) &&
                (! itemViewTag.equals("staggeredGridLayoutDecoration"))
        ) {
            return;
        }

        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);

        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        // Stays -1 when no view holder is returned.
        int dropTargetIndex = -1;
        if(viewHolder != null) {
            dropTargetIndex = viewHolder.getLayoutPosition();
        }
        // Cards whose position matches either side of the current gap are drawn at 90%.
        if((dropTargetIndex == dropPosition[0]) || (dropTargetIndex == dropPosition[1])) {
            final View cardView = view.findViewById(R.id.list_item_card_constraint_layout);
            if(cardView != null) {
                cardView.setScaleX(0.9f);
                cardView.setScaleY(0.9f);
                cardView.invalidate();
            }
        }

        // don't change drop targets while the user is still hovering over the old one
        Rect currentTargetRect = dropRect;
        if((currentTargetRect != null) && (! currentTargetRect.isEmpty())) {
            boolean keepTarget = true;
            Rect touchTargetRect = new Rect(currentTargetRect);
            // dropRect was stored shifted by -topOffset, so adding topOffset back brings it to the
            // touch coordinates.
            touchTargetRect.offset(0, topOffset);
            if(! touchTargetRect.contains(touchX, touchY)) {
                // also keep it while the touch is in the gap next to the current target
                Rect extendedRect = new Rect();
                extendedRect.set(currentTargetRect);
                int scaledWidth = (int) getScaledWidth(viewRect);
                // Example: margin 24 with a 16 px wide target gives a gapWidth of 4 px on each
                // side.
                int gapWidth = (margin - currentTargetRect.width()) / 2;
                extendedRect.left = extendedRect.right;
                extendedRect.right = extendedRect.left + gapWidth + scaledWidth;
                extendedRect.offset(0, topOffset);
                if(extendedRect.contains(touchX, touchY)) {
                    // The strip right of the target keeps it unless the target was taken from a
                    // card's right side, and the left strip keeps it only if the target wasn't
                    // taken from a left side.
                    keepTarget = side != CardSide.RIGHT;
                } else {
                    extendedRect.set(currentTargetRect);
                    extendedRect.left = extendedRect.left - gapWidth - scaledWidth;
                    extendedRect.offset(0, topOffset);
                    keepTarget = extendedRect.contains(touchX, touchY) && side != CardSide.LEFT;
                }
            }
            if(keepTarget) {
                // While keeping the target, a card not beside the gap is reset to full size before
                // returning without recomputing.
                if ((dropTargetIndex != dropPosition[0]) && (dropTargetIndex != dropPosition[1])) {
                    resetCardScale(view);
                }
                return;
            }
        }

        // compute new drop target
        resetCardScale(view);
        // Recomputation starts with no target, so a miss on both sides leaves dropPosition at -1,
        // -1.
        dropPosition = new int[]{-1, -1};

        // check right of the view first
        Rect boundsRect = new Rect();
        boundsRect.set(viewRect);
        boundsRect.left = viewRect.right - ((int)getScaledWidth(viewRect));
        int insetHalfHeight = (margin - sortLineHeight) / 2;
        // Example: card right edge 500, scaled width 60, margin 24 and sortLineHeight 4 give an
        // insetHalfHeight of 10 and a right zone from 440 to 514.
        boundsRect.right = viewRect.right + insetHalfHeight + sortLineHeight;

        // start with right
        if(boundsRect.contains(touchX, touchY)) {
            // set drop target to right of this object
            Rect targetRect = new Rect();
            targetRect.set(viewRect);
            // The target is the margin-wide strip just right of the card, narrowed by insetRect
            // and shifted by -topOffset.
            targetRect.left = viewRect.right;
            targetRect.right = targetRect.left + margin;

            boundsRect = insetRect(targetRect);
            int scrollOffsetY = (-topOffset);
            boundsRect.offset(0, scrollOffsetY);
            dropRect = boundsRect;
            side = CardSide.RIGHT;
        } else {
            boundsRect.setEmpty();
        }
        boolean pickedRight;
        if(boundsRect.isEmpty()) {
            boundsRect = new Rect();
            boundsRect.set(viewRect);
            // The left zone runs from insetHalfHeight left of the card to the card's scaled width
            // inside it.
            boundsRect.left = viewRect.left - insetHalfHeight;
            boundsRect.right = viewRect.left + ((int) getScaledWidth(viewRect));

            // left
            if(boundsRect.contains(touchX, touchY)) {
                // set drop target to left of this object
                int left = viewRect.left;
                Rect targetRect = new Rect();
                targetRect.set(viewRect);
                targetRect.left = left - margin;
                targetRect.right = left;

                boundsRect = insetRect(targetRect);
                int scrollOffsetY = (-topOffset);
                boundsRect.offset(0, scrollOffsetY);
                dropRect = boundsRect;
                side = CardSide.LEFT;
            } else {
                boundsRect.setEmpty();
            }
            pickedRight = false;
        } else {
            pickedRight = true;
        }
        // Ends as the chosen target rect, or as an empty Rect when neither zone contained the
        // touch.
        dropRect = boundsRect;

        boolean validDropArea = false ;
        if(! boundsRect.isEmpty()) {
            // For the card at position 5, a right gap gives 6 and 5, and a left gap gives 5 and 4.
            dropPosition[0] = dropTargetIndex + 1;
            if(! pickedRight) {
                dropPosition[0] = dropTargetIndex;
            }
            dropPosition[1] = dropPosition[0] - 1;

            validDropArea = true;

            // invalidate drop area if the client said it can't move to that location
            if(! ((MoveSelectionChecker) listener).canMoveTo(dropPosition)) {
                // A vetoed gap is cleared, so nothing is highlighted and both positions go back to
                // -1.
                boundsRect.setEmpty();
                dropPosition = new int[]{-1, -1};
                validDropArea = false;
            }
        }

        // The checker is asked again with the final dropPosition, which may be -1, -1, before
        // cards beside the gap are shrunk.
        if(((MoveSelectionChecker) listener).canMoveTo(dropPosition)) {
            if ((dropTargetIndex == dropPosition[0]) || (dropTargetIndex == dropPosition[1])) {
                final View cardView = view.findViewById(R.id.list_item_card_constraint_layout);
                if(cardView != null) {
                    cardView.setScaleX(0.9f);
                    cardView.setScaleY(0.9f);
                    cardView.invalidate();
                }
            }
        }

        // if we have a valid highlight area draw
        if(validDropArea) {
            // force an update of the view onDraw()
            parent.invalidate();
        }
    }

    /**
     * Restores the inner card view to full size, and does nothing when the view has no such child.
     */
    public static void resetCardScale(@NonNull View view) {
        final View cardView = view.findViewById(R.id.list_item_card_constraint_layout);
        if(cardView != null) {
            cardView.setScaleX(1.0f);
            cardView.setScaleY(1.0f);
            cardView.invalidate();
        }
    }
}

/*
 * Draws the themed divider over the bottom edge of each visible RecyclerView child. When the list
 * clips to its padding, the dividers are clipped to that padded area too.
 */
package ui.previousemails;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import text.sort.SortKey;

public final class DividerDecoration extends RecyclerView.ItemDecoration
{
    /**
     * The theme's listDivider attribute. PreviousContactsFragment resolves it to set divider.
     */
    public static final int[] ATTRS = {android.R.attr.listDivider};

    /**
     * Both fields must be set before the first draw. bounds is reused for every child on each pass
     * instead of being allocated each time.
     */
    public Drawable divider;
    public Rect bounds;

    @Override
    public void onDrawOver( @NonNull final Canvas canvas, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state )
    {
        // Saves the canvas state so the clip below is undone by the restore at the end.
        canvas.save();

        // Without clipping, dividers run from 0 to the full width of the list.
        int paddingLeft = 0;
        int paddingRight = parent.getWidth();

        if ( parent.getClipToPadding() )
        {
            paddingLeft = parent.getPaddingLeft();
            paddingRight = parent.getWidth() - parent.getPaddingRight();

            // Limits drawing to the area inside the list's padding, matching how the children are
            // clipped.
            canvas.clipRect(
                    paddingLeft,
                    parent.getPaddingTop(),
                    paddingRight,
                    parent.getHeight() - parent.getPaddingBottom()
            );
        }

        for ( int i = 0 ; i < parent.getChildCount() ; i++ )
        {
            // Dividers span the full width on sort-key rows, before them and after the last row; others are inset.
            boolean isSection = parent.getChildAt( i ).getTag() instanceof String;
            boolean isSortKey = parent.getChildAt( i ).getTag() instanceof SortKey;
            boolean isPrecededBySortKey = false;

            if ( !isSection && isSortKey )
            {
                isPrecededBySortKey = true;
            }

            if ( i == parent.getChildCount() - 1 )
            {
                isPrecededBySortKey = true;
            }

            if ( i + 1 >= 0 && i + 1 < parent.getChildCount() )
            {
                if ( parent.getChildAt( i + 1 ).getTag() instanceof SortKey )
                {
                    isPrecededBySortKey = true;
                }
            }

            View child = parent.getChildAt( i );

            parent.getDecoratedBoundsWithMargins( child, bounds );

            // Adding translationY keeps the divider on a row while that row is animating. For
            // example, a bottom of 200 with a translation of -10.4 gives 190.
            int bottom = bounds.bottom + Math.round( child.getTranslationY() );
            // The divider sits inside the row's bottom edge. A bottom of 200 with an intrinsic
            // height of 2 gives a top of 198.
            int top = bottom - divider.getIntrinsicHeight();

            if ( isPrecededBySortKey )
            {
                divider.setBounds( paddingLeft, top, paddingRight, bottom );
            }
            else
            {
                // Both sides are inset by the child's start padding. With a width of 400 and a
                // start padding of 16, the divider spans 16 to 384.
                divider.setBounds( paddingLeft + child.getPaddingStart(), top, paddingRight - child.getPaddingStart(), bottom );
            }

            divider.draw( canvas );
        }

        canvas.restore();
    }
}

/*
 * Draws a horizontal divider under each RecyclerView child, using the listDivider drawable
 * resolved from the app theme. getItemOffsets reserves space below every item equal to the
 * drawable's intrinsic height, and onDraw paints the divider into that space.
 */
package util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] THEME_ATTRS = {
            android.R.attr.listDivider
    };

    /**
     * Resolved once and shared by all items; its intrinsic height sets both the reserved gap and
     * the painted strip.
     */
    final public Drawable divider;

    public DividerItemDecoration(Context context) {
        // Only one attribute is requested, so index 0 of the returned array is listDivider.
        final TypedArray styledAttributes = context.obtainStyledAttributes(R.style.Theme_App, THEME_ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        // The divider spans between the parent's padding edges, not the child's own edges.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, inside the gap reserved by getItemOffsets;
            // e.g. bottom 200, margin 8 and height 2 give a strip from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}

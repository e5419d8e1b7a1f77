/*
 * Vertical RecyclerView decoration that acts only on children tagged "viewTagMe" under
 * member_view_tag. Those children get the divider's usual offset, and the divider drawable is
 * painted over them as a 3 dp band just below their bottom margin. Every other child gets no
 * offset and has nothing drawn.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import util.AppUtils;

public final class FolderSpacingDecoration extends DividerItemDecoration {

    /**
     * 3 dp in pixels; it sets the height of the band drawn in onDrawOver, not the offset that
     * getItemOffsets reserves.
     */
    public final int spacing = AppUtils.dpToPx(3f);

    public FolderSpacingDecoration(Context context) {
        super(context, VERTICAL);
    }

    /**
     * Left empty so nothing is drawn beneath the children; all drawing happens in onDrawOver.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if ("viewTagMe".equals(view.getTag(R.id.member_view_tag))) {
            super.getItemOffsets(outRect, view, parent, state);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        c.save();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams spacing = (RecyclerView.LayoutParams) child.getLayoutParams();
            // With a child bottom of 200, a bottomMargin of 0 and spacing of 9 px, the band covers
            // 200 to 209.
            int top = child.getBottom() + spacing.bottomMargin;
            int bottom = top + this.spacing;

            if (child.getTag(R.id.member_view_tag) != null && child.getTag(R.id.member_view_tag).equals("viewTagMe")) {
                // With no drawable set, nothing is painted, though the loop still runs.
                if (getDrawable() != null) {
                    getDrawable().setBounds(left, top, right, bottom);
                    getDrawable().draw(c);
                }
            }
        }
        c.restore();
    }
}

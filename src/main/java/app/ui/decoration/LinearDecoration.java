/*
 * Adds margins around list rows, but only under a plain `LinearLayoutManager` and only for views
 * tagged with the string "linearLayoutDecoration". Each such row gets the side margin on its left
 * and right and the bottom margin below it. The first adapter position also gets the side margin
 * on top. All other views keep the offsets set by the superclass call.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearDecoration extends RecyclerView.ItemDecoration {
    public final int bottomMargin;

    public final int sideMargin;

    public LinearDecoration(final int bottomMargin, final int sideMargin) {
        this.bottomMargin = bottomMargin;
        this.sideMargin = sideMargin;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state
    ) {
        super.getItemOffsets(outRect, view, parent, state);
        boolean isLinearLayoutManager = parent.getLayoutManager() instanceof LinearLayoutManager;
        boolean isGridLayoutManager = parent.getLayoutManager() instanceof GridLayoutManager;

        // `GridLayoutManager` is a subclass of `LinearLayoutManager`, so both checks are needed to
        // leave grids alone.
        if (isLinearLayoutManager && !isGridLayoutManager) {
            final String tag = view.getTag() != null && view.getTag() instanceof String ? (String) view.getTag() : null;
            if (tag == null) return;
            final int position = parent.getChildAdapterPosition(view);

            // For example, with `sideMargin` 16 and `bottomMargin` 8, position 0 gets (16, 16, 16,
            // 8) and position 5 gets (16, 0, 16, 8).
            final int top = position == 0 ? sideMargin : 0;
            final int left = sideMargin;
            final int right = sideMargin;
            final int bottom = bottomMargin;

            if (tag.equals("linearLayoutDecoration")) {
                outRect.set(left, top, right, bottom);
            }
        }
    }
}

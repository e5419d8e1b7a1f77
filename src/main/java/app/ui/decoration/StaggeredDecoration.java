/*
 * Spaces the tiles of a multi-column grid, but only for views tagged "staggeredGridDecoration"
 * whose layout params come from one of the two custom layout managers. Every tile gets `spacing`
 * above and below. The horizontal offsets depend on the tile's column index, read from whichever
 * params type is present. Outer columns get `sideSpacing` on their outer edge and `spacing` on
 * their inner edge. A single-column grid gets `sideSpacing` on both sides.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.common.layoutmanager.TallatiaEqualHeightsTileViewLayoutManager;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;

public final class StaggeredDecoration extends RecyclerView.ItemDecoration {
    public final int columnCount;
    public final int sideSpacing;
    public final int spacing;

    public StaggeredDecoration(final int columnCount, final int sideSpacing, final int spacing) {
        this.columnCount = columnCount;
        this.sideSpacing = sideSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state
    ) {
        super.getItemOffsets(outRect, view, parent, state);

        final String tag = view.getTag() != null && view.getTag() instanceof String ? (String) view.getTag() : null;
        if (tag == null) return;

        if (tag.equals("staggeredGridDecoration")) {
            // Views under any other layout manager return here and keep the superclass offsets,
            // even when they carry the tag.
            if (!(view.getLayoutParams() instanceof TallatiaEqualHeightsTileViewLayoutManager.EqualHeightsLayoutParams) &&
                    !(view.getLayoutParams() instanceof TallatiaStaggeredGridLayoutManager.StaggeredLayoutParams)) {
                return;
            }

            // Vertical spacing is the same for every column, so two stacked tiles end up `2 *
            // spacing` apart.
            final int top = spacing;
            final int bottom = spacing;

            int left;
            int right;

            int sectionIndex = 0;

            if (view.getLayoutParams() instanceof TallatiaEqualHeightsTileViewLayoutManager.EqualHeightsLayoutParams) {
                sectionIndex = ((TallatiaEqualHeightsTileViewLayoutManager.EqualHeightsLayoutParams) view.getLayoutParams()).getSpanIndex();
            } else if (view.getLayoutParams() instanceof TallatiaStaggeredGridLayoutManager.StaggeredLayoutParams) {
                // A staggered item that has no span yet gets index -1. With `columnCount` 3, that
                // matches neither 0 nor 2, so it falls into the middle-column branch.
                sectionIndex = ((TallatiaStaggeredGridLayoutManager.StaggeredLayoutParams) view.getLayoutParams()).span == null ? -1 : ((TallatiaStaggeredGridLayoutManager.StaggeredLayoutParams) view.getLayoutParams()).span.index;
            }

            // For example, with 3 columns, `sideSpacing` 16 and `spacing` 4: column 0 gets left 16
            // and right 4, column 1 gets 4 and 4, and column 2 gets 4 and 16.
            if (columnCount == 1) {
                left = sideSpacing;
                right = sideSpacing;
            } else if (sectionIndex == 0) {
                // first column
                left = sideSpacing;
                right = spacing;
            } else if (sectionIndex == columnCount - 1) {
                // last column
                left = spacing;
                right = sideSpacing;
            } else {
                // any other column
                left = spacing;
                right = spacing;
            }

            outRect.set(left, top, right, bottom);
        }
    }
}

package gallenex;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds side and top spacing around every item and extra bottom spacing after the last item.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int top, side, bottom;

    public SpacingItemDecoration(int top, int side, int bottom) {
        this.top = top;
        this.side = side;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull View v,
                               @NonNull final RecyclerView parent,
                               @NonNull final RecyclerView.State state) {
        super.getItemOffsets(outRect, v, parent, state);
        final int itemCount = state.getItemCount();
        final int childAdapterPosition = parent.getChildAdapterPosition(v);
        // itemCount - 1 is the last adapter position; with zero items it is -1, which an
        // unattached view may also report, so an empty adapter gives no bottom spacing.
        if (itemCount > 0 && (childAdapterPosition == itemCount - 1)) {
            // extra bottom space for the last item
            outRect.set(side, top, side, bottom);
        } else {
            // otherwise no bottom space
            outRect.set(side, top, side, 0);
        }
    }
}

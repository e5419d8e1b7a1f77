/*
 * Gives every row side margins of margin and half-margin gaps between rows, so neighbors sum to
 * one margin, plus a full margin above the first row and bottomMargin below the last.
 */
package app.calbenia;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int bottomMargin;
    public int margin;

    @Override
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int position = recyclerView.getChildAdapterPosition(view);
        int pos = state.getItemCount() - 1;

        int margin = this.margin;
        // With margin 16 and bottomMargin 56, the first row gets 16/8, middle rows 8/8, the last
        // row 8/56 and a lone row 16/56. pos >= 0 stops an empty adapter's -1 from matching an
        // unplaced view's -1.
        if (position == 0) {
            rect.set(margin, margin, margin, position == pos ? this.bottomMargin : margin / 2);
        } else if (pos >= 0 && position == pos) {
            rect.set(margin, margin / 2, margin, this.bottomMargin);
        } else {
            // is not last nor is first
            int halfPadding = margin / 2;
            rect.set(margin, halfPadding, margin, halfPadding);
        }
    }
}

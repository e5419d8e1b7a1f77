package app.shortcut.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.invite2.AppShortcutViewHolder;

/**
 * Insets the app shortcut rows of the shortcut selector by the given margin on both sides, so the
 * rows line up with the home screen's shortcut bar; header rows keep the full width.
 */
public final class MarginItemDecoration extends RecyclerView.ItemDecoration {

    public final int margin;

    /** The margin is already in pixels, so the context is not needed to resolve it. */
    public MarginItemDecoration(Context context, int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof AppShortcutViewHolder) {
            outRect.left = margin;
            outRect.right = margin;
        }
    }
}

/*
 * Pads the inner container of suggestion rows instead of setting item offsets. A row is recognised
 * by a String tag equal to SuggestionViewHolder's class name and confirmed by its holder type;
 * both padding sizes are read once in the constructor.
 */
package app.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import app.suggestions.SuggestionViewHolder;

public final class FooterPaddingDecoration extends RecyclerView.ItemDecoration {

    public final int topPadding;
    public final int bottomPadding;

    public FooterPaddingDecoration(boolean isToolbarVisible, @NonNull Context context) {
        // Both paddings start from the same footer dimension; the toolbar height is added to
        // topPadding only when the toolbar is visible.
        int topPadding = context.getResources().getDimensionPixelSize(R.dimen.suggestions_footer_padding);
        this.bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.suggestions_footer_padding);
        if (isToolbarVisible) {
            topPadding += context.getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        }
        this.topPadding = topPadding;
    }

    @Override
    public void getItemOffsets(
            @NonNull final Rect outRect,
            @NonNull final View view,
            @NonNull final RecyclerView parent,
            @NonNull final RecyclerView.State state
    ) {
        super.getItemOffsets(outRect, view, parent, state);
        if (view.getTag() instanceof String && view.getTag().equals(SuggestionViewHolder.class.getName())) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            if (holder instanceof SuggestionViewHolder) {
                SuggestionViewHolder vh = (SuggestionViewHolder) holder;
                View footerLayout = vh.binding.container;
                // setPadding takes left, top, right, bottom, so bottomPadding lands on the
                // container's top edge and topPadding, with any toolbar height, on its bottom
                // edge; side padding is zeroed and outRect keeps what the superclass set.
                footerLayout.setPadding(0, bottomPadding, 0, topPadding);
            }
        }
    }
}

/*
 * Task that paints an item row's content view in the highlight color; it does nothing when the
 * content binding has no content view.
 */
package folderview;

import android.view.View;

import com.tallatia.tallatia.R;

import app.ui.common.ResourceUtils;

public final class HighlightRunnable implements Runnable {
    public final ItemViewHolder holder;

    public HighlightRunnable(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        View view = holder.contentBinding.contentView;
        if (view != null) {
            view.setBackgroundColor(ResourceUtils.getColor(R.color.highlight_color));
        }
    }
}

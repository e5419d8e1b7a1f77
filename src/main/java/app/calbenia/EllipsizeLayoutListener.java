/*
 * Runs once after the row's next layout, compares the on-screen bounds of the check icon and the
 * subtitle, and caps the title at 6 ems when they overlap.
 */
package app.calbenia;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import app.databinding.SyncToRollBinding;

public final class EllipsizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ItemViewHolder holder;
    public final SyncToRollBinding binding;

    public EllipsizeLayoutListener(ItemViewHolder itemViewHolder, SyncToRollBinding syncToRollBinding) {
        this.holder = itemViewHolder;
        this.binding = syncToRollBinding;
    }

    @Override
    public final void onGlobalLayout() {
        // Removes itself first so later layout passes don't repeat the check or re-cap the title.
        holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        SyncToRollBinding binding = this.binding;
        Rect check = new Rect();
        binding.checkIcon.getGlobalVisibleRect(check);
        Rect title = new Rect();
        binding.subtitleText.getGlobalVisibleRect(title);
        // Any overlap, however small, applies the cap.
        if (check.intersect(title)) {
            binding.titleText.setMaxEms(6);
        }
    }
}

/*
 * Holds one notification row's binding, wires the row and action-image clicks, and supplies the
 * swipe buttons and allowed swipe directions. When a swipe completes or is cancelled, the
 * Notification2 tagged on the row view and the adapter position go to the presenter reached
 * through itemActions. Both do nothing while itemActions is null. The empty-state and margin
 * helpers swap in the avatar image and reposition the subtitle.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;

import app.databinding.TimerItemBinding;


import callout2.BlockedSitesListView;

import app.about.ClickRouter;
import notifications2.NotificationClickAdapterListener;

import notifications.Notification2;

import app.swipeactions.CustomSwipeActionButton;
import app.swipeactions.SwipeableViewHolder;

import util.AppUtils;

public final class NotificationViewHolder extends RecyclerView.ViewHolder implements BlockedSitesListView.ListItemHolder, SwipeableViewHolder {

    public final TimerItemBinding binding;

    /**
     * Null until assigned from outside. Every presenter call in this class casts it to
     * NotificationClickAdapterListener.
     */
    public ItemActions itemActions;

    public NotificationViewHolder(TimerItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;

        // The whole row and the action image get separate listeners, so tapping the image goes
        // through ClickRouter instead of the row handler.
        binding.rootView.setOnClickListener(new NotificationItemClickHandler(this));
        binding.actionImage.setOnClickListener(new ClickRouter(11, this));

        // Clipping to the outline makes the image draw only inside the shape that
        // ItemOutlineProvider returns.
        binding.actionImage.setClipToOutline(true);
        binding.actionImage.setOutlineProvider(new ItemOutlineProvider());
    }

    @Override
    public CustomSwipeActionButton getLeftSwipeAction() {
        // A new button is built on every call, with its label read from the item view's context
        // resources.
        return new CustomSwipeActionButton(
                itemView.getContext().getString(R.string.fragment_notifications_mark_as_read),
                R.color.logo_blue);
    }

    @Override
    public CustomSwipeActionButton getRightSwipeAction() {
        return new CustomSwipeActionButton(
                itemView.getContext().getString(R.string.menu_delete),
                R.color.error_red);
    }

    @Override
    public int getAllowedSwipeDirections() {

        // Horizontal swipes are allowed only while itemActions is unset or the presenter reports
        // no items. Otherwise 0 turns off both swipe and drag for this row.
        if (itemActions == null
                || !((NotificationClickAdapterListener) itemActions).adapter.presenter.hasItems()) {
            // No dragging, horizontal swipes only
            return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
        }

        return 0;
    }

    @Override
    public void executeSwipeAction() {
        if (itemActions != null) {
            // The row view's tag must hold a Notification2, or the cast throws. If the row is no
            // longer bound, the position is RecyclerView.NO_POSITION (-1).
            Notification2 notification = (Notification2) itemView.getTag();
            int position = getBindingAdapterPosition();
            ((NotificationClickAdapterListener) itemActions).adapter.presenter.updateItem(notification, position);
        }
    }

    @Override
    public void resetSwipeState() {
        if (itemActions != null) {
            // Uses the same tag and position lookup as executeSwipeAction, but asks the presenter
            // to show the item again instead of updating it.
            Notification2 notification = (Notification2) itemView.getTag();
            int position = getBindingAdapterPosition();
            ((NotificationClickAdapterListener) itemActions).adapter.presenter.showItem(notification, position);
        }
    }

    public void showEmptyState(@NonNull String icon) {
        // Margins are zeroed before the avatar replaces the icon, so the subtitle has no top or
        // right gap in this state.
        setListMargins(0f);
        binding.iconImage.setVisibility(View.GONE);
        binding.avatarImage.setVisibility(View.VISIBLE);
        binding.avatarImage.setImageUrl(icon);
    }

    public void setListMargins(float value) {
        // The cast requires the subtitle's parent to be a ConstraintLayout. The value is in dp: 8f
        // sets the top and right margins to 8dp converted to pixels. The left margin is always
        // reset to 0.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.subtitleText.getLayoutParams();
        params.topMargin = AppUtils.dpToPx(value);
        params.leftMargin = 0;
        params.rightMargin = AppUtils.dpToPx(value);
        binding.subtitleText.setLayoutParams(params);
    }

    /**
     * A marker interface with no methods; callers cast the implementation to
     * NotificationClickAdapterListener to reach the presenter.
     */
    public interface ItemActions {

    }

}

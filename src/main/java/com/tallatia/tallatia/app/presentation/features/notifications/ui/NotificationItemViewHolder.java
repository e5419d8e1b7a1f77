/*
 * Displays one notification row in a RecyclerView and handles its swipe actions. ButterKnife binds
 * the row's child views in the constructor. The adapter then drives the row through the show/hide
 * and set methods, and setItemTag stores the bound NotificationItem on the item view. The swipe
 * callbacks read that tag back along with the current adapter position and pass both to the
 * presenter. They reach the presenter through the listener, cast to NotificationsAdapter. With no
 * listener set, swipes call nothing but swiping stays enabled.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import theme.ThemeUtils;

import resources.ResourceHelper;

import listeners.IndexedClickListener;

import swipe.MenuAction;
import swipe.SwipeActionsProvider;

import touch.SwipeHelper;

import adapter.NotificationsAdapter;

import model.NotificationItem;

import outline.CircleOutlineProvider;

import util.AppUtils;

public class NotificationItemViewHolder extends RecyclerView.ViewHolder implements SwipeHelper.Listener, SwipeActionsProvider {

    /**
     * The interface declares nothing. Every use of listener casts it to NotificationsAdapter, so
     * any other implementation assigned here fails with a ClassCastException on swipe or on the
     * movement-flag check.
     */
    public interface ViewHolderListener {

    }

    /**
     * While null, getMovementFlags skips the selection-mode check and both swipe callbacks do
     * nothing.
     */
    public ViewHolderListener listener;

    @BindView(R.id.list_item_notification)
    View mRootView;

    @BindView(R.id.list_item_notifications_image_view)
    ImageDraweeView mImage;

    @BindView(R.id.list_item_notifications_items_count)
    AppCompatTextView notificationsCount;

    @BindView(R.id.list_item_notifications_title)
    AppCompatTextView mTitle;

    @BindView(R.id.list_item_notifications_created_at)
    TallatiaTimerTextView mCreatedAtTextView;

    @BindView(R.id.list_item_notifications_checkbox)
    AppCompatImageView mCheckBox;

    @BindView(R.id.list_item_notifications_view_badge)
    AppCompatTextView mViewBadge;

    @BindView(R.id.list_item_notification_group_folder_invite_title)
    AppCompatTextView mGFLabelTextView;

    @BindView(R.id.list_item_notification_mention_identifier)
    View mentionIdentifier;

    @BindView(R.id.list_item_notification_aggregated_icon)
    AppCompatImageView aggregatedIcon;

    public NotificationItemViewHolder(View itemView) {
        super(itemView);
        // This must run before the lines below, because they set listeners and an outline on
        // mCheckBox, which stays null until binding.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new NotificationItemClickListener(this));
        mCheckBox.setOnClickListener(new IndexedClickListener(6, this));

        // clip the checkbox to its outline
        CircleOutlineProvider outlineProvider = new CircleOutlineProvider();
        // Clipping uses the outline from the provider set on the next line, so both calls are
        // needed for the checkbox to be drawn as a circle.
        mCheckBox.setClipToOutline(true);
        mCheckBox.setOutlineProvider(outlineProvider);
    }

    /**
     * onDeleteSwiped and onMarkAsReadSwiped cast this tag back to NotificationItem, so it must be
     * set on every bind. This also hides the checkbox, so showCheckBox has to be called after it
     * for the checkbox to appear.
     */
    public void setItemTag(NotificationItem notificationItem) {
        itemView.setTag(notificationItem);
        mCheckBox.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        // The title is parsed as HTML, so markup in it renders as styled text instead of showing
        // literally.
        mTitle.setText(Html.fromHtml(title));
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAtTextView.setTextAndTimer(createdAt);
    }

    public void setUnreadBackground() {
        // The unread row colour comes from the theme attribute, with the table_row colour passed
        // as the second argument; setReadBackground does the same with the read attribute.
        mRootView.setBackgroundColor(ThemeUtils.getThemedColor(itemView.getContext(), R.attr.notificationUnReadBackground,
                ResourceHelper.getColor(itemView.getContext(), R.color.table_row)));
    }

    public void setReadBackground() {
        mRootView.setBackgroundColor(ThemeUtils.getThemedColor(itemView.getContext(), R.attr.notificationReadBackground,
                ResourceHelper.getColor(itemView.getContext(), R.color.table_row)));
    }

    public void showCheckBox() {
        mCheckBox.setVisibility(View.VISIBLE);
    }

    public void hideCheckBox() {
        mCheckBox.setVisibility(View.GONE);
    }

    public void enableCheckBox() {
        mCheckBox.setEnabled(true);
    }

    public void disableCheckBox() {
        mCheckBox.setEnabled(false);
    }

    public void showViewBadge() {
        mViewBadge.setVisibility(View.VISIBLE);
    }
    public void hideViewBadge() {
        mViewBadge.setVisibility(View.GONE);
    }

    public void setViewBadgeLabel() {
        mViewBadge.setText(R.string.label_view);
    }
    public void setBadgeText(String badgetext) {
        mViewBadge.setText(badgetext);
    }

    public void showGroupFolderLabel() {
        mGFLabelTextView.setVisibility(View.VISIBLE);
    }

    public void hideGroupFolderLabel() {
        mGFLabelTextView.setVisibility(View.GONE);
    }

    @Override
    public int getMovementFlags() {
        // In selection mode this returns no flags, so the row cannot be swiped while items are
        // being checked.
        if (listener != null && ((NotificationsAdapter) listener).fragment.presenter.isSelectionMode()) {
            return 0;
        }
        // The drag directions are 0 (no drag). The swipe directions are START and END, so the row
        // can be swiped either way.
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public MenuAction getMarkAsReadAction() {
        // MenuAction gets a resource id for the colour, not a resolved colour value.
        return new MenuAction(itemView.getContext().getString(R.string.fragment_notifications_mark_as_read),
                R.color.logo_blue);
    }

    @Override
    public MenuAction getDeleteAction() {
        return new MenuAction(itemView.getContext().getString(R.string.menu_delete),
                R.color.error_red);
    }

    @Override
    public void onDeleteSwiped() {
        if (listener != null) {
            // The position is taken at swipe time, so it reflects any inserts or removals made
            // since the row was bound.
            NotificationItem notificationItem = (NotificationItem) itemView.getTag();
            int position = getAdapterPosition();
            ((NotificationsAdapter) listener).fragment.presenter.deleteNotification(notificationItem, position);
        }
    }

    @Override
    public void onMarkAsReadSwiped() {
        if (listener != null) {
            NotificationItem notificationItem = (NotificationItem) itemView.getTag();
            int position = getAdapterPosition();
            ((NotificationsAdapter) listener).fragment.presenter.markAsRead(notificationItem, position);
        }
    }

    public void showMentionIdentifier() {
        mentionIdentifier.setVisibility(View.VISIBLE);
    }

    public void hideMentionIdentifier() {
        mentionIdentifier.setVisibility(View.GONE);
    }

    public void setItemsCount(int count) {
        notificationsCount.setText(String.valueOf(count));
    }

    public void showItemsCount() {
        notificationsCount.setVisibility(View.VISIBLE);
    }

    public void hideItemsCount() {
        notificationsCount.setVisibility(View.GONE);
    }

    public void showCommentAggregate() {
        // A 3dp top and right margin offsets the count from the icon. The image is made INVISIBLE
        // rather than GONE so it keeps its place in the layout and any constraints tied to it stay
        // in effect.
        setCountMargins(3);
        aggregatedIcon.setVisibility(View.VISIBLE);
        mImage.setVisibility(View.INVISIBLE);
        AppUtils.setTintedImageResource(aggregatedIcon, R.drawable.comment_fill_medium,
                ResourceHelper.getColor(aggregatedIcon.getContext(), R.color.dark_grey));
    }

    public void showHeartAggregate() {
        setCountMargins(3);
        aggregatedIcon.setVisibility(View.VISIBLE);
        mImage.setVisibility(View.INVISIBLE);
        AppUtils.setTintedImageResource(aggregatedIcon, R.drawable.heart_fill_standard,
                ResourceHelper.getColor(aggregatedIcon.getContext(), R.color.dark_grey));
    }

    public void showImage(String imageUrl) {
        // This resets the count margins to 0 and fully removes the aggregate icon, undoing
        // showCommentAggregate or showHeartAggregate on a recycled row.
        setCountMargins(0);
        aggregatedIcon.setVisibility(View.GONE);
        mImage.setVisibility(View.VISIBLE);
        mImage.setImageUrl(imageUrl);
    }

    /**
     * The argument sets both the top and right margins after conversion from dp to pixels, and the
     * left margin is always 0; for example, 3 gives a 3dp top and a 3dp right margin.
     */
    public void setCountMargins(float countRightLeft) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) notificationsCount.getLayoutParams();
        layoutParams.topMargin = AppUtils.dpToPx(countRightLeft);
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = AppUtils.dpToPx(countRightLeft);
        // Setting the params back, instead of only changing the object, makes the view lay itself
        // out again with the new margins.
        notificationsCount.setLayoutParams(layoutParams);
    }

}

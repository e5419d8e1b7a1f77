/*
 * Fills the view fields of a NotificationItemViewHolder from its item view and clears them again
 * on unbind. ButterKnife.bind in the holder's constructor finds this class by its name and calls
 * the (target, View) constructor. Each field is looked up by resource id and, where its declared
 * type is narrower than View, converted to that type.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public class NotificationItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the bindings as already cleared.
   */
  public NotificationItemViewHolder target;

  public NotificationItemViewHolder_ViewBinding(NotificationItemViewHolder target, View source) {
    this.target = target;

    // The description string names the field for the lookup helper. Fields declared as plain View,
    // like this one and mentionIdentifier, need no type conversion.
    target.mRootView = ViewBindingUtils.findRequiredView(source, R.id.list_item_notification, "field 'mRootView'");
    // castView is given the id, the description and the expected class, so the view found by id is
    // returned as an ImageDraweeView for the field.
    target.mImage = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_notifications_image_view, "field 'mImage'"), R.id.list_item_notifications_image_view, "field 'mImage'", ImageDraweeView.class);
    target.notificationsCount = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_notifications_items_count, "field 'notificationsCount'"), R.id.list_item_notifications_items_count, "field 'notificationsCount'", AppCompatTextView.class);
    target.mTitle = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_notifications_title, "field 'mTitle'"), R.id.list_item_notifications_title, "field 'mTitle'", AppCompatTextView.class);
    target.mCreatedAtTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_notifications_created_at, "field 'mCreatedAtTextView'"), R.id.list_item_notifications_created_at, "field 'mCreatedAtTextView'", TallatiaTimerTextView.class);
    target.mCheckBox = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_notifications_checkbox, "field 'mCheckBox'"), R.id.list_item_notifications_checkbox, "field 'mCheckBox'", AppCompatImageView.class);
    target.mViewBadge = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_notifications_view_badge, "field 'mViewBadge'"), R.id.list_item_notifications_view_badge, "field 'mViewBadge'", AppCompatTextView.class);
    target.mGFLabelTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_notification_group_folder_invite_title, "field 'mGFLabelTextView'"), R.id.list_item_notification_group_folder_invite_title, "field 'mGFLabelTextView'", AppCompatTextView.class);
    target.mentionIdentifier = ViewBindingUtils.findRequiredView(source, R.id.list_item_notification_mention_identifier, "field 'mentionIdentifier'");
    target.aggregatedIcon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_notification_aggregated_icon, "field 'aggregatedIcon'"), R.id.list_item_notification_aggregated_icon, "field 'aggregatedIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    NotificationItemViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields marks the binding as spent even if a later
    // line fails.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mRootView = null;
    target.mImage = null;
    target.notificationsCount = null;
    target.mTitle = null;
    target.mCreatedAtTextView = null;
    target.mCheckBox = null;
    target.mViewBadge = null;
    target.mGFLabelTextView = null;
    target.mentionIdentifier = null;
    target.aggregatedIcon = null;
  }
}

/*
 * Finds and holds the views of the notification row layout: a content layout with icon, title,
 * badge, action image, timer text, avatar, subtitle, date and status views under a
 * ConstraintLayout root. bind looks each id up beneath the root in a fixed order and either builds
 * the binding from all ten views or throws naming the first missing one; the constructor only
 * stores what it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatia.tallatia.R;

public final class TimerItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView actionImage;
    @NonNull
    public final ImageDraweeView avatarImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final TallatiaTimerTextView timerText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order; four
     * AppCompatTextViews and three AppCompatImageViews share types, so a swapped argument still
     * compiles but binds the wrong view.
     */
    public TimerItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView badgeImage,
            @NonNull AppCompatImageView actionImage,
            @NonNull TallatiaTimerTextView timerText,
            @NonNull ImageDraweeView avatarImage,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView statusText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.actionImage = actionImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.timerText = timerText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the views of the notification row (layout list_item_notification) under its root.
     *
     * @throws NullPointerException naming the id of a view the layout lacks
     */
    @NonNull
    public static TimerItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the id just searched.
        missingId: {
            id = R.id.list_item_notification_content_layout;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when nothing matches.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.list_item_notification_icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            // Lookups stop at the first gap, so views after a missing one are never searched.
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.list_item_notification_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.list_item_notification_badge_image;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.list_item_notification_action_image;
            AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
            if (actionImage == null) {
                break missingId;
            }
            id = R.id.list_item_notification_timer_text;
            TallatiaTimerTextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }
            id = R.id.list_item_notification_avatar_image;
            ImageDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.list_item_notification_subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.list_item_notification_date_text;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.list_item_notification_status_text;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all lookups have succeeded.
            return new TimerItemBinding((ConstraintLayout) rootView, contentLayout, iconImage, titleText,
                    badgeImage, actionImage, timerText, avatarImage, subtitleText, dateText, statusText);
        }
        // Example: if every view up to the date text is found but
        // list_item_notification_status_text is absent, id holds that id and the message ends with
        // its resource name, ending in id/list_item_notification_status_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Looks up each view that BaseItemTileViewHolder declares under the given root view and writes it
 * into the holder's fields. ButterKnife does this when the holder calls ButterKnife.bind. Most
 * lookups pass the id and a field description to c_2.c, then hand that result to c_2.b together
 * with the same id, the same description and the field's class. Other views come from plain
 * findViewById, which returns null when the layout has no view with that id. The menu button also
 * gets a ThreeDotClickListener tied to the holder. unbind undoes all of this once: it clears every
 * bound view field, detaches the listener and rejects a second call.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.AutoShrinkTextView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

import b6.c_2;
import ce.ItemCardImageView;

public class BaseItemTileViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled on the first unbind. A null value is how unbind detects a
     * repeated call.
     */
    public BaseItemTileViewHolder holder;
    /**
     * Kept apart from the holder's field so that unbind can still remove the click listener after
     * it has cleared the holder's references.
     */
    public View threeDotButtonView;

    /**
     * Every lookup is by id under source, and the fields are assigned in the order they are
     * declared in the holder.
     */
    public BaseItemTileViewHolder_ViewBinding(final BaseItemTileViewHolder holder, View source) {
        this.holder = holder;

        // c_2.c receives the id and a description naming the field. Its result goes to c_2.b with
        // the same id and description plus the class the field is declared as.
        holder.mCardFrameLayout = c_2.b(c_2.c(source,
                R.id.list_item_card_root_frame_layout, "field 'mCardFrameLayout'"),
            R.id.list_item_card_root_frame_layout, "field 'mCardFrameLayout'", FrameLayout.class);

        holder.mCardTitleTextView = c_2.b(c_2.c(source,
                R.id.list_item_card_title_text_view, "field 'mCardTitleTextView'"),
            R.id.list_item_card_title_text_view, "field 'mCardTitleTextView'", AppCompatTextView.class);

        // This view comes from findViewById, which yields null if the layout lacks this id. So
        // c_2.b can receive null here and in the other findViewById-based lookups.
        holder.mTimeStampTextView = c_2.b(source.findViewById(
                R.id.list_item_card_time_stamp),
            R.id.list_item_card_time_stamp, "field 'mTimeStampTextView'",
            TallatiaTimerTextView.class);

        holder.mCardDescTextView = c_2.b(c_2.c(source,
                R.id.list_item_card_description_text_view, "field 'mCardDescTextView'"),
            R.id.list_item_card_description_text_view, "field 'mCardDescTextView'",
            AppCompatTextView.class);

        holder.mCardHeaderTextView = c_2.b(source.findViewById(
                R.id.list_item_card_header_text_view),
            R.id.list_item_card_header_text_view, "field 'mCardHeaderTextView'",
            TallatiaTimerTextView.class);

        holder.mCardImageView = c_2.b(c_2.c(source,
                R.id.list_item_card_image_image_view, "field 'mCardImageView'"),
            R.id.list_item_card_image_image_view, "field 'mCardImageView'",
            ItemCardImageView.class);

        holder.mCardTypeImageView = c_2.b(c_2.c(source,
                R.id.list_item_card_type_image_view, "field 'mCardTypeImageView'"),
            R.id.list_item_card_type_image_view, "field 'mCardTypeImageView'",
            ItemTypeImageDraweeView.class);

        holder.mCardItemCheckBox = c_2.b(c_2.c(source,
                R.id.list_item_card_item_check_box, "field 'mCardItemCheckBox'"),
            R.id.list_item_card_item_check_box, "field 'mCardItemCheckBox'",
            AppCompatCheckBox.class);

        holder.staggeredGridRootLayout = c_2.b(c_2.c(source,
                R.id.list_item_card_constraint_layout, "field 'staggeredGridRootLayout'"),
            R.id.list_item_card_constraint_layout, "field 'staggeredGridRootLayout'",
            ConstraintLayout.class);

        holder.mPendingContent = c_2.b(source.findViewById(
                R.id.list_item_card_pending_content), R.id.list_item_card_pending_content,
            "field 'mPendingContent'", ConstraintLayout.class);

        holder.mLoadingImage = c_2.b(c_2.c(source,
                R.id.list_item_card_pending_content_loading_image, "field 'mLoadingImage'"),
            R.id.list_item_card_pending_content_loading_image, "field 'mLoadingImage'",
            ImageView.class);

        holder.mPendingStatusMessage = c_2.b(c_2.c(source,
                R.id.list_item_card_pending_status_message, "field 'mPendingStatusMessage'"),
            R.id.list_item_card_pending_status_message, "field 'mPendingStatusMessage'",
            TextView.class);

        // The field is a plain View, so the result of c_2.c is stored as it is, with no c_2.b call
        // and no class argument.
        holder.mDisabledView = c_2.c(source,
                R.id.list_item_card_disabled_view, "field 'mDisabledView'");

        holder.mSortBorder = c_2.b(source.findViewById(
                R.id.list_item_card_sort_border), R.id.list_item_card_sort_border,
            "field 'mSortBorder'", FrameLayout.class);

        holder.favoriteIconLayout = c_2.b(c_2.c(source,
                R.id.list_item_card_favorite_icon_layout, "field 'favoriteIconLayout'"),
            R.id.list_item_card_favorite_icon_layout, "field 'favoriteIconLayout'",
            FrameLayout.class);

        holder.mDetailsIcon = c_2.b(source.findViewById(
                R.id.list_item_card_details_icon), R.id.list_item_card_details_icon,
            "field 'mDetailsIcon'", ImageView.class);

        holder.mEmojisLayout = c_2.b(c_2.c(source,
                R.id.list_item_card_emojis_layout, "field 'mEmojisLayout'"),
            R.id.list_item_card_emojis_layout, "field 'mEmojisLayout'",
            ReactionsLayout.class);

        holder.mLikeIcon = c_2.b(c_2.c(source,
                R.id.list_item_card_like_icon, "field 'mLikeIcon'"),
            R.id.list_item_card_like_icon, "field 'mLikeIcon'", ReactionImageView.class);

        // Assigned straight from findViewById with no further call, so it is null whenever the
        // layout has no view with this id.
        holder.mDividerView = source.findViewById(R.id.list_item_card_divider_line);

        holder.publishedDateTextView = c_2.b(source.findViewById(
                R.id.list_item_card_published_date_text_view),
            R.id.list_item_card_published_date_text_view,
            "field 'publishedDateTextView'", AppCompatTextView.class);

        holder.bannerTextView = c_2.b(c_2.c(source,
                R.id.list_item_new_banner_layout, "field 'bannerTextView'"),
            R.id.list_item_new_banner_layout, "field 'bannerTextView'",
            BannerTextView.class);

        holder.folderNameTextView = c_2.b(source.findViewById(
                R.id.list_item_card_folder_name_text_view),
            R.id.list_item_card_folder_name_text_view, "field 'folderNameTextView'",
            AppCompatTextView.class);

        // The description names both the field and the click method because this one view serves
        // as both.
        View view = c_2.c(source,
            R.id.list_item_card_menu_image_button, "field 'mThreeDotImageButton' "
                + "and method 'onThreeDotButtonClick'");

        // The same view goes into the holder's field and into threeDotButtonView. The listener
        // keeps the holder and forwards each click to onThreeDotButtonClick.
        holder.mThreeDotImageButton = view;
        threeDotButtonView = view;
        threeDotButtonView.setOnClickListener(new ThreeDotClickListener(holder));

        // Like mDisabledView, this is a plain View stored straight from c_2.c.
        holder.threeDotImageIcon = c_2.c(source,
            R.id.list_item_three_dot_icon, "field 'threeDotImageIcon'");

        holder.mImageLayout = c_2.b(source.findViewById(
                R.id.list_view_item_image_layout), R.id.list_view_item_image_layout,
            "field 'mImageLayout'", ConstraintLayout.class);

        holder.mGridCardTypeImageView = c_2.b(source.findViewById(
                R.id.grid_view_item_type_image_view),
            R.id.grid_view_item_type_image_view, "field 'mGridCardTypeImageView'",
            ImageView.class);

        holder.mItemCreatorImageView = c_2.b(c_2.c(source,
                R.id.list_item_creator_icon, "field 'mItemCreatorImageView'"),
            R.id.list_item_creator_icon, "field 'mItemCreatorImageView'",
            ImageDraweeView.class);

        holder.mItemCreatorImageViewLayout = c_2.b(source.findViewById(
                R.id.list_item_creator_icon_layout),
            R.id.list_item_creator_icon_layout, "field 'mItemCreatorImageViewLayout'",
            FrameLayout.class);

        holder.mItemCreatorNameTextView = c_2.b(c_2.c(source,
                R.id.list_item_contributor_text_view, "field 'mItemCreatorNameTextView'"),
            R.id.list_item_contributor_text_view, "field 'mItemCreatorNameTextView'",
            AutoShrinkTextView.class);

        holder.gridItemReactionsLayout = c_2.b(source.findViewById(
                R.id.grid_item_reactions_layout),
            R.id.grid_item_reactions_layout, "field 'gridItemReactionsLayout'",
            ConstraintLayout.class);

        holder.saveSuggestionImageView = c_2.b(source.findViewById(
                R.id.list_item_card_suggestion_add_icon),
            R.id.list_item_card_suggestion_add_icon, "field 'saveSuggestionImageView'",
            AppCompatImageView.class);

        holder.removeSuggestionImageView = c_2.b(source.findViewById(
                R.id.list_item_card_remove_suggestion_icon),
            R.id.list_item_card_remove_suggestion_icon, "field 'removeSuggestionImageView'",
            AppCompatImageView.class);

        // Like mDividerView, this is assigned directly from findViewById and is null when the
        // layout has no view with this id.
        holder.gradientForGridView = source.findViewById(
            R.id.grid_view_item_gradient);

        holder.commentViewGroup = c_2.b(c_2.c(source,
                R.id.list_item_card_comment_view_group, "field 'commentViewGroup'"),
            R.id.list_item_card_comment_view_group,
            "field 'commentViewGroup'", CommentViewGroup.class);

        holder.videoDurationTextView = c_2.b(source.findViewById(
                R.id.list_item_card_video_duration_text_view),
            R.id.list_item_card_video_duration_text_view, "field 'videoDurationTextView'",
            AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied into a local and the field is nulled before anything is cleared. A
        // second unbind therefore throws IllegalStateException instead of clearing again.
        BaseItemTileViewHolder target = holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder = null;
        }

        // After these assignments the holder no longer refers to any of its views.
        target.mCardFrameLayout = null;
        target.mCardTitleTextView = null;
        target.mTimeStampTextView = null;
        target.mCardDescTextView = null;
        target.mCardHeaderTextView = null;
        target.mCardImageView = null;
        target.mCardTypeImageView = null;
        target.mCardItemCheckBox = null;
        target.staggeredGridRootLayout = null;
        target.mPendingContent = null;
        target.mLoadingImage = null;
        target.mPendingStatusMessage = null;
        target.mDisabledView = null;
        target.mSortBorder = null;
        target.favoriteIconLayout = null;
        target.mDetailsIcon = null;
        target.mEmojisLayout = null;
        target.mLikeIcon = null;
        target.mDividerView = null;
        target.publishedDateTextView = null;
        target.bannerTextView = null;
        target.folderNameTextView = null;
        target.mThreeDotImageButton = null;
        target.threeDotImageIcon = null;
        target.mImageLayout = null;
        target.mGridCardTypeImageView = null;
        target.mItemCreatorImageView = null;
        target.mItemCreatorImageViewLayout = null;
        target.mItemCreatorNameTextView = null;
        target.gridItemReactionsLayout = null;
        target.saveSuggestionImageView = null;
        target.removeSuggestionImageView = null;
        target.gradientForGridView = null;
        target.commentViewGroup = null;
        target.videoDurationTextView = null;

        // Removing the listener drops the button's path back to the holder through
        // ThreeDotClickListener.
        threeDotButtonView.setOnClickListener(null);
        threeDotButtonView = null;
    }
}

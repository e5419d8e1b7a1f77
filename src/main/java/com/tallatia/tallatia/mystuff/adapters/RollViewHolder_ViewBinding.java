/*
 * Fills the view fields of a RollViewHolder from one row's view tree and attaches the click
 * listeners declared in this package, each holding the holder. The constructor must run on the
 * inflated row before the holder uses its fields. Views that every layout must contain come
 * through findRequiredView, and the rest come through findViewById, so the holder has to cope with
 * those being absent. unbind undoes both the field assignments and the listeners, and it may run
 * only once per binding.
 */
package com.tallatia.tallatia.mystuff.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import itemcard.ItemCardImageView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.AutoShrinkTextView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public class RollViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is what makes a second unbind call
   * throw.
   */
  public RollViewHolder target;

  /**
   * This field and the five View fields after it keep the views that got listeners, so unbind can
   * detach those listeners after the holder's own fields have been nulled.
   */
  public View likeIconView;

  public View optionsMenuView;

  public View emojisLayoutView;

  public View commentView;

  /**
   * avatarView and gridAvatarView stay null when the inflated layout lacks those ids, and unbind
   * checks for that.
   */
  public View avatarView;

  public View gridAvatarView;

  /**
   * source is the row's root view, and every id is looked up beneath it. The quoted text with each
   * id names the holder field or method it serves and goes along to the helper calls.
   */
  public RollViewHolder_ViewBinding(RollViewHolder target, View source) {
    this.target = target;

    target.titleTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'"), R.id.title_text_view, "field 'titleTextView'", AppCompatTextView.class);
    target.wrapImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.wrap_image_view, "field 'wrapImageView'"), R.id.wrap_image_view, "field 'wrapImageView'", ItemCardImageView.class);
    target.constraintRootLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.wrap_constraint_layout, "field 'constraintRootLayout'"), R.id.wrap_constraint_layout, "field 'constraintRootLayout'", ConstraintLayout.class);
    // One local is reused for each view that both fills a field and receives a listener, so the
    // same view object goes to the holder, the binding field and setOnClickListener.
    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.list_item_roll_card_like_icon, "field 'mLikeIcon'");
    target.mLikeIcon = ViewBindingUtils.castView(view, R.id.list_item_roll_card_like_icon, "field 'mLikeIcon'", ReactionImageView.class);
    likeIconView = view;
    // The like icon gets both a tap listener and a long-press listener on the same view. The
    // long-press result from the holder decides whether Android also delivers the tap.
    view.setOnClickListener(new HeartIconClickListener(target));
    view.setOnLongClickListener(new LikeLongClickListener(target));
    target.mCardItemCheckBox = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_wrap_item_check_box, "field 'mCardItemCheckBox'"), R.id.list_item_wrap_item_check_box, "field 'mCardItemCheckBox'", AppCompatCheckBox.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.dot_dot_dot_menu, "field 'mThreeDotMenuImageView' and method 'onOptionsMenuClick'");
    // Stored as a plain View with no castView, so the holder sees no specific widget type for the
    // three-dot menu.
    target.mThreeDotMenuImageView = view;
    optionsMenuView = view;
    view.setOnClickListener(new OptionsMenuClickListener(target));
    target.mBannerTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_new_banner_layout, "field 'mBannerTextView'"), R.id.list_item_new_banner_layout, "field 'mBannerTextView'", BannerTextView.class);
    target.mRootFrameLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_card_root_frame_layout, "field 'mRootFrameLayout'"), R.id.list_item_card_root_frame_layout, "field 'mRootFrameLayout'", FrameLayout.class);
    target.mRollIconHeaderImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.roll_view_holder_icon_image_view, "field 'mRollIconHeaderImageView'"), R.id.roll_view_holder_icon_image_view, "field 'mRollIconHeaderImageView'", ImageView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.list_item_wrap_emojis_layout, "field 'mEmojisLayout'");
    target.mEmojisLayout = ViewBindingUtils.castView(view, R.id.list_item_wrap_emojis_layout, "field 'mEmojisLayout'", ReactionsLayout.class);
    emojisLayoutView = view;
    view.setOnClickListener(new EmojisLayoutClickListener(target));
    // The comment group fills the holder field and also routes taps to onCommentClick through
    // CommentClickListener.
    view = ViewBindingUtils.findRequiredView(source, R.id.list_item_card_comment_view_group, "field 'commentViewGroup' and method 'onCommentClick'");
    target.commentViewGroup = ViewBindingUtils.castView(view, R.id.list_item_card_comment_view_group, "field 'commentViewGroup'", CommentViewGroup.class);
    commentView = view;
    view.setOnClickListener(new CommentClickListener(target));
    target.favoriteIconLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_roll_card_favorite_icon_layout, "field 'favoriteIconLayout'"), R.id.list_item_roll_card_favorite_icon_layout, "field 'favoriteIconLayout'", FrameLayout.class);
    // From here on, lookups use findViewById, which returns null when the current layout has no
    // such id. These holder fields may therefore be absent in some row layouts.
    target.threeDotMenu = ViewBindingUtils.castView(source.findViewById(R.id.list_view_roll_item_three_dot_menu), R.id.list_view_roll_item_three_dot_menu, "field 'threeDotMenu'", ImageButton.class);
    target.subTitleTextView = ViewBindingUtils.castView(source.findViewById(R.id.sub_title_text_view), R.id.sub_title_text_view, "field 'subTitleTextView'", AppCompatTextView.class);
    target.authorTitleTextView = ViewBindingUtils.castView(source.findViewById(R.id.author_title_text_view), R.id.author_title_text_view, "field 'authorTitleTextView'", AppCompatTextView.class);
    view = source.findViewById(R.id.avatar_icon_image_view);
    target.avatarIconImageView = ViewBindingUtils.castView(view, R.id.avatar_icon_image_view, "field 'avatarIconImageView'", ImageDraweeView.class);
    // The listener is attached and remembered only when the avatar exists. With a layout lacking
    // avatar_icon_image_view, avatarView stays null and unbind skips it.
    if (view != null) {
      avatarView = view;
      view.setOnClickListener(new AvatarClickListener(target));
    }
    target.avatarIconImageLayout = ViewBindingUtils.castView(source.findViewById(R.id.avatar_icon_image_view_layout), R.id.avatar_icon_image_view_layout, "field 'avatarIconImageLayout'", FrameLayout.class);
    target.reactionsLayout = ViewBindingUtils.castView(source.findViewById(R.id.grid_view_roll_reactions_layout), R.id.grid_view_roll_reactions_layout, "field 'reactionsLayout'", ConstraintLayout.class);
    target.mWrapDateTextView = ViewBindingUtils.castView(source.findViewById(R.id.wrap_date_text_view), R.id.wrap_date_text_view, "field 'mWrapDateTextView'", TallatiaTimerTextView.class);
    // Assigned as a raw View without castView, so it carries no type check.
    target.gradientForGridView = source.findViewById(R.id.grid_view_item_gradient);
    target.imageViewLayout = ViewBindingUtils.castView(source.findViewById(R.id.wrap_image_view_layout), R.id.wrap_image_view_layout, "field 'imageViewLayout'", ConstraintLayout.class);
    target.contributorNameTextView = ViewBindingUtils.castView(source.findViewById(R.id.list_item_contributor_text_view), R.id.list_item_contributor_text_view, "field 'contributorNameTextView'", AutoShrinkTextView.class);
    target.mSortBorder = ViewBindingUtils.castView(source.findViewById(R.id.list_item_card_sort_border), R.id.list_item_card_sort_border, "field 'mSortBorder'", FrameLayout.class);
    target.mItemContributorNameTextView = ViewBindingUtils.castView(source.findViewById(R.id.list_item_wrap_avatar_name), R.id.list_item_wrap_avatar_name, "field 'mItemContributorNameTextView'", AppCompatTextView.class);
    target.mItemDetailsIcon = ViewBindingUtils.castView(source.findViewById(R.id.list_item_wrap_details_text_view), R.id.list_item_wrap_details_text_view, "field 'mItemDetailsIcon'", ImageView.class);
    target.mGridViewItemTypeImageView = ViewBindingUtils.castView(source.findViewById(R.id.grid_view_roll_item_type_image_view), R.id.grid_view_roll_item_type_image_view, "field 'mGridViewItemTypeImageView'", AppCompatImageView.class);
    target.folderNameTextView = ViewBindingUtils.castView(source.findViewById(R.id.list_item_wrap_folder_name_text_view), R.id.list_item_wrap_folder_name_text_view, "field 'folderNameTextView'", AppCompatTextView.class);
    // The grid avatar frame sets no holder field. It is only given a listener, and its taps reach
    // the same onAvatarClick as the list avatar.
    view = source.findViewById(R.id.grid_view_roll_avatar_frame_layout);
    if (view != null) {
      gridAvatarView = view;
      view.setOnClickListener(new GridAvatarClickListener(target));
    }
  }

  @Override
  public final void unbind() {
    // Reading target into a local and then nulling the field makes the binding single-use: the
    // first call clears everything, and any later call hits the IllegalStateException.
    RollViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field the constructor set on the holder is nulled, so the holder no longer
    // references the row's views. This includes the optional ones that may already be null.
    target.titleTextView = null;
    target.wrapImageView = null;
    target.constraintRootLayout = null;
    target.mLikeIcon = null;
    target.mCardItemCheckBox = null;
    target.mThreeDotMenuImageView = null;
    target.mBannerTextView = null;
    target.mRootFrameLayout = null;
    target.mRollIconHeaderImageView = null;
    target.mEmojisLayout = null;
    target.commentViewGroup = null;
    target.favoriteIconLayout = null;
    target.threeDotMenu = null;
    target.subTitleTextView = null;
    target.authorTitleTextView = null;
    target.avatarIconImageView = null;
    target.avatarIconImageLayout = null;
    target.reactionsLayout = null;
    target.mWrapDateTextView = null;
    target.gradientForGridView = null;
    target.imageViewLayout = null;
    target.contributorNameTextView = null;
    target.mSortBorder = null;
    target.mItemContributorNameTextView = null;
    target.mItemDetailsIcon = null;
    target.mGridViewItemTypeImageView = null;
    target.folderNameTextView = null;

    // Each listener holds the holder, so detaching them drops the views' references back to it.
    // The like icon, options menu, emojis layout and comment views need no null check: the
    // constructor called setOnClickListener on each, so they are non-null once construction
    // succeeds.
    likeIconView.setOnClickListener(null);
    likeIconView.setOnLongClickListener(null);
    likeIconView = null;
    optionsMenuView.setOnClickListener(null);
    optionsMenuView = null;
    emojisLayoutView.setOnClickListener(null);
    emojisLayoutView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    // The avatar views exist only in some layouts, so they are detached only when the constructor
    // found and stored them.
    if (avatarView != null) {
      avatarView.setOnClickListener(null);
      avatarView = null;
    }
    if (gridAvatarView != null) {
      gridAvatarView.setOnClickListener(null);
      gridAvatarView = null;
    }
  }
}

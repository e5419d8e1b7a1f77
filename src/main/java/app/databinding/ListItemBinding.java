/*
 * Abstract data-binding class for a folder item card. It holds the card's views, including type
 * icons, name and description texts, preview and creator images, reactions, tags, timer, progress,
 * the selection checkbox and action icons. It also holds five binding variables typed
 * SelectionHost, ItemActionListener, ItemTouchListener, FullCardModel and ItemCardStyle, which
 * subclasses fill in through the abstract setters. The constructor stores each positional view
 * argument into a field whose name often differs from the parameter name, so the field name, not
 * the parameter name, tells a caller which view it gets.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.app.presentation.features.tags.ui.TagsTextView;
import com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.TransientProgressView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.cards.ItemTouchListener;
import app.folder.items.FullCardModel;
import app.folder.items.ItemCardStyle;
import app.cards.ItemActionListener;
import app.folderview.ui.SelectionHost;

public abstract class ListItemBinding extends ViewDataBinding {
  /**
   * setItemTags takes the SelectionHost type held here, but no field in this class holds the flag
   * passed to setSelectable.
   */
  public SelectionHost mItemTags;

  public ItemActionListener mActionListener;

  public ItemTouchListener mTouchListener;

  public FullCardModel mItemComment;

  public ItemCardStyle mItemReaction;

  @NonNull
  public final ItemTypeImageDraweeView secondaryTypeIcon;

  @NonNull
  public final CommentViewGroup commentGroup;

  @NonNull
  public final TallatiaFontHighlightTextView descriptionView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ItemTypeImageDraweeView itemTypeIcon;

  @NonNull
  public final AppCompatImageView primaryActionIcon;

  @NonNull
  public final BannerTextView bannerView;

  @NonNull
  public final SimpleDraweeView previewImage;

  @NonNull
  public final AppCompatImageView tertiaryActionIcon;

  @NonNull
  public final AppCompatTextView timestampView;

  @NonNull
  public final AppCompatCheckBox selectCheckbox;

  @NonNull
  public final AppCompatImageView footerIcon;

  @NonNull
  public final FrameLayout checkboxContainer;

  @NonNull
  public final AppCompatTextView linkView;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final AppCompatTextView creatorNameView;

  @NonNull
  public final TransientProgressView progressView;

  @NonNull
  public final AppCompatTextView progressTextView;

  @NonNull
  public final ImageDraweeView creatorImage;

  @NonNull
  public final TallatiaTimerTextView timerView;

  @NonNull
  public final AppCompatImageView secondaryActionIcon;

  @NonNull
  public final TallatiaFontHighlightTextView nameView;

  @NonNull
  public final ReactionImageView reactionIcon;

  @NonNull
  public final OfflineStatusImageView offlineStatusIcon;

  @NonNull
  public final AppCompatTextView sourceView;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final TagsTextView tagsView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final ReactionsLayout reactionsLayout;

  public ListItemBinding(Object _bindingComponent, View _root,
      ItemTypeImageDraweeView typeImage, ItemTypeImageDraweeView typeThumbnail,
      CommentViewGroup commentGroup, ConstraintLayout container,
      TallatiaFontHighlightTextView descriptionText, AppCompatImageView statusIcon,
      ReactionsLayout reactionsLayout, SimpleDraweeView avatar, AppCompatTextView subtitleText,
      AppCompatTextView dateText, AppCompatCheckBox selectCheckBox, FrameLayout progressFrame,
      TransientProgressView progressView, AppCompatTextView titleText,
      AppCompatTextView authorText, AppCompatImageView pinIcon, AppCompatImageView lockIcon,
      AppCompatImageView shareIcon, FrameLayout badgeFrame, AppCompatImageView attachmentIcon,
      TallatiaTimerTextView timerText, TallatiaFontHighlightTextView highlightText,
      AppCompatTextView countText, AppCompatTextView footerText, ImageDraweeView thumbnail,
      BannerTextView bannerText, ReactionImageView reactionView, AppCompatImageButton moreButton,
      OfflineStatusImageView offlineStatus, TagsTextView tagsText) {
    // Arguments are stored by position, and many parameters share a type (five AppCompatImageView,
    // six AppCompatTextView, two FrameLayout, two TallatiaFontHighlightTextView and two
    // ItemTypeImageDraweeView), so a swapped argument compiles but fills the wrong field.
    super(0, _root, _bindingComponent);
    // The first ItemTypeImageDraweeView argument, typeImage, lands in secondaryTypeIcon, and the
    // second, typeThumbnail, lands in itemTypeIcon.
    this.secondaryTypeIcon = typeImage;
    this.itemTypeIcon = typeThumbnail;
    this.commentGroup = commentGroup;
    this.cardLayout = container;
    this.descriptionView = descriptionText;
    // The argument named statusIcon is kept as headerIcon.
    this.headerIcon = statusIcon;
    this.reactionsLayout = reactionsLayout;
    // The avatar argument becomes previewImage, and two lines below, dateText becomes linkView.
    this.previewImage = avatar;
    this.subtitleView = subtitleText;
    this.linkView = dateText;
    this.selectCheckbox = selectCheckBox;
    // The FrameLayout named progressFrame becomes checkboxContainer, while the later badgeFrame
    // becomes rootFrame; titleText and authorText likewise become progressTextView and sourceView.
    this.checkboxContainer = progressFrame;
    this.progressView = progressView;
    this.progressTextView = titleText;
    this.sourceView = authorText;
    // The icons map as pinIcon to primaryActionIcon, lockIcon to tertiaryActionIcon and shareIcon
    // to secondaryActionIcon, so the secondary field takes the argument that comes after the
    // tertiary one.
    this.primaryActionIcon = pinIcon;
    this.tertiaryActionIcon = lockIcon;
    this.secondaryActionIcon = shareIcon;
    this.rootFrame = badgeFrame;
    // attachmentIcon becomes footerIcon.
    this.footerIcon = attachmentIcon;
    this.timerView = timerText;
    // highlightText becomes nameView, countText becomes timestampView, footerText becomes
    // creatorNameView and thumbnail becomes creatorImage.
    this.nameView = highlightText;
    this.timestampView = countText;
    this.creatorNameView = footerText;
    this.creatorImage = thumbnail;
    this.bannerView = bannerText;
    this.reactionIcon = reactionView;
    this.moreButton = moreButton;
    this.offlineStatusIcon = offlineStatus;
    this.tagsView = tagsText;
  }

  public abstract void setItemTags(SelectionHost itemTags);

  public abstract void setSelectable(boolean selectable);

  /**
   * setItemMeta and setItemState take the same listener types as mActionListener and
   * mTouchListener.
   */
  public abstract void setItemMeta(ItemActionListener itemMeta);

  public abstract void setItemState(ItemTouchListener itemState);

  /**
   * setItemComment takes the FullCardModel type held in mItemComment, and setItemReaction takes
   * the ItemCardStyle type held in mItemReaction.
   */
  public abstract void setItemComment(FullCardModel itemComment);

  public abstract void setItemReaction(ItemCardStyle itemReaction);
}

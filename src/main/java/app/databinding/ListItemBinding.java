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
import app.folder.items.ColorPalette;
import app.cards.ItemActionListener;
import app.folderview.ui.SelectionHost;

/**
 * Abstract binding for a list item layout; the view fields are final and set once in the
 * constructor, while the m-prefixed variables are changed only through the abstract setters a
 * subclass implements.
 */
public abstract class ListItemBinding extends ViewDataBinding {
  /**
   * The field names and their types do not line up with each other; go by the declared type, not
   * the name, when reading or setting these variables.
   */
  public SelectionHost mItemTags;

  public ItemActionListener mItemMeta;

  public ItemTouchListener mItemState;

  public FullCardModel mItemComment;

  public ColorPalette mItemReaction;

  @NonNull
  public final ItemTypeImageDraweeView typeImage;

  @NonNull
  public final CommentViewGroup commentGroup;

  @NonNull
  public final TallatiaFontHighlightTextView descriptionText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ItemTypeImageDraweeView typeThumbnail;

  @NonNull
  public final AppCompatImageView pinIcon;

  @NonNull
  public final BannerTextView bannerText;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final TransientProgressView progressView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Image view for the item's picture, separate from typeThumbnail, which is an
   * ItemTypeImageDraweeView.
   */
  @NonNull
  public final ImageDraweeView thumbnail;

  @NonNull
  public final TallatiaTimerTextView timerText;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final TallatiaFontHighlightTextView highlightText;

  @NonNull
  public final ReactionImageView reactionView;

  @NonNull
  public final OfflineStatusImageView offlineStatus;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final TagsTextView tagsText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final ReactionsLayout reactionsLayout;

  /**
   * The parameter order differs from the field declaration order; callers must pass views by
   * position, so reordering parameters silently swaps views of the same type.
   */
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
    // Zero is passed to the base class as the local field count, so this binding observes no
    // observable fields of its own.
    super(0, _root, _bindingComponent);
    this.typeImage = typeImage;
    this.typeThumbnail = typeThumbnail;
    this.commentGroup = commentGroup;
    this.container = container;
    this.descriptionText = descriptionText;
    this.statusIcon = statusIcon;
    this.reactionsLayout = reactionsLayout;
    this.avatar = avatar;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.selectCheckBox = selectCheckBox;
    this.progressFrame = progressFrame;
    this.progressView = progressView;
    this.titleText = titleText;
    this.authorText = authorText;
    this.pinIcon = pinIcon;
    this.lockIcon = lockIcon;
    this.shareIcon = shareIcon;
    this.badgeFrame = badgeFrame;
    // badgeIcon is filled from the attachmentIcon parameter; there is no parameter named
    // badgeIcon.
    this.badgeIcon = attachmentIcon;
    this.timerText = timerText;
    this.highlightText = highlightText;
    this.countText = countText;
    this.footerText = footerText;
    this.thumbnail = thumbnail;
    this.bannerText = bannerText;
    this.reactionView = reactionView;
    this.moreButton = moreButton;
    this.offlineStatus = offlineStatus;
    this.tagsText = tagsText;
  }

  public abstract void setItemTags(SelectionHost itemTags);

  /**
   * Unlike the other setters, this one has no backing variable declared here.
   */
  public abstract void setSelectable(boolean selectable);

  public abstract void setItemMeta(ItemActionListener itemMeta);

  public abstract void setItemState(ItemTouchListener itemState);

  public abstract void setItemComment(FullCardModel itemComment);

  public abstract void setItemReaction(ColorPalette itemReaction);
}

/*
 * Declares the typed view handles and model setters for an item card binding. A concrete subclass
 * passes each view of the card's layout into the constructor and implements the abstract setters
 * that push models and the selected state into those views. The constructor stores most views
 * twice, once under a descriptive field and once under an alias field. Both fields are final and
 * assigned from the same argument, so they always refer to the same object. Nothing here rebinds
 * or observes anything, so when and how the views change is decided by the subclass's setters.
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
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.EqualHeightTileDraweeView;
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

import app.folder.items.FullCardModel;
import app.folder.items.ItemCardStyle;
import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folderview.ui.SelectionHost;

public abstract class FeedItemBinding2 extends ViewDataBinding {

  /**
   * Assigned once in the constructor, and the alias lowerItemTypeImage is set from the same
   * argument, so any change to which argument feeds one field must be mirrored for the other.
   */
  @NonNull
  public final ItemTypeImageDraweeView thumbnailImage;

  @NonNull
  public final ItemTypeImageDraweeView secondaryThumbnail;

  /**
   * This is one of the views with no alias field: commentGroup, iconImage, reactionsLayout,
   * tileImage, progressView, overlayLayout, reactionImage and moreButton are reachable only under
   * their descriptive names.
   */
  @NonNull
  public final CommentViewGroup commentGroup;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TallatiaFontHighlightTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ReactionsLayout reactionsLayout;

  @NonNull
  public final SimpleDraweeView avatarImage;

  /**
   * Aliased as moveLabelView, while secondaryText below is aliased as starLabelView.
   */
  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final EqualHeightTileDraweeView tileImage;

  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  /**
   * Aliased as checkBoxContainer, whereas selectCheckBox itself is aliased separately as
   * selectionCheckBox.
   */
  @NonNull
  public final FrameLayout dateLayout;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TransientProgressView progressView;

  /**
   * Aliased as progressTextView, and sizeText below as subtitleView; subtitleText is a different
   * view, aliased as footerView.
   */
  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView sizeText;

  /**
   * starIcon, shareIcon, moreIcon and offlineIcon are aliased, in that order, as renameIcon,
   * openFolderIcon, shareFolderIcon and deleteFolderIcon, so an alias name does not describe the
   * same thing as the descriptive name of its view.
   */
  @NonNull
  public final AppCompatImageView starIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final AppCompatImageView offlineIcon;

  @NonNull
  public final TallatiaTimerTextView timerText;

  @NonNull
  public final TallatiaFontHighlightTextView highlightText;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Aliased as creatorNameView, and previewImage below as creatorImageView; footerView is the
   * alias of subtitleText, not of this view.
   */
  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ImageDraweeView previewImage;

  @NonNull
  public final BannerTextView bannerText;

  @NonNull
  public final ReactionImageView reactionImage;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final OfflineStatusImageView statusImage;

  @NonNull
  public final TagsTextView tagsText;

  // The same views under the names of the layout's generated ids (tile_card_item_content_equal_height),
  // which the including and subclass bindings use.
  public final ItemTypeImageDraweeView lowerItemTypeImage;
  public final ItemTypeImageDraweeView itemTypeImage;
  public final ConstraintLayout cardLayout;
  public final TallatiaFontHighlightTextView descriptionView;
  public final SimpleDraweeView draweeView;
  public final AppCompatTextView moveLabelView;
  public final AppCompatTextView starLabelView;
  public final AppCompatCheckBox selectionCheckBox;
  public final FrameLayout checkBoxContainer;
  public final AppCompatImageView badgeIcon;
  public final View colorView;
  public final AppCompatTextView progressTextView;
  public final AppCompatTextView subtitleView;
  public final AppCompatImageView renameIcon;
  public final AppCompatImageView openFolderIcon;
  public final AppCompatImageView shareFolderIcon;
  public final AppCompatImageView deleteFolderIcon;
  public final TallatiaTimerTextView timerView;
  public final TallatiaFontHighlightTextView nameView;
  public final AppCompatTextView captionView;
  public final AppCompatTextView footerView;
  public final AppCompatTextView creatorNameView;
  public final ImageDraweeView creatorImageView;
  public final BannerTextView bannerView;
  public final OfflineStatusImageView offlineStatusImage;
  public final TagsTextView tagsView;

  /**
   * No constructor argument sets this field, so it and the other model fields start null and
   * selectedFlag starts false until a subclass writes them.
   */
  public ItemTouchListener itemModel;

  public ItemActionListener itemAction;

  public SelectionHost tagsModel;

  public FullCardModel reactionModel;

  public ItemCardStyle reactionAction;

  public boolean selectedFlag;

  /**
   * Views arrive positionally and many share a type (AppCompatTextView, AppCompatImageView), so
   * swapping two arguments still compiles but binds the wrong views, and the alias fields would
   * carry the same mistake.
   */
  public FeedItemBinding2(Object _bindingComponent, View _root,
      ItemTypeImageDraweeView thumbnailImage, ItemTypeImageDraweeView secondaryThumbnail,
      CommentViewGroup commentGroup, ConstraintLayout rootLayout,
      TallatiaFontHighlightTextView titleText, AppCompatImageView iconImage,
      ReactionsLayout reactionsLayout, SimpleDraweeView avatarImage, AppCompatTextView primaryText,
      AppCompatTextView secondaryText, EqualHeightTileDraweeView tileImage,
      AppCompatCheckBox selectCheckBox, FrameLayout dateLayout, AppCompatImageView lockIcon,
      View dividerView, TransientProgressView progressView, AppCompatTextView timeText,
      AppCompatTextView sizeText, AppCompatImageView starIcon, AppCompatImageView shareIcon,
      AppCompatImageView moreIcon, FrameLayout overlayLayout, AppCompatImageView offlineIcon,
      TallatiaTimerTextView timerText, TallatiaFontHighlightTextView highlightText,
      AppCompatTextView authorText, AppCompatTextView subtitleText, AppCompatTextView footerText,
      ImageDraweeView previewImage, BannerTextView bannerText, ReactionImageView reactionImage,
      AppCompatImageButton moreButton, OfflineStatusImageView statusImage, TagsTextView tagsText) {
    super(0, _root, _bindingComponent);
    this.thumbnailImage = thumbnailImage;
    this.secondaryThumbnail = secondaryThumbnail;
    this.commentGroup = commentGroup;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.reactionsLayout = reactionsLayout;
    this.avatarImage = avatarImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tileImage = tileImage;
    this.selectCheckBox = selectCheckBox;
    this.dateLayout = dateLayout;
    this.lockIcon = lockIcon;
    this.dividerView = dividerView;
    this.progressView = progressView;
    this.timeText = timeText;
    this.sizeText = sizeText;
    this.starIcon = starIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.overlayLayout = overlayLayout;
    this.offlineIcon = offlineIcon;
    this.timerText = timerText;
    this.highlightText = highlightText;
    this.authorText = authorText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.previewImage = previewImage;
    this.bannerText = bannerText;
    this.reactionImage = reactionImage;
    this.moreButton = moreButton;
    this.statusImage = statusImage;
    this.tagsText = tagsText;
    // The aliases reuse the constructor arguments rather than looking views up again, so each
    // alias is identical (==) to its descriptive field.
    this.lowerItemTypeImage = thumbnailImage;
    this.itemTypeImage = secondaryThumbnail;
    this.cardLayout = rootLayout;
    this.descriptionView = titleText;
    this.draweeView = avatarImage;
    this.moveLabelView = primaryText;
    this.starLabelView = secondaryText;
    this.selectionCheckBox = selectCheckBox;
    this.checkBoxContainer = dateLayout;
    this.badgeIcon = lockIcon;
    this.colorView = dividerView;
    this.progressTextView = timeText;
    this.subtitleView = sizeText;
    this.renameIcon = starIcon;
    this.openFolderIcon = shareIcon;
    this.shareFolderIcon = moreIcon;
    this.deleteFolderIcon = offlineIcon;
    this.timerView = timerText;
    this.nameView = highlightText;
    this.captionView = authorText;
    this.footerView = subtitleText;
    this.creatorNameView = footerText;
    this.creatorImageView = previewImage;
    this.bannerView = bannerText;
    this.offlineStatusImage = statusImage;
    this.tagsView = tagsText;
  }

  /**
   * The setters are abstract: the concrete binding implements each one and decides how the given
   * model reaches the views.
   */
  public abstract void setItemModel(SelectionHost itemModel);

  public abstract void setItemAction(ItemActionListener itemAction);

  public abstract void setTagsModel(ItemCardStyle tagsModel);

  public abstract void setReactionModel(FullCardModel reactionModel);

  public abstract void setReactionAction(ItemTouchListener reactionAction);

  /**
   * Carries the card's selection state to the concrete binding's implementation.
   */
  public abstract void setSelected(boolean selected);

}

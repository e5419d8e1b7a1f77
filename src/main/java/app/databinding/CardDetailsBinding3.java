/*
 * Declares the binding contract for a card details layout: twenty-eight view references fixed at
 * construction, plus three bound variables that concrete subclasses set. The class is abstract, so
 * a subclass supplies the three setters and decides which of the two parallel variable fields it
 * writes. Every view field is final and assigned once in the constructor, so an instance stays
 * tied to one view tree for its whole life.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel;
import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.app.presentation.features.tags.ui.TagsTextView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.luseen.autolinklibrary.AutoLinkTextView;
import app.cards.ItemTouchListener;
import app.feed.SuggestionCardItem;

public abstract class CardDetailsBinding3 extends ViewDataBinding {

  /**
   * Each setter is abstract here, and nothing in this class writes mCommentPresenter or
   * commentPresenter. Which field holds the value after a call depends entirely on the subclass,
   * and nothing keeps the two copies in step.
   */
  public abstract void setCommentPresenter(SuggestionCardItem comment_presenter);

  public abstract void setItemModel(ItemTouchListener item_model);

  public abstract void setCardDetailsViewModel(
      CardDetailsViewModel card_details_view_model);

  // variables
  public SuggestionCardItem mCommentPresenter;
  public ItemTouchListener mItemModel;
  public CardDetailsViewModel mCardDetailsViewModel;

  /**
   * The same variables under the names the subclasses store and read them by.
   */
  public SuggestionCardItem commentPresenter;
  public ItemTouchListener itemModel;
  public CardDetailsViewModel cardDetailsViewModel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView thumbnail;

  public final View separator;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AutoLinkTextView autoLinkText;

  @NonNull
  public final ImageDraweeView imageView;

  @NonNull
  public final TagsTextView tagsText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FrameLayout framePanel;

  @NonNull
  public final TallatiaTimerTextView timerText;

  @NonNull
  public final CommentViewGroup commentGroup;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final NoteRichTextEditor noteEditor;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final View divider;

  @NonNull
  public final ReactionsLayout reactionsLayout;

  @NonNull
  public final BannerTextView bannerText;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final ItemTypeImageDraweeView itemTypeImage;

  public final View bottomDivider;

  @NonNull
  public final ReactionImageView reactionImage;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * Parameters arrive in a different order from the field declarations, with iconImage second and
   * tagsText last. Several of them share a type (four View, five FrameLayout, five
   * AppCompatTextView), so two of the same type swapped at a call site would compile but bind the
   * wrong views.
   */
  public CardDetailsBinding3(Object _bindingComponent, View _root,
      ConstraintLayout contentLayout, AppCompatImageView iconImage, View separator,
      ImageDraweeView imageView, BannerTextView bannerText, AppCompatTextView subtitleText,
      CommentViewGroup commentGroup, AppCompatTextView dateText, AutoLinkTextView autoLinkText,
      ImageView thumbnail, AppCompatTextView titleLabel, View divider,
      ReactionImageView reactionImage, AppCompatImageButton moreButton,
      ConstraintLayout rootLayout, ReactionsLayout reactionsLayout, FrameLayout framePanel,
      NoteRichTextEditor noteEditor, FrameLayout frameOne, FrameLayout frameTwo,
      FrameLayout frameThree, FrameLayout frameFour, TallatiaTimerTextView timerText,
      AppCompatTextView labelText, ItemTypeImageDraweeView itemTypeImage, View bottomDivider,
      View bottomSeparator, TagsTextView tagsText) {
    // Passes 0 in the first position, where ItemBindingBase passes 1.
    super(0, _root, _bindingComponent);
    // Assignment goes by name, so the order of these lines has no effect. Each final field must be
    // set exactly once here, or the class will not compile.
    this.contentLayout = contentLayout;
    this.thumbnail = thumbnail;
    this.separator = separator;
    this.frameFour = frameFour;
    this.frameOne = frameOne;
    this.rootLayout = rootLayout;
    this.autoLinkText = autoLinkText;
    this.imageView = imageView;
    this.tagsText = tagsText;
    this.iconImage = iconImage;
    this.framePanel = framePanel;
    this.timerText = timerText;
    this.commentGroup = commentGroup;
    this.frameThree = frameThree;
    this.frameTwo = frameTwo;
    this.noteEditor = noteEditor;
    this.subtitleText = subtitleText;
    this.bottomSeparator = bottomSeparator;
    this.moreButton = moreButton;
    this.dateText = dateText;
    this.divider = divider;
    this.reactionsLayout = reactionsLayout;
    this.bannerText = bannerText;
    this.titleLabel = titleLabel;
    this.itemTypeImage = itemTypeImage;
    this.bottomDivider = bottomDivider;
    this.reactionImage = reactionImage;
    this.labelText = labelText;
  }
}

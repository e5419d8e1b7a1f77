/*
 * Abstract base binding for a folder item card: it exposes the card's views as final fields set
 * once by the constructor and holds six bound variables (touch callbacks, action listener, card
 * model, card style, selection host, selection mode). Concrete subclasses implement only the six
 * abstract setters; every other setter forwards to them through one or two alias layers, so
 * including layouts can set the same variable under different names. For example,
 * setActionListener calls setItem, which calls setItemActionListener. No view field changes after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.TileDraweeView;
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

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folderview.ui.SelectionHost;
import app.folder.items.ItemCardStyle;
import app.folder.items.FullCardModel;

public abstract class GalleNexItemBaseBinding extends ViewDataBinding {
  /**
   * The variable fields start as null, and mSelectionMode as false, until something stores into
   * them; because the setters are abstract, whether a setter writes here is decided by the
   * concrete class.
   */
  public ItemTouchListener mCallbacks;

  public ItemActionListener mItem;

  public FullCardModel mCardModel;

  public ItemCardStyle mColorPalette;

  public SelectionHost mSelectionHost;

  public boolean mSelectionMode;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View selectionView;

  @NonNull
  public final ItemTypeImageDraweeView badgeImage;

  @NonNull
  public final ItemTypeImageDraweeView typeImage;

  @NonNull
  public final CommentViewGroup commentsGroup;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TallatiaFontHighlightTextView highlightText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ReactionsLayout reactionsLayout;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final TileDraweeView tileImage;

  @NonNull
  public final AppCompatCheckBox selectCheckBox;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final TransientProgressView progressView;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final AppCompatImageView overflowImage;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final AppCompatImageView overlayImage;

  @NonNull
  public final TallatiaTimerTextView timerText;

  @NonNull
  public final TallatiaFontHighlightTextView titleText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView sourceText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ImageDraweeView imageView;

  @NonNull
  public final BannerTextView bannerText;

  @NonNull
  public final ReactionImageView reactionImage;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final OfflineStatusImageView offlineStatusImage;

  @NonNull
  public final TagsTextView tagsText;

  /**
   * A ConstraintLayout Barrier positions itself against the farthest edge of the views it
   * references and draws nothing itself.
   */
  @NonNull
  public final Barrier centerBarrier;

  @NonNull
  public final View bottomView;

  public GalleNexItemBaseBinding(Object bindingComponent, View root, View dividerView, View selectionView,
      ItemTypeImageDraweeView badgeImage, ItemTypeImageDraweeView typeImage,
      CommentViewGroup commentsGroup, ConstraintLayout contentLayout,
      TallatiaFontHighlightTextView highlightText, AppCompatImageView iconImage,
      ReactionsLayout reactionsLayout, SimpleDraweeView avatarImage, AppCompatTextView timeText,
      AppCompatTextView authorText, TileDraweeView tileImage, AppCompatCheckBox selectCheckBox,
      FrameLayout imageLayout, TransientProgressView progressView, AppCompatTextView countText,
      AppCompatTextView detailText, AppCompatImageView statusImage, AppCompatImageView actionImage,
      AppCompatImageView overflowImage, FrameLayout previewLayout, AppCompatImageView overlayImage,
      TallatiaTimerTextView timerText, TallatiaFontHighlightTextView titleText, AppCompatTextView infoText,
      AppCompatTextView sourceText, AppCompatTextView subtitleText, ImageDraweeView imageView,
      BannerTextView bannerText, ReactionImageView reactionImage, AppCompatImageButton menuButton,
      OfflineStatusImageView offlineStatusImage, TagsTextView tagsText, Barrier centerBarrier,
      View bottomView) {
    super(0, root, bindingComponent);
    this.dividerView = dividerView;
    this.selectionView = selectionView;
    this.badgeImage = badgeImage;
    this.typeImage = typeImage;
    this.commentsGroup = commentsGroup;
    this.contentLayout = contentLayout;
    this.highlightText = highlightText;
    this.iconImage = iconImage;
    this.reactionsLayout = reactionsLayout;
    this.avatarImage = avatarImage;
    this.timeText = timeText;
    this.authorText = authorText;
    this.tileImage = tileImage;
    this.selectCheckBox = selectCheckBox;
    this.imageLayout = imageLayout;
    this.progressView = progressView;
    this.countText = countText;
    this.detailText = detailText;
    this.statusImage = statusImage;
    this.actionImage = actionImage;
    this.overflowImage = overflowImage;
    this.previewLayout = previewLayout;
    this.overlayImage = overlayImage;
    this.timerText = timerText;
    this.titleText = titleText;
    this.infoText = infoText;
    this.sourceText = sourceText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.bannerText = bannerText;
    this.reactionImage = reactionImage;
    this.menuButton = menuButton;
    this.offlineStatusImage = offlineStatusImage;
    this.tagsText = tagsText;
    this.centerBarrier = centerBarrier;
    this.bottomView = bottomView;
  }

  /**
   * The abstract setter names do not match what they receive: this one takes the selection host,
   * setSelected the selection mode, setItemActionListener the action listener,
   * setReactionsViewModel the card style, setItemViewModel the card model and
   * setItemLongClickListener the touch callbacks.
   */
  public abstract void setUserItemModel(SelectionHost selectionHost);

  public abstract void setSelected(boolean selectionMode);

  public abstract void setItemActionListener(ItemActionListener item);

  public abstract void setReactionsViewModel(ItemCardStyle colorPalette);

  public abstract void setItemViewModel(FullCardModel cardModel);

  public abstract void setItemLongClickListener(ItemTouchListener callbacks);

  // The names the including tile bindings bind these variables by.

  public final void setSelectionHost(SelectionHost selectionHost) {
    // First alias layer; each of these methods is final, so a subclass cannot change where the
    // value goes, and none stores anything itself.
    setUserItemModel(selectionHost);
  }

  public final void setSelectionMode(boolean selectionMode) {
    // Both true and false are forwarded unchanged to setSelected.
    setSelected(selectionMode);
  }

  public final void setItem(ItemActionListener item) {
    setItemActionListener(item);
  }

  public final void setColorPalette(ItemCardStyle colorPalette) {
    // Card style path: setViewModel, then this method, then setReactionsViewModel.
    setReactionsViewModel(colorPalette);
  }

  public final void setCardModel(FullCardModel cardModel) {
    // Card model path: setItemState, then this method, then setItemViewModel.
    setItemViewModel(cardModel);
  }

  public final void setCallbacks(ItemTouchListener callbacks) {
    // Touch callbacks path: setDetachListener, then this method, then setItemLongClickListener.
    setItemLongClickListener(callbacks);
  }

  /*
   * The same variables under the names the including card binding sets them by.
   */
  public void setActionListener(ItemActionListener actionListener) {
    // Second alias layer, not final, so a subclass may override it; by default a call here reaches
    // setItemActionListener after two hops.
    setItem(actionListener);
  }

  public void setViewModel(ItemCardStyle viewModel) {
    // The parameter is named viewModel but carries the card style; it ends up in
    // setReactionsViewModel.
    setColorPalette(viewModel);
  }

  public void setItemState(FullCardModel itemState) {
    // Forwards the card model, so setItemState and setCardModel have the same effect.
    setCardModel(itemState);
  }

  public void setDetachListener(ItemTouchListener detachListener) {
    // Overriding this method bypasses the chain, while setCallbacks itself stays fixed because it
    // is final.
    setCallbacks(detachListener);
  }
}

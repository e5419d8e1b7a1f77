/*
 * Abstract data binding for a folder item tile. It holds 24 final view references and four
 * variable fields: an action listener, a selection host, a source card model and a touch listener.
 * The concrete binding implements the four setters. The getters return the m-prefixed fields, and
 * setRoll forwards to setTagData, so their results depend on those setters storing values into the
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemTouchListener;
import app.cards.ItemActionListener;
import app.folder.items.SourceCardModel;
import app.folderview.ui.SelectionHost;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.RollDraweeViewForTile;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.app.presentation.features.tags.ui.TagsTextView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public abstract class FolderItemBinding6 extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageDraweeView thumbnail;

  @NonNull
  public final FrameLayout iconFrame;

  /**
   * Variable fields start null and stay null until the concrete binding's setter stores a value;
   * getImageData, getTagData and getItemState return them as they stand.
   */
  public ItemActionListener mItemActionListener;

  public SelectionHost mImageData;

  public SourceCardModel mTagData;

  public ItemTouchListener mItemState;

  @NonNull
  public final AppCompatImageView pinIcon;

  @NonNull
  public final CommentViewGroup commentGroup;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final BannerTextView bannerText;

  @NonNull
  public final AppCompatImageView reactionIcon;

  @NonNull
  public final ReactionImageView reactionButton;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ReactionsLayout reactionsLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final OfflineStatusImageView offlineIcon;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final TagsTextView tagsText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final TallatiaTimerTextView timerText;

  @NonNull
  public final RollDraweeViewForTile rollThumbnail;

  /**
   * Receives the views from the concrete binding and stores each one unchanged. The 0 passed to
   * super means ViewDataBinding reserves no observable-field slots for this layout.
   */
  public FolderItemBinding6(Object _bindingComponent, View _root,
      AppCompatTextView titleText, ImageDraweeView thumbnail, FrameLayout iconFrame,
      AppCompatImageView pinIcon, CommentViewGroup commentGroup, ConstraintLayout itemRoot,
      BannerTextView bannerText, AppCompatImageView reactionIcon,
      ReactionImageView reactionButton, AppCompatTextView dateText, ImageView iconImage,
      ReactionsLayout reactionsLayout, AppCompatTextView countText, AppCompatCheckBox checkBox,
      OfflineStatusImageView offlineIcon, AppCompatImageView moreIcon, AppCompatTextView typeText,
      TagsTextView tagsText, View divider, AppCompatImageView arrowIcon,
      AppCompatTextView timeText, ConstraintLayout bottomRoot, TallatiaTimerTextView timerText,
      RollDraweeViewForTile rollThumbnail) {
    super(0, _root, _bindingComponent);
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.iconFrame = iconFrame;
    this.pinIcon = pinIcon;
    this.commentGroup = commentGroup;
    this.itemRoot = itemRoot;
    this.bannerText = bannerText;
    this.reactionIcon = reactionIcon;
    this.reactionButton = reactionButton;
    this.dateText = dateText;
    this.iconImage = iconImage;
    this.reactionsLayout = reactionsLayout;
    this.countText = countText;
    this.checkBox = checkBox;
    this.offlineIcon = offlineIcon;
    this.moreIcon = moreIcon;
    this.typeText = typeText;
    this.tagsText = tagsText;
    this.divider = divider;
    this.arrowIcon = arrowIcon;
    this.timeText = timeText;
    this.bottomRoot = bottomRoot;
    this.timerText = timerText;
    this.rollThumbnail = rollThumbnail;
  }

  /**
   * Each abstract setter is implemented by the concrete binding for the layout; calling a setter
   * is how a variable reaches the views.
   */
  public abstract void setItemActionListener(ItemActionListener itemActionListener);

  public abstract void setImageData(SelectionHost imageData);

  public abstract void setTagData(SourceCardModel tagData);

  public abstract void setItemState(ItemTouchListener itemState);

  /** The selection host last bound through setImageData. */
  public final SelectionHost getImageData() {
    // Returns null if setImageData has not yet stored a value.
    return mImageData;
  }

  /** The roll card model last bound through setTagData. */
  public final SourceCardModel getTagData() {
    // Returns null if setTagData (or setRoll) has not yet stored a value.
    return mTagData;
  }

  /** The touch listener last bound through setItemState. */
  public final ItemTouchListener getItemState() {
    // Returns null if setItemState has not yet stored a value.
    return mItemState;
  }

  /** The roll card model under the name the folder list binds it by (the tagData variable). */
  public final void setRoll(SourceCardModel roll) {
    // Calls the abstract setter rather than writing mTagData directly, so whatever the concrete
    // binding does in setTagData also happens here.
    setTagData(roll);
  }
}

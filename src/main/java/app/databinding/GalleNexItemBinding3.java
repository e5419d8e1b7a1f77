/*
 * Concrete binding for one item card layout with an included reactions header
 * (bubbling_up_more_info) bound as a nested binding. mapBindings fills an 18-slot array of views;
 * the private constructor hands the slots to the superclass, clears view tags, links the header
 * back to this binding and creates the click and long-click relays before invalidateAll schedules
 * the first pass. Setters record a dirty bit and request a rebind; executeBindings copies and
 * clears the bits, pushes model values into views, passes the model and the action listener to the
 * header, installs listeners only on a full pass, and finally runs the header's own bindings.
 * onClick and onLongClick route view events, told apart by source id, to the current listeners
 * together with the model's item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages.TileDraweeView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.trending.ui.customviews.GalleNexDraweeView;
import com.tallatia.tallatia.common.ItemTypeImageDraweeView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import androidx.databinding.adapters.TextViewBindingAdapter;
import gallenex.GalleNexCardItem;
import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.NewItemCard;
import callback.ClickListener;
import callback.LongClickCallback;
import com.tallatia.tallatia.app.presentation.features.trending.ui.customviews.GalleNexDraweeView;
import util.ItemType;

public final class GalleNexItemBinding3 extends CommentItemBinding2 implements ClickListener.Listener, LongClickCallback.Listener {
  /**
   * Slot 0, the root layout, includes one layout whose binding lands in slot 14; the slot array,
   * the layout id array and the name array must stay aligned.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);

  public static final SparseIntArray sViewsWithIds;

  static {
    String[] layouts = {"bubbling_up_more_info"};
    sIncludes.setIncludes(0, new int[] {14}, new int[] {R.layout.bubbling_up_more_info}, layouts);
    // Views that have an id but no expression are listed here so mapBindings can place them in
    // slots 15 to 17.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bubbling_up_item_content_barrier, 15);
    sViewsWithIds.put(R.id.list_item_divider, 16);
    sViewsWithIds.put(R.id.list_item_non_clickable_view, 17);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Each relay carries the source id that onClick switches on: 1 root layout, 2 frame, 3 comments
   * group, 4 reaction image, 6 badge image, 7 thumb image; id 5 is the long click on the reaction
   * image.
   */
  public final ClickListener clickListener6;

  public final ClickListener clickListener1;

  public final ClickListener clickListener3;

  public final ClickListener clickListener2;

  public final ClickListener clickListener4;

  public final ClickListener clickListener7;

  public final LongClickCallback longClickListener5;

  /**
   * Pending-work bits: 0x1 header field change, 0x2 item, 0x4 callbacks, 0x8 model, 0x10 full
   * pass; this class reads and writes them only inside synchronized(this).
   */
  public long dirtyFlags = -1L;

  public GalleNexItemBinding3(@NonNull View root, DataBindingComponent bindingComponent) {
    // 18 is the slot count; it matches sIncludes and the highest id slot, 17, plus one.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private GalleNexItemBinding3(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root,
          (View) bindings[4],
          (AppCompatImageView) bindings[3],
          (ReactionsItemBinding) bindings[14],
          (AppCompatTextView) bindings[7],
          (CommentViewGroup) bindings[10],
          (AppCompatImageView) bindings[13],
          (TallatiaTimerTextView) bindings[8],
          (AppCompatTextView) bindings[6],
          (GalleNexDraweeView) bindings[2],
          (ItemTypeImageDraweeView) bindings[9],
          (FrameLayout) bindings[1],
          (ReactionImageView) bindings[11],
          (AppCompatImageView) bindings[12],
          (AppCompatTextView) bindings[5]);
    // Views mapped by id that this binding does not use
    Barrier contentBarrier = (Barrier) bindings[15];
    View divider = (View) bindings[16];
    View nonClickableView = (View) bindings[17];
    // Clearing the tags that mapBindings used to find these views hands them to this binding; the
    // root is then tagged with the binding so it can be looked up from the view.
    this.rootView.setTag(null);
    this.avatarImage.setTag(null);
    ViewDataBinding includedBinding = this.header;
    // Linking the included header to its containing binding makes its rebind requests go through
    // this binding.
    if (includedBinding != null) {
      includedBinding.mContainingBinding = this;
    }
    this.nameText.setTag(null);
    this.commentsGroup.setTag(null);
    this.thumbImage.setTag(null);
    this.timerText.setTag(null);
    this.subtitleText.setTag(null);
    this.bubbleImage.setTag(null);
    this.typeImage.setTag(null);
    this.frame.setTag(null);
    this.reactionImage.setTag(null);
    this.badgeImage.setTag(null);
    this.footerText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.clickListener6 = new ClickListener(this, 6);
    this.clickListener1 = new ClickListener(this, 1);
    this.clickListener3 = new ClickListener(this, 3);
    this.clickListener2 = new ClickListener(this, 2);
    this.clickListener4 = new ClickListener(this, 4);
    this.clickListener7 = new ClickListener(this, 7);
    // The relays must exist before invalidateAll, because the full pass it schedules installs them
    // on the views.
    this.longClickListener5 = new LongClickCallback(this, 5);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only the full-pass bit 0x10 is set; every mask in executeBindings includes it, so one pass
      // refreshes the model views, the header's item and all listeners, and the header is
      // invalidated so its views are redone as well.
      dirtyFlags = 16L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included header counts too, so a caller waiting for bindings sees both.
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // Only local field 0, the header, is observed; any other id is ignored and reports no change.
    if (localFieldId != 0) {
      return false;
    }
    ReactionsItemBinding changedHeader = (ReactionsItemBinding) object;
    // fieldId 0 is the catch-all change id for that field; it sets bit 0x1 and returns true.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void setItem(ItemActionListener item) {
    // Stores the listener, marks bit 0x2 and notifies property 37 before scheduling;
    // executeBindings picks it up under mask 0x12.
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    requestRebind();
  }

  @Override
  public final void setAuthor(GalleNexCardItem model) {
    // Marks bit 0x8, which the 0x18 masks pick up to redo every model-driven view and the header's
    // model.
    this.model = model;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(51);
    requestRebind();
  }

  @Override
  public final void setState(ItemTouchListener callbacks) {
    // Callbacks are read only when a long click happens, so bit 0x4 triggers no view update of its
    // own.
    this.callbacks = callbacks;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Bits are copied and cleared under the lock, so a setter that runs during this pass sets
      // fresh bits and requests another rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ItemActionListener item = this.item;
    NewItemCard model = this.model;

    String modelCreatedAt = null;
    int modelCommentCount = 0;
    ImageInfo modelItemImageInfo = null;
    int modelNameVisibility = 0;
    int modelMaxLines = 0;
    String modelAuthorLine = null;
    String modelCaption = null;
    String modelName = null;
    int modelTimestampVisibility = 0;
    int modelCountVisibility = 0;
    int modelCommentVisibility = 0;
    int modelEditVisibility = 0;
    String modelSubtitle = null;
    int modelSourceVisibility = 0;
    int modelSubtitleVisibility = 0;
    int modelTextVisibility = 0;

    // With a null model every value keeps its default: null texts, zero counts and visibility 0,
    // which is View.VISIBLE, so the views stay shown but empty.
    if ((dirtyFlags & 0x18L) != 0L) {
      if (model != null) {
        modelCommentCount = model.getItem().getRecursiveCommentCount();
        modelCreatedAt = model.getCreatedAt();
        modelCommentVisibility = model.getCommentVisibility();
        modelNameVisibility = model.getNameVisibility();
        modelSubtitleVisibility = model.getSubtitleVisibility();
        modelCountVisibility = model.getCountVisibility();
        modelEditVisibility = model.getEditVisibility();
        modelCaption = model.getCaption();
        modelAuthorLine = model.getAuthorLine();
        modelTimestampVisibility = model.getTimeStampVisibility();
        modelTextVisibility = model.getTextVisibility();
        modelName = model.getName();
        modelSourceVisibility = model.getSourceVisibility();
        modelMaxLines = model.getMaxLines();
        modelSubtitle = model.getSubtitle();
        modelItemImageInfo = model.getItem().getImageInfo();
      }
    }
    // Example: after setAuthor alone the bits are 0x8; 0x8 & 0x18 is nonzero so this block runs,
    // while 0x8 & 0x12 and 0x8 & 0x10 are zero, so the header keeps its item and the listeners are
    // left as they are.
    if ((dirtyFlags & 0x18L) != 0L) {
      this.rootView.setVisibility(modelSourceVisibility);
      this.avatarImage.setVisibility(modelEditVisibility);
      this.header.setAuthor(model);
      TextViewBindingAdapter.setText(this.nameText, modelAuthorLine);
      this.nameText.setVisibility(modelCountVisibility);
      this.commentsGroup.setVisibility(modelCommentVisibility);
      CommentViewGroup commentsGroup = this.commentsGroup;
      int commentsGroupStability = CommentViewGroup.DEFAULT_VALUE;
      commentsGroup.setCommentCount(modelCommentCount);
      this.timerText.setVisibility(modelTimestampVisibility);
      TallatiaTimerTextView.updateTimer(this.timerText, modelCreatedAt, false, false, false);
      this.subtitleText.setMaxLines(modelMaxLines);
      TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
      this.subtitleText.setVisibility(modelSubtitleVisibility);
      this.bubbleImage.setVisibility(modelSourceVisibility);
      TileDraweeView.bind(this.bubbleImage, modelItemImageInfo, false, false);
      this.reactionImage.setVisibility(modelTextVisibility);
      ReactionImageView reactionImage = this.reactionImage;
      int reactionImageStability = ReactionImageView.DEFAULT_VALUE;
      reactionImage.setEmoji(modelCaption);
      TextViewBindingAdapter.setText(this.footerText, modelName);
      this.footerText.setVisibility(modelNameVisibility);
    }
    // The header gets the action listener on an item change or on a full pass.
    if ((dirtyFlags & 0x12L) != 0L) {
      this.header.setMedia(item);
    }
    // Listeners and fixed settings (single column, the ROLL type icon) depend on no variable, so
    // they are applied only on a full pass.
    if ((dirtyFlags & 0x10L) != 0L) {
      this.commentsGroup.setOnClickListener(this.clickListener3);
      this.thumbImage.setOnClickListener(this.clickListener7);
      GalleNexDraweeView bubbleGrid = this.bubbleImage;
      bubbleGrid.setSingleColumn(true);
      this.typeImage.setItemType(ItemType.ROLL);
      this.frame.setOnClickListener(this.clickListener2);
      this.reactionImage.setOnClickListener(this.clickListener4);
      this.reactionImage.setOnLongClickListener(this.longClickListener5);
      this.badgeImage.setOnClickListener(this.clickListener6);
      this.rootLayout.setOnClickListener(this.clickListener1);
    }
    // The header's pending bindings run after this binding's own, so the model and item just
    // handed to it are applied in this same pass.
    header.executeBindingsInternal();
  }

  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    switch(sourceId) {
      case 1: {
        ItemActionListener item = this.item;
        NewItemCard model = this.model;
        if (item != null && model != null) {
          item.onItemSelected(model.getItem());
        }
        break;
      }
      case 3: {
        ItemActionListener item = this.item;
        NewItemCard model = this.model;
        if (item != null && model != null) {
          item.onItemDownloaded(model.getItem());
        }
        break;
      }
      case 2: {
        ItemActionListener item = this.item;
        NewItemCard model = this.model;
        if (item != null && model != null) {
          item.onItemOpened(model.getItem());
        }
        break;
      }
      case 7: {
        ItemActionListener item = this.item;
        NewItemCard model = this.model;
        if (item != null && model != null) {
          item.onItemShared(model.getItem());
        }
        break;
      }
      case 6: {
        ItemActionListener item = this.item;
        NewItemCard model = this.model;
        if (item != null && model != null) {
          item.onItemRenamed(model.getItem());
        }
        break;
      }
      case 4: {
        ItemActionListener item = this.item;
        NewItemCard model = this.model;
        if (item != null && model != null) {
          item.onItemDeleted(model.getItem());
        }
        break;
      }
    }
  }

  @Override
  public final boolean onLongClick(View callbackArg_0) {
    ItemTouchListener callbacks = this.callbacks;
    NewItemCard model = this.model;
    return callbacks != null && model != null ? callbacks.onItemTouched(callbackArg_0, model.getItem()) : false;
  }
}

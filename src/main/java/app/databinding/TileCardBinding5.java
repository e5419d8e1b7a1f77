/*
 * Data binding for a tile card whose content comes from an included tile_card_item_content
 * binding. Each setter stores its variable, sets one dirty bit (0x2 selected, 0x4 action listener,
 * 0x8 detach listener, 0x10 view model, 0x20 item state) and requests a rebind. executeBindings
 * then forwards each changed variable to the included binding. invalidateAll sets 0x40, which
 * forces every variable to be forwarded, and cascades to the included binding. hasPendingBindings
 * also reports the included binding's pending state.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.ItemCardStyle;
import app.folder.items.FullCardModel;

public final class TileCardBinding5 extends ItemCardBaseBinding {

  /**
   * Two slots: the root at index 0 and the included layout at index 1.
   */
  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);

  public long mDirtyFlags;

  static {
    String[] layoutNames = new String[]{ "tile_card_item_content" };
    int[] layoutIds = new int[] { R.layout.tile_card_item_content };
    // The include sits under the root view (index 0) and is bound into slot 1 as a
    // tile_card_item_content binding.
    includes.setIncludes(0, new int[]{ 1 }, layoutIds, layoutNames);
  }

  public TileCardBinding5(Object dataBindingComponent, View rootLayout, FrameLayout container,
      TileCardItemContentBinding includedItem) {
    super(dataBindingComponent, rootLayout, container, includedItem);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L;
    }
    // The included binding is invalidated too, so its own views rebind even where none of this
    // binding's variables change.
    includedItem.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending rebind inside the included layout counts as pending here as well.
    if (includedItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Local field 0 is the included binding, observed so that its changes mark this binding dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludedItem((TileCardItemContentBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludedItem(TileCardItemContentBinding changedItem, int fieldId) {
    // field id 0 stands for a change of every property of the included binding
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true tells the framework the change was handled and a rebind is needed.
      return true;
    }
    return false;
  }

  @Override
  public final void setSelected(boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    requestRebind();
  }

  @Override
  public final void setActionListener(ItemActionListener ActionListener) {
    this.mActionListener = ActionListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(37);
    requestRebind();
  }

  @Override
  public final void setItemViewModel(ItemCardStyle ItemViewModel) {
    this.mItemViewModel = ItemViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  public final void setItemState(FullCardModel ItemState) {
    this.mItemState = ItemState;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(51);
    requestRebind();
  }

  @Override
  public final void setDetachListener(ItemTouchListener DetachListener) {
    this.mDetachListener = DetachListener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean selected = mSelected;
    ItemActionListener actionListener = mActionListener;
    ItemTouchListener detachListener = mDetachListener;
    ItemCardStyle itemViewModel = mItemViewModel;
    FullCardModel itemState = mItemState;

    // Each mask pairs one variable bit with the full-rebind bit 0x40. For example, after only
    // setActionListener the flags are 0x4, so 0x4 & 0x44 is nonzero and only the action listener
    // is forwarded.
    if ((dirtyFlags & 0x44L) != 0) {
        includedItem.setActionListener(actionListener);
    }
    if ((dirtyFlags & 0x50L) != 0) {
        includedItem.setViewModel(itemViewModel);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        includedItem.setItemState(itemState);
    }
    if ((dirtyFlags & 0x48L) != 0) {
        includedItem.setDetachListener(detachListener);
    }
    if ((dirtyFlags & 0x42L) != 0) {
        includedItem.setSelected(selected);
    }
    // Runs on every pass, regardless of flags, so the included views update within this same pass
    // instead of waiting for their own scheduled rebind.
    includedItem.executePendingBindings();
  }

  /** The tile's card model (presenter) under the name the folder list binds it by. */
  public final void setPresenter(FullCardModel presenter) {
    // Sets dirty bit 0x20 exactly as setItemState does.
    setItemState(presenter);
  }

  /** The tile's margins and timer style (theme) under the name the folder list binds them by. */
  public final void setTheme(ItemCardStyle theme) {
    // Sets dirty bit 0x10 exactly as setItemViewModel does.
    setItemViewModel(theme);
  }
}

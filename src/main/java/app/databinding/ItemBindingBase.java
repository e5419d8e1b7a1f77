/*
 * Abstract base for a feed item binding whose only fixed view is an included card binding. The
 * three item variables are declared here but set through abstract setters that subclasses
 * implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.FullCardModel;

public abstract class ItemBindingBase extends ViewDataBinding {
  @NonNull
  public final FeedItemBinding4 rootView;

  public abstract void setCardItem(ItemActionListener cardItem);

  /** The included bubbling_up_item_content card (rootView), as the feed's view holder names it. */
  public final FeedItemBinding4 getGalleNexItemContent() {
    return rootView;
  }

  // variables
  public ItemActionListener mCardItem;

  public abstract void setItemModel(ItemTouchListener itemModel);
  // variables
  public ItemTouchListener mItemModel;

  public abstract void setFolderModel(FullCardModel folderModel);

  // variables
  public FullCardModel mFolderModel;


  public ItemBindingBase(Object _bindingComponent, View _root, FeedItemBinding4 rootView) {
    // Passes 1 where CardDetailsBinding3 passes 0, then keeps the included binding that
    // getGalleNexItemContent() returns as is.
    super(1, _root, _bindingComponent);
    this.rootView = rootView;
  }

  public static final int INCLUDE_INDEX = 0;
}

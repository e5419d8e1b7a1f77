/*
 * Declares the data-binding base for a layout with a FrameLayout container and a nested
 * ListItemBinding named content. It also has five variables, loading and four models, each with an
 * abstract setter for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cards.ItemActionListener;
import app.cards.ItemTouchListener;
import app.folder.items.ItemCardStyle;
import app.folder.items.FullCardModel;

public abstract class FrameContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ListItemBinding content;

  /**
   * These five fields are plain public storage. The only write paths declared here are the
   * matching abstract setters.
   */
  public boolean loading;

  public ItemActionListener cardModel;

  public ItemCardStyle lockModel;

  public FullCardModel detailModel;

  public ItemTouchListener typeModel;

  public FrameContainerBinding(Object _bindingComponent, View _root,
      FrameLayout container, ListItemBinding content) {
    super(1, _root, _bindingComponent);
    this.container = container;
    this.content = content;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setCardModel(ItemActionListener cardModel);

  public abstract void setLockModel(ItemCardStyle lockModel);

  public abstract void setDetailModel(FullCardModel detailModel);

  public abstract void setTypeModel(ItemTouchListener typeModel);
}

/*
 * Abstract data binding for an upload card: a frame layout wrapping a nested item binding, plus
 * five variables for loading, upload state, folder filter, folder state and upload item.
 * Subclasses implement each setter.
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

public abstract class UploadFrameBinding extends ViewDataBinding {
  public static final int version = 0;

  @NonNull
  public final FrameLayout container;

  /**
   * A nested binding, so the card's inner views are reached through it.
   */
  @NonNull
  public final FeedItemBinding2 contentView;

  /**
   * A primitive, so it reads false before any set, while the other variables read null.
   */
  public boolean mLoading;

  public ItemActionListener mUploadState;

  public ItemCardStyle mFolderFilter;

  public FullCardModel mFolderState;

  public ItemTouchListener mUploadItem;

  public UploadFrameBinding(Object bindingComponent, View view, FrameLayout container,
      FeedItemBinding2 contentView) {
    super(1, view, bindingComponent);
    this.container = container;
    this.contentView = contentView;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setUploadState(ItemActionListener uploadState);

  public abstract void setFolderFilter(ItemCardStyle folderFilter);

  public abstract void setFolderState(FullCardModel folderState);

  public abstract void setUploadItem(ItemTouchListener uploadItem);
}

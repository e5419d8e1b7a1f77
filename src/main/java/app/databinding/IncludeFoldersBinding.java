/*
 * Binds one folder row. setItemData stores a Folder2 and marks bit 0x1, and executeBindings()
 * loads the folder's thumbnail URL and name into the row's image and text views. A view model can
 * be set but is never read while binding. Flags are copied and cleared under synchronized(this)
 * before any view is touched.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BindingAdapters2;
import com.tallatia.tallatia.app.presentation.features.trending.viewmodels.IncludeFoldersViewModel;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

public final class IncludeFoldersBinding extends TrendingFolderBinding  {

    public IncludeFoldersBinding(View root, AppCompatTextView nameText, ConstraintLayout rowLayout, ImageDraweeView thumbnail, Object bindingComponent) {
        super(root, nameText, rowLayout, thumbnail, bindingComponent);
    }
  // variables
  public long mDirtyFlags;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit. executeBindings() tests 0x5, so a full rebind also refreshes the folder
        // views.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      default: {
        return false;
      }
    }
  }

  @Override
  public final void setItemData(Folder2 ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    requestRebind();
  }
  @Override
  public final void setViewModel(IncludeFoldersViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    String itemDataImageInfoThumbUrl = null;
    ImageInfo itemDataImageInfo = null;
    // Reading mItemData once means a concurrent setItemData() cannot swap the folder between the
    // name and image lookups.
    Folder2 itemData = mItemData;
    String itemDataName = null;

    if ((dirtyFlags & 0x5L) != 0) {

            // Each step of the chain is null-checked. With no folder, both the URL and the name
            // stay null; with a folder that has no ImageInfo, only the URL does. Null values are
            // still passed to loadImage and setText, which decide what a missing value shows.
            if (itemData != null) {
                itemDataImageInfo = itemData.getImageInfo();
                itemDataName = itemData.getName();
            }

            if (itemDataImageInfo != null) {
                itemDataImageInfoThumbUrl = itemDataImageInfo.getThumbUrl();
            }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // Both bits of 0x5 lead here: 0x1 from setItemData() and 0x4 from invalidateAll().
        ImageDraweeView.loadImage(this.thumbnail, itemDataImageInfoThumbUrl
                                                    , 0, 0);
        BindingAdapters2.setText(this.nameText, itemDataName);
    }
  }
}

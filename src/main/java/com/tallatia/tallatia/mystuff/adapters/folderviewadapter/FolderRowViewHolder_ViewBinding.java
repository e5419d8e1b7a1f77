/*
 * Fills FolderRowViewHolder's two layout fields, either of which may be missing from the layout
 * (the holder checks each for null), and sets deviceWidth in pixels from the
 * quick_save_dialog_width dimension. unbind works once, then throws IllegalStateException.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

import dimens.DimensionUtils;

/** Binds and clears the optional views of a {@link FolderRowViewHolder}. */
public class FolderRowViewHolder_ViewBinding implements Unbinder {
  public FolderRowViewHolder target;

  public FolderRowViewHolder_ViewBinding(FolderRowViewHolder target, View source) {
    this.target = target;

    // static field read, value unused
    int ignored = b6.c_2.a;
    target.mFolderRowLayout = b6.c_2.b(source.findViewById(R.id.folder_row_layout), R.id.folder_row_layout, "field 'mFolderRowLayout'", LinearLayout.class);
    target.mShadowLayout = b6.c_2.b(source.findViewById(R.id.update_folder_item_shadow_layout), R.id.update_folder_item_shadow_layout, "field 'mShadowLayout'", FrameLayout.class);
    // A plain int, so unbind leaves it as it is.
    target.deviceWidth = DimensionUtils.getDimensionPixelSize(source, R.dimen.quick_save_dialog_width);
  }

  @Override
  public final void unbind() {
    FolderRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFolderRowLayout = null;
    target.mShadowLayout = null;
  }
}

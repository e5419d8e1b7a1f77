/*
 * Fills a PickAnImageAdapter.ImageViewHolder's image and mImageLayout fields from the cell's view
 * by id, and clears them again on unbind. ButterKnife.bind in the holder's constructor creates
 * this binding, so a layout lacking either id fails when the holder is built.
 */
package com.tallatia.tallatia.common.quicksave.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PickAnImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  public PickAnImageAdapter.ImageViewHolder target;

  public PickAnImageAdapter$ImageViewHolder_ViewBinding(PickAnImageAdapter.ImageViewHolder target,
                                                        View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or if the view is not the stated type.
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.pick_an_image_list_item_image_view, "field 'image'"), R.id.pick_an_image_list_item_image_view, "field 'image'", SimpleDraweeView.class);
    target.mImageLayout = Utils.castView(Utils.findRequiredView(source, R.id.pick_an_image_list_item_relative_layout, "field 'mImageLayout'"), R.id.pick_an_image_list_item_relative_layout, "field 'mImageLayout'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    PickAnImageAdapter.ImageViewHolder target = this.target;
    // Unbinding twice throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.mImageLayout = null;
  }
}

/*
 * Connects an ImageCropperDialogFragment to its inflated layout. The constructor stores the
 * CropView in imageCropView and sets listeners on the cancel and use buttons that call onCancel
 * and onUse. It keeps its own references to both buttons so that unbind can remove their listeners
 * after clearing the fragment's field.
 */
package com.tallatia.tallatia.app.presentation.features.imagecropper.ui;

import android.view.View;

import b6.c_2;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.lyft.android.scissors.CropView;

public class ImageCropperDialogFragment_ViewBinding implements Unbinder {
  public ImageCropperDialogFragment target;

  public View cancelView;

  public View useView;

  public ImageCropperDialogFragment_ViewBinding(final ImageCropperDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.imageCropView = c_2.b(c_2.c(source, R.id.fragment_cropper_image_view, "field 'imageCropView'"), R.id.fragment_cropper_image_view, "field 'imageCropView'", CropView.class);
    view = c_2.c(source, R.id.fragment_cropper_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(target));
    view = c_2.c(source, R.id.fragment_cropper_use, "method 'onUse'");
    useView = view;
    view.setOnClickListener(new UseClickListener(target));
  }

  @Override
  public final void unbind() {
    final ImageCropperDialogFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCropView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    useView.setOnClickListener(null);
    useView = null;
  }
}

/*
 * Binds two image views of an EditingPermissionViewGroup layout and loads three drawables and
 * three strings onto the same target, all from the source view's context. Everything is loaded at
 * once in the constructor. unbind later clears only the two image views, so the drawables and
 * strings stay on the target after unbinding.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

import resources.ResourceHelper;

public class EditingPermissionViewGroup_ViewBinding implements Unbinder {
  public EditingPermissionViewGroup target;

  public EditingPermissionViewGroup_ViewBinding(EditingPermissionViewGroup target, View source) {
    this.target = target;

    target.editImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.editing_permission_image_view, "field 'editImageView'"), R.id.editing_permission_image_view, "field 'editImageView'", AppCompatImageView.class);
    target.downChevronImageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.editing_permission_down_chevron, "field 'downChevronImageView'"), R.id.editing_permission_down_chevron, "field 'downChevronImageView'", AppCompatImageView.class);
    // Strings are read through the Resources of the source view's context, so they resolve for
    // that context's locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Reads the helper's shared lock before the drawables are loaded
    Object lock = ResourceHelper.lock;
    // Each drawable goes through the same helper with the same context, one for each permission
    // action: add, edit and view.
    target.addDrawable = ResourceHelper.DrawableLoader.getDrawable(context, R.drawable.rectangle_history_circle_plus_standard);
    target.editDrawable = ResourceHelper.DrawableLoader.getDrawable(context, R.drawable.pencil_standard);
    target.viewDrawable = ResourceHelper.DrawableLoader.getDrawable(context, R.drawable.eye_standard);
    target.add = res.getString(R.string.permission_row_add);
    target.edit = res.getString(R.string.label_edit);
    target.view = res.getString(R.string.label_view);
  }

  @Override
  public final void unbind() {
    EditingPermissionViewGroup target = this.target;
    // Uses the same one-shot guard as the other bindings, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editImageView = null;
    target.downChevronImageView = null;
  }
}

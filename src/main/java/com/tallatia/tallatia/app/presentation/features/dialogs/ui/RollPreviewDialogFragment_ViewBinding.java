/*
 * Connects a RollPreviewDialogFragment to its inflated layout. The constructor looks up four views
 * in source and assigns them to the fragment's @BindView fields, then fetches the proceed, cancel
 * and edit views, keeps them, and sets one of the three click listener classes on each. unbind
 * undoes this exactly once: it clears the fragment's fields, removes the listeners and forgets the
 * views.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b6.c_2;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class RollPreviewDialogFragment_ViewBinding implements Unbinder {
  public RollPreviewDialogFragment target;

  public View proceedView;

  public View cancelView;

  public View editView;

  public RollPreviewDialogFragment_ViewBinding(final RollPreviewDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.rollImage = c_2.b(c_2.c(source, R.id.dialog_roll_preview_image_view, "field 'rollImage'"), R.id.dialog_roll_preview_image_view, "field 'rollImage'", ImageView.class);
    target.rollTitle = c_2.b(c_2.c(source, R.id.dialog_roll_preview_roll_title, "field 'rollTitle'"), R.id.dialog_roll_preview_roll_title, "field 'rollTitle'", TextView.class);
    target.screenPrimaryText = c_2.b(c_2.c(source, R.id.dialog_roll_preview_primary_text, "field 'screenPrimaryText'"), R.id.dialog_roll_preview_primary_text, "field 'screenPrimaryText'", TextView.class);
    target.screenHeader = c_2.b(c_2.c(source, R.id.dialog_roll_preview_header, "field 'screenHeader'"), R.id.dialog_roll_preview_header, "field 'screenHeader'", TextView.class);
    // The button views are kept in fields so unbind can later remove the listeners set on them.
    view = c_2.c(source, R.id.dialog_roll_preview_proceed, "method 'onProceed'");
    proceedView = view;
    view.setOnClickListener(new ProceedClickListener(target));
    view = c_2.c(source, R.id.dialog_roll_preview_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(target));
    view = c_2.c(source, R.id.dialog_roll_preview_edit_roll, "method 'onEdit'");
    editView = view;
    view.setOnClickListener(new EditClickListener(target));
  }

  @Override
  public final void unbind() {
    RollPreviewDialogFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call before anything else
    // is cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rollImage = null;
    target.rollTitle = null;
    target.screenPrimaryText = null;
    target.screenHeader = null;

    // Removing the listeners drops the views' hold on the fragment through the listener objects.
    proceedView.setOnClickListener(null);
    proceedView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}

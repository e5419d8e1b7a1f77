/*
 * Binds ChangeFolderImageDialog's two TextViews and their click handlers. Each view is looked up
 * once, stored in the dialog's field and in a field here, and given a listener that calls the
 * matching dialog method, so unbind can later detach it.
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;
import android.widget.TextView;

import bindingutils.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class ChangeFolderImageDialog_ViewBinding implements Unbinder {
  public ChangeFolderImageDialog target;

  public View currentFolderView;

  public View chooseFolderView;

  public ChangeFolderImageDialog_ViewBinding(ChangeFolderImageDialog target, View source) {
    this.target = target;

    View view;
    // One view is both the field and the click target, so one description string covers both in
    // lookup errors.
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_change_folder_image, "field 'mChangeCurrentFolderImage' and method 'currentFolder'");
    target.mChangeCurrentFolderImage = ViewBindingUtils.castView(view, R.id.dialog_change_folder_image, "field 'mChangeCurrentFolderImage'", TextView.class);
    currentFolderView = view;
    view.setOnClickListener(new ChangeFolderImageDialog_ViewBinding$CurrentFolderClickListener(target));
    view = ViewBindingUtils.findRequiredView(source, R.id.dialog_choose_folder, "field 'mChooseFolder' and method 'chooseFolder'");
    target.mChooseFolder = ViewBindingUtils.castView(view, R.id.dialog_choose_folder, "field 'mChooseFolder'", TextView.class);
    chooseFolderView = view;
    view.setOnClickListener(new ChangeFolderImageDialog_ViewBinding$ChooseFolderClickListener(target));
  }

  @Override
  public final void unbind() {
    ChangeFolderImageDialog target = this.target;
    // Nulling target first makes a repeated unbind throw before it can touch the already cleared
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeCurrentFolderImage = null;
    target.mChooseFolder = null;

    currentFolderView.setOnClickListener(null);
    currentFolderView = null;
    chooseFolderView.setOnClickListener(null);
    chooseFolderView = null;
  }
}

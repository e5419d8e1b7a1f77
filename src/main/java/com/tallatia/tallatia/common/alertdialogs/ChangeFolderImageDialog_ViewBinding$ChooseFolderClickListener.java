/*
 * Click listener for the dialog's choose-folder option; each doClick forwards to chooseFolder,
 * which makes the listener and URL checks and then calls bo().
 */
package com.tallatia.tallatia.common.alertdialogs;

import android.view.View;

import bindingutils.DebouncingClickListener;

public final class ChangeFolderImageDialog_ViewBinding$ChooseFolderClickListener extends DebouncingClickListener {
  public ChangeFolderImageDialog_ViewBinding$ChooseFolderClickListener(ChangeFolderImageDialog dialog) {
    super();
    this.dialog = dialog;
  }

  public final ChangeFolderImageDialog dialog;

  @Override
  public final void doClick(View view) {
    this.dialog.chooseFolder();
    return;
  }
}

/*
 * Used as a view's click listener; its a(View) override ignores the view and calls
 * onCreateNewFolder on the FolderBindHelper given at construction.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;

public final class NewFolderClickListener extends b6.b_2 {
  public final FolderBindHelper helper;

  public NewFolderClickListener(FolderBindHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void a(View view) {
    helper.onCreateNewFolder();
  }
}

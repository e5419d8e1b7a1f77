package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a new-folder button click to the helper.
 */
public final class NewFolderClickListener extends DebouncingOnClickListener {
  public final FolderBindHelper helper;

  public NewFolderClickListener(FolderBindHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void doClick(View view) {
    helper.onCreateNewFolder();
  }
}

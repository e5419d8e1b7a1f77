package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a browse-folders button click to the helper.
 */
public final class BrowseFoldersClickListener extends DebouncingOnClickListener {
  public final FolderBindHelper helper;

  public BrowseFoldersClickListener(FolderBindHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void doClick(View view) {
    helper.onBrowseFolders();
  }
}

package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a search-folders button click to the helper.
 */
public final class SearchFoldersClickListener extends DebouncingOnClickListener {
  public final FolderBindHelper helper;

  public SearchFoldersClickListener(FolderBindHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void doClick(View view) {
    helper.onSearchFolders();
  }
}

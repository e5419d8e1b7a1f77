package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a favorites-and-recent button click to the helper.
 */
public final class FavoritesAndRecentClickListener extends DebouncingOnClickListener {
  public final FolderBindHelper helper;

  public FavoritesAndRecentClickListener(FolderBindHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void doClick(View view) {
    helper.onFavoritesAndRecent();
  }
}

/*
 * Used as a view's click listener; its a(View) override ignores the view and calls
 * onFavoritesAndRecent on the FolderBindHelper passed to the constructor.
 */
package com.tallatia.tallatia.mystuff.adapters.folderviewadapter;

import android.view.View;

public final class FavoritesAndRecentClickListener extends b6.b_2 {
  public final FolderBindHelper helper;

  public FavoritesAndRecentClickListener(FolderBindHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void a(View view) {
    helper.onFavoritesAndRecent();
  }
}

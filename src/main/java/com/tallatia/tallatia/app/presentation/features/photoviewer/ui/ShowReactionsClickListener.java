package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the reactions layout to onShowReactions.
 */
public final class ShowReactionsClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public ShowReactionsClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onShowReactions();
  }
}

package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the close button to onCloseClick.
 */
public final class CloseClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public CloseClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onCloseClick();
  }
}

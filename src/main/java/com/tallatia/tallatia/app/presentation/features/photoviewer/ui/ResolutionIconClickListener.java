package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the resolution icon to onResolutionIconClick.
 */
public final class ResolutionIconClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public ResolutionIconClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onResolutionIconClick();
  }
}

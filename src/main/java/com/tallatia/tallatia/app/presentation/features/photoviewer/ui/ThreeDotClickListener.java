package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the three-dot image button to onThreeDotClick.
 */
public final class ThreeDotClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public ThreeDotClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onThreeDotClick();
  }
}

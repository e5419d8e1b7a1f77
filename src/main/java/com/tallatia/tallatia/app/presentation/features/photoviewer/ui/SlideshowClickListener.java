package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the share button to onSlideshow.
 */
public final class SlideshowClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public SlideshowClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onSlideshow();
  }
}

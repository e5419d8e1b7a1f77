package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the header upload-now button to onUploadNowClick.
 */
public final class UploadNowClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public UploadNowClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onUploadNowClick();
  }
}

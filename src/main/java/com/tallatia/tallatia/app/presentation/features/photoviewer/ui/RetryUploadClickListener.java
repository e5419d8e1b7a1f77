package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the pending-upload retry button to onRetryUpload.
 */
public final class RetryUploadClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public RetryUploadClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onRetryUpload();
  }
}

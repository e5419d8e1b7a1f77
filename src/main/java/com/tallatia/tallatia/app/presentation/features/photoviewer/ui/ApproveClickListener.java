package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the pending-upload approve button layout to onApproveClick.
 */
public final class ApproveClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public ApproveClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onApproveClick();
  }
}

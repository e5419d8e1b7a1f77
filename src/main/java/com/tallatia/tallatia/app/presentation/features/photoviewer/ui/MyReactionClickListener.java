package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the user's own reaction image to onMyReactionClick.
 */
public final class MyReactionClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public MyReactionClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onMyReactionClick();
  }
}

package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the trash button to onTrash.
 */
public final class TrashClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public TrashClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onTrash();
  }
}

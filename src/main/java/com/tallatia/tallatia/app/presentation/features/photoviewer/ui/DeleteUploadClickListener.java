package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the pending-upload delete button to onDeleteUploadItem.
 */
public final class DeleteUploadClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public DeleteUploadClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onDeleteUploadItem();
  }
}

/*
 * Forwards a debounced click to onUploadNowClick; MediaViewerActivity_ViewBinding attaches it to
 * the header's upload-now button, stored as uplodaNowButton.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UploadNowClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public UploadNowClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onUploadNowClick();
  }
}

/*
 * Forwards a debounced click to onRetryUpload; MediaViewerActivity_ViewBinding attaches it to the
 * retry button in the pending-upload footer.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RetryUploadClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public RetryUploadClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onRetryUpload();
  }
}

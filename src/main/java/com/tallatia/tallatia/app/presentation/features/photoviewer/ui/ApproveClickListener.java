/*
 * Forwards a debounced click to the activity's approve handler; MediaViewerActivity_ViewBinding
 * attaches it to the pending-upload approve button layout.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ApproveClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public ApproveClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onApproveClick();
  }
}

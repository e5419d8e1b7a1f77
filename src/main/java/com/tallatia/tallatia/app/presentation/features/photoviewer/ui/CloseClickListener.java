/*
 * Forwards a debounced click to the activity's close handler; MediaViewerActivity_ViewBinding
 * attaches it to the close button of the viewer header.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public CloseClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onCloseClick();
  }
}

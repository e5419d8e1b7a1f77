/*
 * Forwards a debounced click to onThreeDotClick; MediaViewerActivity_ViewBinding attaches it to
 * the three-dot image button in the header.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ThreeDotClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public ThreeDotClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onThreeDotClick();
  }
}

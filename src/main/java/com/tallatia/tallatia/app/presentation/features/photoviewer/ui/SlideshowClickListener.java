/*
 * Forwards a debounced click to onSlideshow; MediaViewerActivity_ViewBinding attaches it to the
 * button stored in the share field.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SlideshowClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public SlideshowClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onSlideshow();
  }
}

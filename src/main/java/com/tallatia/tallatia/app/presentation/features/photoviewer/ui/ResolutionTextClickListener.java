/*
 * Forwards a debounced tap on the optional resolution text to onResolutionIconClick, the same
 * handler the resolution icon uses.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ResolutionTextClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public ResolutionTextClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onResolutionIconClick();
  }
}

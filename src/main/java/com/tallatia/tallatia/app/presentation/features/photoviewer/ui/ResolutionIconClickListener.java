/*
 * Forwards a debounced tap on the resolution icon to onResolutionIconClick, the same handler the
 * resolution text listener calls.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ResolutionIconClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public ResolutionIconClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onResolutionIconClick();
  }
}

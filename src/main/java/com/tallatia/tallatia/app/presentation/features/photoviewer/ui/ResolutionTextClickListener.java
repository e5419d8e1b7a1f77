package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * The resolution text shares the icon's handler, onResolutionIconClick, so both views act the
 * same.
 */
public final class ResolutionTextClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public ResolutionTextClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onResolutionIconClick();
  }
}

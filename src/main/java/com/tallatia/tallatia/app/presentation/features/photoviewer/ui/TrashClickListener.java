/*
 * Forwards a debounced click to onTrash; MediaViewerActivity_ViewBinding attaches it to the trash
 * image button on the viewer screen.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TrashClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public TrashClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onTrash();
  }
}

/*
 * Forwards a debounced click on the viewer's own reaction view to onMyReactionClick; long presses
 * on that view go to LongPressMyReactionListener instead.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MyReactionClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public MyReactionClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onMyReactionClick();
  }
}

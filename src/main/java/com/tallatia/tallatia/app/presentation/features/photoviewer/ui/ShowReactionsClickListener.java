/*
 * Forwards a debounced click on the reactions layout to onShowReactions;
 * MediaViewerActivity_ViewBinding attaches it when it binds the reactions layout.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShowReactionsClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public ShowReactionsClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onShowReactions();
  }
}

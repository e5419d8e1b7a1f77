package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import b6.DebouncingClickListener;

/**
 * Sends debounced clicks on the comment view group to onCommentClick.
 */
public final class CommentClickListener extends DebouncingClickListener {

  public final MediaViewerActivity activity;

  public CommentClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onCommentClick();
  }
}

/*
 * Forwards a debounced click to the activity's comment handler; MediaViewerActivity_ViewBinding
 * attaches it to the comment view group in the footer.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CommentClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public CommentClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onCommentClick();
  }
}

/*
 * Forwards a debounced click to onDeleteUploadItem; MediaViewerActivity_ViewBinding attaches it to
 * the delete button in the pending-upload footer.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteUploadClickListener extends DebouncingOnClickListener {

  public final MediaViewerActivity activity;

  public DeleteUploadClickListener(MediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onDeleteUploadItem();
  }
}

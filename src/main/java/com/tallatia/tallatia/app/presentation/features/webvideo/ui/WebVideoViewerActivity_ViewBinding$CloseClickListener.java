/*
 * Click handler for the web video viewer's close button: it holds the activity and forwards each
 * click that reaches doClick to the activity's onClose.
 */
package com.tallatia.tallatia.app.presentation.features.webvideo.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WebVideoViewerActivity_ViewBinding$CloseClickListener extends DebouncingOnClickListener {
  public WebVideoViewerActivity_ViewBinding$CloseClickListener(WebVideoViewerActivity activity) {
    super();
    this.activity = activity;
  }

  public final WebVideoViewerActivity activity;

  @Override
  public final void doClick(View view) {
    this.activity.onClose();
    return;
  }
}

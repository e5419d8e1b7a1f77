/*
 * Connects WebVideoViewerActivity to its layout. The constructor assigns youTubePlayerView and
 * wires the close button to onClose, and unbind undoes both.
 */
package com.tallatia.tallatia.app.presentation.features.webvideo.ui;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.google.android.youtube.player.YouTubePlayerView;

public class WebVideoViewerActivity_ViewBinding implements Unbinder {
  public WebVideoViewerActivity target;

  public View closeButton;

  public WebVideoViewerActivity_ViewBinding(WebVideoViewerActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and castView throw if the id is missing or the view is not a
    // YouTubePlayerView; the quoted text names the field in that error.
    target.youTubePlayerView = Utils.castView(Utils.findRequiredView(source, R.id.activity_youTube_player, "field 'youTubePlayerView'"), R.id.activity_youTube_player, "field 'youTubePlayerView'", YouTubePlayerView.class);
    view = Utils.findRequiredView(source, R.id.activity_photo_viewer_close_button, "method 'onClose'");
    closeButton = view;
    view.setOnClickListener(new WebVideoViewerActivity_ViewBinding$CloseClickListener(target));
  }

  @Override
  public final void unbind() {
    WebVideoViewerActivity target = this.target;
    // A second unbind throws here because the first call nulls target before releasing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}

/*
 * View binding for a video player layout. It keeps a ConstraintLayout root, a FrameLayout and a
 * YouTubePlayerView, all passed to the constructor and stored unchanged. getRoot returns the root
 * layout, and the other two views are public final fields.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.youtube.player.YouTubePlayerView;

import androidx.viewbinding.ViewBinding;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final YouTubePlayerView playerView;

  public VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull YouTubePlayerView playerView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

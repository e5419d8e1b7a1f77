package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.youtube.player.YouTubePlayerView;

import layoutbinding.LayoutBinding;

/**
 * View holder for the video layout; the root constraint layout is not kept.
 */
public final class VideoPlayerBinding implements LayoutBinding {

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final YouTubePlayerView playerView;

  public VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull YouTubePlayerView playerView) {
    this.frameLayout = frameLayout;
    this.playerView = playerView;
  }
}

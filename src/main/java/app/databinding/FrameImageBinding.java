/*
 * Holds a frame-layout root with a child frame and image view, all supplied by the caller; getRoot
 * returns that root.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * View holder with no variables.
 */
public final class FrameImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public final @NonNull FrameLayout frame;

  public final @NonNull ImageView image;

  /**
   * Views are stored as given with no lookup, so the caller supplies views already found in the
   * layout.
   */
  public FrameImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.frame = frame;
    this.image = image;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}

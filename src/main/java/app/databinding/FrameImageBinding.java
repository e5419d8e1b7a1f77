package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * View holder with no variables. The root view passed in is not stored.
 */
public final class FrameImageBinding implements androidx.viewbinding.ViewBinding {
  public final @NonNull FrameLayout frame;

  public final @NonNull ImageView image;

  public FrameImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView image) {
    this.frame = frame;
    this.image = image;
  }
}

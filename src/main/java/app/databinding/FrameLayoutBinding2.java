package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import layoutbinding.LayoutBinding;

/**
 * View holder for a layout whose root is a FrameLayout; the root itself is not kept.
 */
public final class FrameLayoutBinding2 implements LayoutBinding {

  @NonNull
  public final FrameLayout container;

  public FrameLayoutBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.container = container;
  }
}

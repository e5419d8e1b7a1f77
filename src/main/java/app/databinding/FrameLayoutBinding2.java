/*
 * View binding that holds two FrameLayouts given to its constructor. getRoot returns the root one,
 * and the other is exposed as the public field container.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;


  @NonNull
  public final FrameLayout container;

  public FrameLayoutBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

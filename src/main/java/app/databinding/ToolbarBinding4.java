/*
 * Wraps an inflated toolbar as a plain view binding. The constructor stores the root and toolbar
 * references, getRoot hands back the root, and no data or listeners are involved.
 */
package app.databinding;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding4 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * rootView is what getRoot() returns.
   */
  public ToolbarBinding4(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public MaterialToolbar getRoot() {
    return rootView;
  }
}

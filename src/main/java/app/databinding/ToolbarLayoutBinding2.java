/*
 * Holds a ConstraintLayout root, a toolbar and two nested view bindings as one view binding;
 * callers supply all four, and getRoot() returns the root.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding2 implements ViewBinding {
    @NonNull
    public final ButtonContainerBinding navigationBar;
    @NonNull
    public final ScrollFormBinding contentArea;
    @NonNull
    public final MaterialToolbar toolbar;

    public ToolbarLayoutBinding2(@NonNull ConstraintLayout rootView, @NonNull ButtonContainerBinding navigationBar, @NonNull ScrollFormBinding contentArea, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.contentArea = contentArea;
        this.toolbar = toolbar;
    }

  @NonNull
  private final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

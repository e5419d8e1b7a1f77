/*
 * View binding that holds a toolbar layout's root and toolbar, each set once by the constructor;
 * getRoot returns the root.
 */
package app.databinding;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding3 implements ViewBinding {

    @NonNull
    public final MaterialToolbar toolbar;

    public ToolbarBinding3(@NonNull MaterialToolbar rootView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
        this.toolbar = toolbar;
    }

  @NonNull
  private final MaterialToolbar rootView;

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }
}

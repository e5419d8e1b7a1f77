/*
 * Plain view binding with no observable state. The constructor stores three views that were
 * already found, and getRoot returns the stored root to meet the ViewBinding contract.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a ConstraintLayout root holding a compose view and a toolbar (fragment_account).
 */
public final class ComposeConstraintBinding implements ViewBinding {
    public ComposeConstraintBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView composeView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.toolbar = toolbar;
    }

  /**
   * Kept private, so the root can be reached only through getRoot, while the compose view and the
   * toolbar are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final MaterialToolbar toolbar;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

package app.databinding;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

/**
 * Takes the root, compose view and toolbar but keeps none of them, so this binding exposes no
 * views.
 */
public final class ComposeConstraintBinding implements ViewBinding {
    public ComposeConstraintBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView composeView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;}

  @NonNull
  private final ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

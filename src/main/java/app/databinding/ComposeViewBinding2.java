/*
 * Holds a RelativeLayout root and the ComposeView inside it. getRoot returns the root so the whole
 * layout can be attached, and composeView is the view that receives Compose content.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ComposeViewBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ComposeView composeView;

  public ComposeViewBinding2(@NonNull RelativeLayout rootView,
      @NonNull MaterialToolbar headerBar, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

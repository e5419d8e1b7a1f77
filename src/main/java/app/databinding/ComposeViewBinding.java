package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import layoutbinding.LayoutBinding;

/**
 * Holds no views; the constructor only keeps the shape of the binding interface.
 */
public final class ComposeViewBinding implements LayoutBinding {

  public ComposeViewBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
  }
}

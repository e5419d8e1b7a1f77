/*
 * Holds one CallOutFrameLayout from a data-bound layout and exposes it to callers. The constructor
 * registers zero local observable fields with ViewDataBinding, so this binding watches no
 * observables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.callouts.ui.CallOutFrameLayout;

public abstract class CallOutBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final CallOutFrameLayout callOutLayout;

  static {
    NONE = 0;
  }

  public CallOutBinding(Object _bindingComponent, View _root, CallOutFrameLayout callOutLayout) {
    super(0, _root, _bindingComponent);
    this.callOutLayout = callOutLayout;
  }
}

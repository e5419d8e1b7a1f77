/*
 * Abstract data binding for the menu tab layout that exposes its ComposeView and ConstraintLayout
 * root. The constructor registers no observable fields with ViewDataBinding. inflate goes through
 * DataBindingUtil, which creates the concrete binding for the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeRootBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ComposeRootBinding(Object _bindingComponent, View _root, ComposeView composeView,
      ConstraintLayout rootLayout) {
    super(0, _root, _bindingComponent);
    this.composeView = composeView;
    this.rootLayout = rootLayout;
  }

  /**
   * Inflates the menu tab layout (the ComposeView over the child screens' frame).
   */
  @NonNull
  public static ComposeRootBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // With a null parent and attach set to false, the caller must add getRoot() to a container
    // itself.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.menu_tab_fragment, null, false);
  }
}

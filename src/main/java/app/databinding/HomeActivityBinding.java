/*
 * Holds the home screen's content frame, auto-hiding toolbar, root layout and included bottom
 * navigation, with an abstract setter through which the concrete binding receives the
 * HomeActivityViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.home.AutoHidingToolbar;

public abstract class HomeActivityBinding extends ViewDataBinding {
      public static final int BINDING_INDEX = 0;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AutoHidingToolbar toolbar;

  /**
   * A nested binding of the included navigation layout, not a view, so its widgets are reached
   * through that binding's own fields.
   */
  @NonNull
  public final HomeNavigationBinding bottomBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  public HomeActivityViewModel viewModel;

  public HomeActivityBinding(Object _bindingComponent, View _root, FrameLayout contentFrame,
      AutoHidingToolbar toolbar, HomeNavigationBinding bottomBar, ConstraintLayout rootLayout) {
    super(1, _root, _bindingComponent);
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.bottomBar = bottomBar;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(HomeActivityViewModel viewModel);

}

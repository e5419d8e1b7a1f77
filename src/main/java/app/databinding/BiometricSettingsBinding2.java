/*
 * Abstract data binding for a settings screen with a list, a switch and a toolbar, plus two bound
 * variables: a view model and a view state. Concrete subclasses implement the setters. The getters
 * here read the same public fields, which stay null until something assigns them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewState;
import com.tallatia.tallatia.app.presentation.features.biometrics.ui.BiometricSettingsViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class BiometricSettingsBinding2 extends ViewDataBinding {
  public static final int version = 0;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final MaterialToolbar toolbar;

  public BiometricSettingsViewModel mViewModel;

  public ViewState mState;

  public BiometricSettingsBinding2(Object bindingComponent, View view, RecyclerView list,
      SwitchCompat toggle, MaterialToolbar toolbar) {
    super(0, view, bindingComponent);
    this.list = list;
    this.toggle = toggle;
    this.toolbar = toolbar;
  }

  /**
   * Each subclass decides how setting the view model refreshes the views.
   */
  public abstract void setViewModel(BiometricSettingsViewModel viewModel);

  public abstract void setState(ViewState state);

  public ViewState getState() {
    return mState;
  }

  public BiometricSettingsViewModel getViewModel() {
    return mViewModel;
  }
}

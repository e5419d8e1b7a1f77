/*
 * Abstract data binding holding three buttons of a layout, with no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.TallatiaFontButton;

public abstract class ThreeButtonBinding extends ViewDataBinding {
  public static final int version = 0;

  @NonNull
  public final TallatiaFontButton firstButton;

  @NonNull
  public final TallatiaFontButton secondButton;

  @NonNull
  public final TallatiaFontButton thirdButton;

  /**
   * Buttons fill first, second and third in argument order; all share one type, so the compiler
   * does not check the order.
   */
  public ThreeButtonBinding(Object bindingComponent, View view, TallatiaFontButton firstButton,
      TallatiaFontButton secondButton, TallatiaFontButton thirdButton) {
    super(0, view, bindingComponent);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }
}

/*
 * Abstract binding holding a toolbar, a progress bar and a swipe-enabled view pager for one
 * layout, with no model variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.SwipeEnabledViewPager;

public abstract class SwipeViewPagerBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeEnabledViewPager viewPager;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Arguments arrive as toolbar, progressBar, viewPager, unlike the field order, so a subclass
   * must pass them in this order.
   */
  public SwipeViewPagerBinding(Object _bindingComponent, View _root,
      Toolbar toolbar, ProgressBar progressBar, SwipeEnabledViewPager viewPager) {
    super(0, _root, _bindingComponent);
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }
}

/*
 * Declares the splash screen's message text, progress bar, retry and cancel buttons and root
 * layout, with a setter for its SplashScreenViewModel and a static inflate for its layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.data.features.splashscreen.SplashScreenViewModel;

public abstract class SplashScreenBinding extends ViewDataBinding {
      public static final int BINDING_INDEX = 0;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  public SplashScreenViewModel viewModel;

  public SplashScreenBinding(Object _bindingComponent, View _root, AppCompatTextView messageText,
      ProgressBar progressBar, AppCompatButton retryButton, ConstraintLayout rootLayout,
      AppCompatButton cancelButton) {
    super(0, _root, _bindingComponent);
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
  }

  /**
   * Implemented by the concrete binding, which decides how the view model's state reaches the
   * message, progress bar and buttons.
   */
  public abstract void setViewModel(SplashScreenViewModel viewModel);


    /** Inflates fragment_splash_screen, the layout this binding belongs to. */
    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout attributes are not turned into layout
        // params here. Whatever later adds the root to a container decides its sizing.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_splash_screen, null, false);
    }
}

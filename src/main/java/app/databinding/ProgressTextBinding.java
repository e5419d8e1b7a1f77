/*
 * Abstract data binding that keeps a ConstraintLayout root, a ProgressBar and a message text view
 * as final fields set once by its constructor. It declares no variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public abstract class ProgressTextBinding extends ViewDataBinding {
  @NonNull
  public final TallatiaFontTextView messageText;

  public final static int defaultId = 0;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ProgressTextBinding(Object dataBindingComponent, View view, ConstraintLayout rootLayout,
      ProgressBar progressBar, TallatiaFontTextView messageText) {
    super(0, view, dataBindingComponent);
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }
}

/*
 * Abstract data binding for a confirmation dialog layout. It holds two buttons, three text views
 * and a toolbar as final fields that the constructor sets once. Its variables, a DataContextHolder
 * handler and a ConfirmationDialogViewModel, are declared as fields plus abstract setters that
 * concrete subclasses implement. inflate creates an instance from fragment_confirmation through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;

import com.tallatia.tallatia.app.presentation.features.alerts.viewmodels.ConfirmationDialogViewModel;
import app.alerts2.DataContextHolder;

public abstract class ConfirmationDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView detailText;

  public DataContextHolder handler;

  public final static int defaultId = 0;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;

  public ConfirmationDialogViewModel viewModel;

  public ConfirmationDialogBinding(Object dataBindingComponent, View view,
      AppCompatButton positiveButton, AppCompatButton negativeButton, AppCompatTextView titleText,
      AppCompatTextView messageText, AppCompatTextView detailText, Toolbar toolbar) {
    super(0, view, dataBindingComponent);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.detailText = detailText;
    this.toolbar = toolbar;
  }

  public abstract void setHandler(DataContextHolder handler);

  /** The same variable under the name the subclass sets it by. */
  public abstract void setDialogItem(DataContextHolder value);

  public abstract void setViewModel(ConfirmationDialogViewModel viewModel);

  /**
   * Inflates fragment_confirmation through the data-binding mapper, which builds the concrete
   * binding for its layout tag.
   */
  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The generic result type is inferred from this method's return type. If the mapper builds a
    // binding of another class for fragment_confirmation, the cast fails here with a
    // ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_confirmation, root, attachToRoot);
  }
}

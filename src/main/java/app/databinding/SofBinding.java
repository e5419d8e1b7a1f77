/*
 * Abstract data binding that keeps four text views (title, subtitle, detail, action) as final
 * fields set by the constructor. It declares a SofPrecisionListener handler and a SofViewModel as
 * fields, plus abstract setters, two of which take a SofDialogFragment, that concrete subclasses
 * implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.mystuff.sof.SofViewModel;
import app.model.sof.SofDialogFragment;
import app.model.sof.SofPrecisionListener;

public abstract class SofBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView detailText;

  public SofPrecisionListener handler;

  public final static int defaultId = 0;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  public SofViewModel viewModel;

  public SofBinding(Object dataBindingComponent, View view, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView detailText,
      AppCompatTextView actionText) {
    super(0, view, dataBindingComponent);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.actionText = actionText;
  }

  /**
   * Takes the same SofDialogFragment type as setPresenter below.
   */
  public abstract void setItem(SofDialogFragment item);

  /** The dialog that handles the clicks, under the name the subclass sets it by. */
  public abstract void setPresenter(SofDialogFragment presenter);

  public abstract void setViewModel(SofViewModel viewModel);
}

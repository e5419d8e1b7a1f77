/*
 * Abstract data binding with one AppCompatTextView and a ViewConfig variable. inflate loads
 * dialog_resend_invitations through DataBindingUtil. Zero observable fields are registered, so the
 * text reflects the model only as the subclass's setModel applies it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.groupfolder.ViewConfig;

public abstract class TextItemBinding extends ViewDataBinding {
  public static final int NONE;

  public ViewConfig model;

  @NonNull
  public final AppCompatTextView textView;

  static {
    NONE = 0;
  }

  public TextItemBinding(Object _bindingComponent, View _root, AppCompatTextView textView) {
    super(0, _root, _bindingComponent);
    this.textView = textView;
  }

  public abstract void setModel(ViewConfig model);

  /** Inflates the layout and returns its binding. */
  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_resend_invitations, root, attachToRoot);
  }
}

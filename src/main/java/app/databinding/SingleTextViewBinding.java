/*
 * Wraps a layout whose only view is an AppCompatTextView: bind casts the given root and uses it
 * both as the root and as textView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView textView;

    public SingleTextViewBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static SingleTextViewBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException with the message rootView even though
        // the parameter is annotated @NonNull. A root of another type fails the cast with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) rootView;
        return new SingleTextViewBinding(appCompatTextView, appCompatTextView);
    }

  @NonNull
  private final AppCompatTextView rootView;

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }
}

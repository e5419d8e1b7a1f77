/*
 * Holds the views of a scrolling form: a check box, a submit button, a frame container, an image,
 * an input field and a title. A ScrollView is given both as rootView and as the public scrollView
 * field, and getRoot returns rootView.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Stores each reference as given and performs no lookup or check, so the caller must pass the
   * views of the matching layout in this order.
   */
  public ScrollFormBinding(@NonNull ScrollView rootView, @NonNull AppCompatCheckBox checkBox,
      @NonNull AppCompatButton submitButton, @NonNull FrameLayout container,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatEditText inputField,
      @NonNull AppCompatTextView titleText, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
    this.checkBox = checkBox;
    this.submitButton = submitButton;
    this.container = container;
    this.imageView = imageView;
    this.inputField = inputField;
    this.titleText = titleText;
    this.scrollView = scrollView;
  }

    /**
     * Kept apart from the public scrollView field; only getRoot exposes it.
     */
    @NonNull
    private final ScrollView rootView;

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}

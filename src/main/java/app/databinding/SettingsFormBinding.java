package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holder for the views of a settings form layout; every field is final, non-null and assigned once
 * in the constructor.
 */
public final class SettingsFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatCheckBox optionCheckBox;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView addressText;

  /**
   * Declared as a plain View, so any view type may be passed as the divider.
   */
  @NonNull
  public final View divider;

  /**
   * The first argument becomes rootLayout. Most arguments are AppCompatTextView, so passing them
   * out of order compiles fine but puts text into the wrong views.
   */
  public SettingsFormBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatCheckBox optionCheckBox,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView noteText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView emailText,
      @NonNull AppCompatTextView dateText, @NonNull LinearLayout listLayout,
      @NonNull ScrollView scrollView, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView phoneText,
      @NonNull AppCompatTextView addressText, @NonNull View divider) {
    this.listLayout = listLayout;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.avatarImage = avatarImage;
    this.optionCheckBox = optionCheckBox;
    this.noteText = noteText;
    this.nameText = nameText;
    this.emailText = emailText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.divider = divider;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}

/*
 * Abstract data binding for a profile details screen that only holds view references: thirty
 * views, ranging from progress bars and text views to layouts and a toolbar. It declares no bound
 * variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ProfileDetailsBinding extends ViewDataBinding {
  public static final int version = 0;

  /**
   * One of four progress indicators, alongside uploadProgress, syncProgress and loadingSpinner,
   * each a separate view.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * statusText and hintText are the only TallatiaFontTextView fields; the other text fields are
   * AppCompatTextView, so methods of that custom class are reachable only through these two.
   */
  @NonNull
  public final TallatiaFontTextView statusText;

  @NonNull
  public final ProgressBar syncProgress;

  /**
   * Typed as plain View, so code using dividerOne, dividerTwo or separator can rely only on View
   * methods, whatever widget the layout uses.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView footerLabel;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final TallatiaFontTextView hintText;

  /**
   * actionButton is the only button field.
   */
  @NonNull
  public final TallatiaFontButton actionButton;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * contentLayout, headerLayout and footerLayout are the three ConstraintLayout containers.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments fill the fields one to one in declaration order. With long runs of AppCompatTextView
   * parameters, swapping two neighbours still compiles but binds a field to the wrong view, so
   * this list and the call site must stay in step.
   */
  public ProfileDetailsBinding(Object bindingComponent, View view, ProgressBar progressBar,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText,
      AppCompatTextView detailText, AppCompatTextView labelText, AppCompatImageView avatarImage,
      ProgressBar uploadProgress, TallatiaFontTextView statusText, ProgressBar syncProgress,
      View dividerOne, View dividerTwo, AppCompatTextView footerText, AppCompatTextView footerLabel,
      AppCompatTextView infoText, AppCompatTextView noteText, TallatiaFontTextView hintText,
      TallatiaFontButton actionButton, AppCompatTextView secondaryText, AppCompatImageView badgeImage,
      ProgressBar loadingSpinner, AppCompatTextView countText, ConstraintLayout contentLayout,
      View separator, AppCompatTextView summaryText, ConstraintLayout headerLayout,
      AppCompatTextView headerText, ConstraintLayout footerLayout, AppCompatImageView iconImage,
      MaterialToolbar toolbar) {
    super(0, view, bindingComponent);
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.labelText = labelText;
    this.avatarImage = avatarImage;
    this.uploadProgress = uploadProgress;
    this.statusText = statusText;
    this.syncProgress = syncProgress;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.footerText = footerText;
    this.footerLabel = footerLabel;
    this.infoText = infoText;
    this.noteText = noteText;
    this.hintText = hintText;
    this.actionButton = actionButton;
    this.secondaryText = secondaryText;
    this.badgeImage = badgeImage;
    this.loadingSpinner = loadingSpinner;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.separator = separator;
    this.summaryText = summaryText;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
  }
}

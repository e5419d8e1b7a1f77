/*
 * View binding that holds references to the thirteen views of an action dialog layout. Every
 * reference comes in through the constructor and is stored once, and nothing in this class
 * inflates or searches a view hierarchy. getRoot exposes the private rootView, while rootLayout,
 * contentLayout and the text and button views stay public final fields for direct access.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class DialogActionsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * rootView and rootLayout arrive as separate constructor arguments, so getRoot can return a
   * different view from the public rootLayout unless the caller passes the same view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TallatiaFontButton submitButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TallatiaFontTextView subtitleText;

  @NonNull
  public final TallatiaFontTextView messageText;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final TallatiaFontTextView hintText;

  @NonNull
  public final TallatiaFontTextView captionText;

  @NonNull
  public final TallatiaFontTextView detailText;

  @NonNull
  public final TallatiaFontTextView footerText;

  /**
   * Three ConstraintLayout, six TallatiaFontTextView and two AppCompatButton parameters share
   * types, so the compiler cannot catch a swapped argument; pass the views strictly in this order,
   * for example positiveButton before negativeButton.
   */
  public DialogActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TallatiaFontButton submitButton,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText,
      @NonNull TallatiaFontTextView subtitleText, @NonNull TallatiaFontTextView messageText,
      @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton,
      @NonNull TallatiaFontTextView hintText, @NonNull TallatiaFontTextView captionText,
      @NonNull TallatiaFontTextView detailText, @NonNull TallatiaFontTextView footerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.hintText = hintText;
    this.captionText = captionText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

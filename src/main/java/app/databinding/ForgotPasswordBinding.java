package app.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontButton;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * View holder for the forgot-password layout. Every field is final and set once in the
 * constructor.
 */
public final class ForgotPasswordBinding implements androidx.viewbinding.ViewBinding {


  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TallatiaFontEditText nameInput;

  /**
   * Held as a nested binding for the included layout rather than as a single view.
   */
  @NonNull
  public final RelativeTextBinding includedLayout;

  @NonNull
  public final TallatiaFontTextView titleText;

  @NonNull
  public final TallatiaFontTextView subtitleText;

  @NonNull
  public final TallatiaFontButton saveButton;

  @NonNull
  public final TallatiaFontTextView footerText;
  public ForgotPasswordBinding(@NonNull ScrollView rootView, @NonNull TallatiaFontEditText nameInput,
      @NonNull RelativeTextBinding includedLayout, @NonNull TallatiaFontTextView titleText,
      @NonNull TallatiaFontTextView subtitleText, @NonNull TallatiaFontButton saveButton,
        @NonNull TallatiaFontTextView footerText) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.includedLayout = includedLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.saveButton = saveButton;
    this.footerText = footerText;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}

/*
 * Holds the views of a scrollable dialog layout: a ScrollView root with a title, body text and
 * confirm button. All are assigned once in the constructor and exposed as public fields.
 */
package app.databinding;

import androidx.annotation.NonNull;

public final class ScrollDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final android.widget.ScrollView rootView;

  @NonNull
  public final com.tallatia.tallatia.common.customviews.TallatiaFontButton confirmButton;

  @NonNull
  public final com.tallatia.tallatia.common.customviews.TallatiaFontTextView bodyText;

  @NonNull
  public final com.tallatia.tallatia.common.customviews.TallatiaFontTextView titleText;

  /**
   * Parameter order is title, button, body. titleText and bodyText share a type, so swapping them
   * at a call site compiles but binds the wrong text view.
   */
  public ScrollDialogBinding(@NonNull android.widget.ScrollView rootView,
      @NonNull com.tallatia.tallatia.common.customviews.TallatiaFontTextView titleText,
      @NonNull com.tallatia.tallatia.common.customviews.TallatiaFontButton confirmButton,
      @NonNull com.tallatia.tallatia.common.customviews.TallatiaFontTextView bodyText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.bodyText = bodyText;
  }

  @NonNull
  @Override
  public android.widget.ScrollView getRoot() {
    return rootView;
  }
}

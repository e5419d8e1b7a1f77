package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import androidx.viewbinding.ViewBinding;

/**
 * View holder for a settings row with an icon, title, subtitle, helper text and toggle; it only
 * stores the views passed in, in the order given.
 */
public final class SwitchSettingsBinding implements ViewBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TallatiaFontTextView subtitleText;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TallatiaFontTextView helperText;

  @NonNull
  public final TallatiaFontTextView titleText;

  public SwitchSettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon,
      @NonNull TallatiaFontTextView titleText, @NonNull TallatiaFontTextView subtitleText,
      @NonNull SwitchCompat toggle, @NonNull TallatiaFontTextView helperText) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toggle = toggle;
    this.helperText = helperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}

/*
 * View binding for a settings row with an icon, a title, a subtitle, a switch and helper text
 * under a ConstraintLayout root. inflate creates the row from list_item_preference_switch and
 * delegates to bind, which finds each child by id and throws if one is missing. The constructor
 * only stores the views, and getRoot returns the root layout itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.tallatia.tallatia.R;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import androidx.viewbinding.ViewBinding;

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
    // The root layout is both the public rootLayout field and the view returned here.
    return rootLayout;
  }

    /** Inflates R.layout.list_item_preference_switch; attachToRoot adds the row to parent right away. */
    @NonNull
    public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating with the parent but without attaching gives the root layout parameters
        // generated from the parent. When attachToRoot is true, parent must be non-null, otherwise
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.list_item_preference_switch, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child view throws only after the row was
        // already added to parent.
        return bind(root);
    }

    /** Looks up the views of R.layout.list_item_preference_switch; a missing one throws with its id name. */
    @NonNull
    public static SwitchSettingsBinding bind(@NonNull View rootView) {
        // Every lookup follows the same pattern: a null result throws a NullPointerException
        // naming the resource id, so bind never returns a partial binding.
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.preference_switch_icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preference_switch_icon));
        }
        TallatiaFontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.preference_switch_title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preference_switch_title_text));
        }
        TallatiaFontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.preference_switch_subtitle_text);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preference_switch_subtitle_text));
        }
        SwitchCompat toggle = ViewBindings.findChildViewById(rootView, R.id.preference_switch_toggle);
        if (toggle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preference_switch_toggle));
        }
        TallatiaFontTextView helperText = ViewBindings.findChildViewById(rootView, R.id.preference_switch_helper_text);
        if (helperText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preference_switch_helper_text));
        }
        // The root must be a ConstraintLayout; any other type makes this cast throw a
        // ClassCastException.
        return new SwitchSettingsBinding((ConstraintLayout) rootView, icon, titleText, subtitleText, toggle, helperText);
    }
}

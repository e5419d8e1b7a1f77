/*
 * Wires the six view fields of a PreferenceListItemViewHolder to views under the row root, and
 * releases them on unbind.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import b6.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class PreferenceListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; it is null once unbind has run.
   */
  public PreferenceListItemViewHolder target;

  public PreferenceListItemViewHolder_ViewBinding(PreferenceListItemViewHolder target,
      View source) {
    this.target = target;

    // The name layout is found and cast to LinearLayout, the type whose click handler and
    // clickable flag the holder sets.
    target.linearLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_preference_item_name_layout, "field 'linearLayout'"), R.id.list_item_preference_item_name_layout, "field 'linearLayout'", LinearLayout.class);
    target.infoIcon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_info_icon, "field 'infoIcon'"), R.id.preference_info_icon, "field 'infoIcon'", ImageView.class);
    target.switchCompat = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_switch, "field 'switchCompat'"), R.id.preference_list_switch, "field 'switchCompat'", SwitchCompat.class);
    // Bound as a plain TextView to match the holder's field type, unlike the TallatiaFontTextView
    // fields of the other holders.
    target.descTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preferences_desc_text_view, "field 'descTextView'"), R.id.preferences_desc_text_view, "field 'descTextView'", TextView.class);
    // This single image view serves both setIcon and setDetails in the holder.
    target.imageView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.list_item_preference_item_switch_image_view, "field 'imageView'"), R.id.list_item_preference_item_switch_image_view, "field 'imageView'", ImageView.class);
    target.titleTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_name_text_view, "field 'titleTextView'"), R.id.preference_list_name_text_view, "field 'titleTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    PreferenceListItemViewHolder target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    target.linearLayout = null;
    target.infoIcon = null;
    target.switchCompat = null;
    target.descTextView = null;
    target.imageView = null;
    target.titleTextView = null;
  }
}

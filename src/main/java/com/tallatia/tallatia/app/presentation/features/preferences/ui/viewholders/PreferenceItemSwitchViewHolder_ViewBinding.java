/*
 * Fills the view fields of a PreferenceItemSwitchViewHolder from its inflated row, and clears them
 * again on unbind, following ButterKnife's Unbinder contract.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import b6.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public class PreferenceItemSwitchViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set to null on unbind, which is how a second unbind is detected.
   */
  public PreferenceItemSwitchViewHolder target;

  public PreferenceItemSwitchViewHolder_ViewBinding(PreferenceItemSwitchViewHolder target,
      View source) {
    this.target = target;

    // Each field gets the view with the matching id under source, cast to the field's type; the
    // quoted field name goes with the id into both helper calls.
    target.preferenceListNameTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_name_text_view, "field 'preferenceListNameTextView'"), R.id.preference_list_name_text_view, "field 'preferenceListNameTextView'", TallatiaFontTextView.class);
    target.preferenceListDetailsTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_details_text_view, "field 'preferenceListDetailsTextView'"), R.id.preference_list_details_text_view, "field 'preferenceListDetailsTextView'", TallatiaFontTextView.class);
    target.switchCompat = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_switch, "field 'switchCompat'"), R.id.preference_list_switch, "field 'switchCompat'", SwitchCompat.class);
    target.descTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preferences_desc_text_view, "field 'descTextView'"), R.id.preferences_desc_text_view, "field 'descTextView'", TallatiaFontTextView.class);
    target.infoIcon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_info_icon, "field 'infoIcon'"), R.id.preference_info_icon, "field 'infoIcon'", ImageView.class);
  }

  @Override
  public final void unbind() {
    PreferenceItemSwitchViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after this reference is gone.
    this.target = null;

    // Nulling the view fields drops the holder's references to the row's views after unbinding.
    target.preferenceListNameTextView = null;
    target.preferenceListDetailsTextView = null;
    target.switchCompat = null;
    target.descTextView = null;
    target.infoIcon = null;
  }
}

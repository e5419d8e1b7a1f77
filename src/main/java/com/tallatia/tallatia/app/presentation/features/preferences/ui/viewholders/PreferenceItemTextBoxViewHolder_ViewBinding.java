/*
 * Binds the four view fields of a PreferenceItemTextBoxViewHolder to views under the row's root
 * view, and nulls them when unbind is called.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import b6.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public class PreferenceItemTextBoxViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  public PreferenceItemTextBoxViewHolder target;

  public PreferenceItemTextBoxViewHolder_ViewBinding(PreferenceItemTextBoxViewHolder target,
      View source) {
    this.target = target;

    // Looks the view up by id under source, then casts it to the field's declared type; the field
    // name string is passed with the id to both helpers.
    target.preferenceListNameTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_name_text_view, "field 'preferenceListNameTextView'"), R.id.preference_list_name_text_view, "field 'preferenceListNameTextView'", TallatiaFontTextView.class);
    target.preferenceListDetailsTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_details_text_view, "field 'preferenceListDetailsTextView'"), R.id.preference_list_details_text_view, "field 'preferenceListDetailsTextView'", TallatiaFontTextView.class);
    target.preferencesDescriptionTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preferences_desc_text_view, "field 'preferencesDescriptionTextView'"), R.id.preferences_desc_text_view, "field 'preferencesDescriptionTextView'", TallatiaFontTextView.class);
    // The folder icon is looked up as an AppCompatImageView, the view whose background
    // setFolderColor reads.
    target.preferencesFolderSolidColorIcon = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_folder_solid_bg_color, "field 'preferencesFolderSolidColorIcon'"), R.id.preference_list_folder_solid_bg_color, "field 'preferencesFolderSolidColorIcon'", AppCompatImageView.class);
  }

  @Override
  public final void unbind() {
    PreferenceItemTextBoxViewHolder target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the holder.
    this.target = null;

    target.preferenceListNameTextView = null;
    target.preferenceListDetailsTextView = null;
    target.preferencesDescriptionTextView = null;
    target.preferencesFolderSolidColorIcon = null;
  }
}

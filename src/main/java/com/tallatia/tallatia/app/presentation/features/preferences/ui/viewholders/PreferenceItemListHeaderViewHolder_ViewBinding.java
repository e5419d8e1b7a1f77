/*
 * Binds all four views of PreferenceItemListHeaderViewHolder through `findRequiredView` and clears
 * them on unbind. The holder uses every field without null checks, so each id must be present in
 * the header layout.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;
import android.widget.ImageView;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public class PreferenceItemListHeaderViewHolder_ViewBinding implements Unbinder {

    public PreferenceItemListHeaderViewHolder target;

    public PreferenceItemListHeaderViewHolder_ViewBinding(PreferenceItemListHeaderViewHolder target, View source) {
        this.target = target;
        // Fields are bound in a different order from their declaration; each assignment is
        // independent, so the order has no effect.
        target.preferenceListNameTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_name_text_view, "field 'preferenceListNameTextView'"), R.id.preference_list_name_text_view, "field 'preferenceListNameTextView'", TallatiaFontTextView.class);
        target.preference_icon_image = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_icon, "field 'preference_icon_image'"), R.id.preference_list_icon, "field 'preference_icon_image'", ImageView.class);
        target.preferenceListDetailsTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_details_text_view, "field 'preferenceListDetailsTextView'"), R.id.preference_list_details_text_view, "field 'preferenceListDetailsTextView'", TallatiaFontTextView.class);
        target.preferencesDescriptionTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preferences_desc_text_view, "field 'preferencesDescriptionTextView'"), R.id.preferences_desc_text_view, "field 'preferencesDescriptionTextView'", TallatiaFontTextView.class);
    }

    /**
     * Single use: after the first call `target` is null, so a second call throws
     * IllegalStateException. All four fields are nulled together.
     */
    @Override
    public final void unbind() {
        PreferenceItemListHeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.preferenceListNameTextView = null;
        target.preference_icon_image = null;
        target.preferenceListDetailsTextView = null;
        target.preferencesDescriptionTextView = null;
    }
}

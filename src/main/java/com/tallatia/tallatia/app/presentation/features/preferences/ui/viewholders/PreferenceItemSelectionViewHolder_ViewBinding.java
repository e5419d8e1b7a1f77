/*
 * Binds PreferenceItemSelectionViewHolder's three text views with plain `findViewById` and clears
 * them on unbind. A view missing from the layout leaves its field null instead of failing. The
 * holder accepts this through its null checks, so one holder class can serve layouts that lack the
 * details or description view.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public class PreferenceItemSelectionViewHolder_ViewBinding implements Unbinder {

    public PreferenceItemSelectionViewHolder target;

    public PreferenceItemSelectionViewHolder_ViewBinding(PreferenceItemSelectionViewHolder target, View source) {
        this.target = target;
        int lookupMode = ViewBindingUtils.lookupMode;
        // A null from `findViewById` is still passed to `castView`, so the field may end up null.
        target.preferenceListNameTextView = ViewBindingUtils.castView(source.findViewById(R.id.preference_list_name_text_view), R.id.preference_list_name_text_view, "field 'preferenceListNameTextView'", TallatiaFontTextView.class);
        target.preferenceListDetailsTextView = ViewBindingUtils.castView(source.findViewById(R.id.preference_list_details_text_view), R.id.preference_list_details_text_view, "field 'preferenceListDetailsTextView'", TallatiaFontTextView.class);
        target.preferencesDescriptionTextView = ViewBindingUtils.castView(source.findViewById(R.id.preferences_desc_text_view), R.id.preferences_desc_text_view, "field 'preferencesDescriptionTextView'", TallatiaFontTextView.class);
    }

    /**
     * Single use: a second call finds `target` null and throws IllegalStateException. All three
     * fields are nulled, whether or not they were bound.
     */
    @Override
    public final void unbind() {
        PreferenceItemSelectionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.preferenceListNameTextView = null;
        target.preferenceListDetailsTextView = null;
        target.preferencesDescriptionTextView = null;
    }
}

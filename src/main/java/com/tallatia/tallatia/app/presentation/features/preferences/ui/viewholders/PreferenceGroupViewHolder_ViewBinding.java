/*
 * Binds PreferenceGroupViewHolder's name view through `findRequiredView` and clears it on unbind.
 * `setName` and `setIcon` use the field without null checks, so the id is expected in the layout.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.PreferenceTextView;

public class PreferenceGroupViewHolder_ViewBinding implements Unbinder {

    public PreferenceGroupViewHolder target;

    public PreferenceGroupViewHolder_ViewBinding( PreferenceGroupViewHolder target,  View source) {
        this.target = target;
        target.preferenceGroupNameTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_group_name_text_view, "field 'preferenceGroupNameTextView'"), R.id.preference_group_name_text_view, "field 'preferenceGroupNameTextView'", PreferenceTextView.class);
    }

    /**
     * Single use: a second call finds `target` null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
        PreferenceGroupViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.preferenceGroupNameTextView = null;
    }
}

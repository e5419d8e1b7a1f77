/*
 * Binds PreferenceGroupHeaderViewHolder's name and description views through `findRequiredView`
 * and clears them on unbind. Both holder methods use these fields without null checks, so both ids
 * are expected in the layout.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class PreferenceGroupHeaderViewHolder_ViewBinding implements Unbinder {

    public PreferenceGroupHeaderViewHolder target;

    public PreferenceGroupHeaderViewHolder_ViewBinding(PreferenceGroupHeaderViewHolder target, View source) {
        this.target = target;
        // Each lookup passes the field description, which the binding utilities can use when
        // reporting a failed find or cast.
        target.preferenceGroupNameTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_group_header_text_view, "field 'preferenceGroupNameTextView'"), R.id.preference_group_header_text_view, "field 'preferenceGroupNameTextView'", AppCompatTextView.class);
        target.preferenceGroupDescriptionTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_group_description, "field 'preferenceGroupDescriptionTextView'"), R.id.preference_group_description, "field 'preferenceGroupDescriptionTextView'", AppCompatTextView.class);
    }

    /**
     * Single use: after the first call `target` is null, so a second call throws
     * IllegalStateException, and both fields on the holder are nulled.
     */
    @Override
    public final void unbind() {
        PreferenceGroupHeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.preferenceGroupNameTextView = null;
        target.preferenceGroupDescriptionTextView = null;
    }
}

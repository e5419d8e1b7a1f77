/*
 * Binds PreferenceDomainListItemViewHolder's title view through `findRequiredView` and clears it
 * on unbind. The holder's `setTitle` has no null check, so this view is expected in the layout.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class PreferenceDomainListItemViewHolder_ViewBinding implements Unbinder {

    public PreferenceDomainListItemViewHolder target;

    public PreferenceDomainListItemViewHolder_ViewBinding(PreferenceDomainListItemViewHolder target, View source) {
        this.target = target;
        target.titleTextView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, R.id.preference_list_domain_text_view, "field 'titleTextView'"), R.id.preference_list_domain_text_view, "field 'titleTextView'", TextView.class);
    }

    /**
     * Single use: a second call finds `target` null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
        PreferenceDomainListItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTextView = null;
    }
}

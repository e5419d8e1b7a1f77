/*
 * Connects the domain-list fragment to its inflated view. The constructor looks up the recycler
 * view and toolbar by resource id and assigns them to the fragment; ButterKnife's required lookup
 * throws if either view is missing or has the wrong type.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class PreferenceDomainListScreenFragment_ViewBinding implements Unbinder {
    public PreferenceDomainListScreenFragment target;

    public PreferenceDomainListScreenFragment_ViewBinding(PreferenceDomainListScreenFragment target, View source) {
        this.target = target;

        target.stringListRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_preferences_multi_string_recycler_view, "field 'stringListRecyclerView'"), R.id.fragment_preferences_multi_string_recycler_view, "field 'stringListRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.fragment_account_settings_toolbar, "field 'toolbar'"), R.id.fragment_account_settings_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        // The target is read before it is cleared, so a second call to unbind finds null and
        // throws instead of silently doing nothing.
        PreferenceDomainListScreenFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.stringListRecyclerView = null;
        target.toolbar = null;
    }
}

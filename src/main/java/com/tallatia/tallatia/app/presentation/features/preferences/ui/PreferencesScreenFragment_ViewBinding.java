/*
 * Connects the preferences fragment to its inflated view. The constructor looks up the recycler
 * view and toolbar by resource id, and reads the dual-pane boolean from the resources of the
 * view's context. Unbinding throws on a second call and clears only the two view fields.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallatia.tallatia.R;

public class PreferencesScreenFragment_ViewBinding implements Unbinder {
    public PreferencesScreenFragment target;

    public PreferencesScreenFragment_ViewBinding(PreferencesScreenFragment target, View source) {
        this.target = target;

        target.preferencesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_preferences_recycler_view, "field 'preferencesRecyclerView'"), R.id.fragment_preferences_recycler_view, "field 'preferencesRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.my_info_toolbar, "field 'toolbar'"), R.id.my_info_toolbar, "field 'toolbar'", Toolbar.class);

        final android.content.Context context = source.getContext();

        final android.content.res.Resources resources = context.getResources();

        // Taken from the source view's context, so it follows the resource qualifiers of the
        // configuration at bind time.
        target.isDualPane = resources.getBoolean(R.bool.is_dual_pane_view);
    }

    @Override
    public final void unbind() {
        // Copied to a local before the field is cleared, so a repeated call sees null and throws.
        PreferencesScreenFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.preferencesRecyclerView = null;
        target.toolbar = null;
    }
}

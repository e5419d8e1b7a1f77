/*
 * Fills and clears ReactionsSummaryDialogFragment's toolbar, recyclerView and progress fields: the
 * constructor looks each id up in the given view with findRequiredView and casts it with castView,
 * and unbind nulls the three fields.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.summary.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBindingUtils;

import butterknife.Unbinder;

import com.tallatia.tallatia.R;

public class ReactionsSummaryDialogFragment_ViewBinding implements Unbinder {
    public ReactionsSummaryDialogFragment target;

    public ReactionsSummaryDialogFragment_ViewBinding(ReactionsSummaryDialogFragment reactionsSummaryDialogFragment, View view) {
        this.target = reactionsSummaryDialogFragment;
        // Each lookup is paired with the field's description and the exact class the field is
        // declared as.
        reactionsSummaryDialogFragment.toolbar = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.reactions_user_dialog_toolbar, "field 'toolbar'"), R.id.reactions_user_dialog_toolbar, "field 'toolbar'", Toolbar.class);
        reactionsSummaryDialogFragment.recyclerView = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.reactions_users_dialog_recycler_view, "field 'recyclerView'"), R.id.reactions_users_dialog_recycler_view, "field 'recyclerView'", RecyclerView.class);
        reactionsSummaryDialogFragment.progress = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, R.id.reactions_users_dialog_progress, "field 'progress'"), R.id.reactions_users_dialog_progress, "field 'progress'", ProgressBar.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        ReactionsSummaryDialogFragment reactionsSummaryDialogFragment = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (reactionsSummaryDialogFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Resetting target before the fields makes any later unbind fail fast, even though the
        // fields are cleared through the local copy.
        this.target = null;
        reactionsSummaryDialogFragment.toolbar = null;
        reactionsSummaryDialogFragment.recyclerView = null;
        reactionsSummaryDialogFragment.progress = null;
    }
}

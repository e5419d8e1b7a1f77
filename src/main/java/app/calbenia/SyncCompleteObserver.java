/*
 * Ignores the value and refreshes the sync screen. It hides the progress bar, rebinds every list
 * row through notifyDataSetChanged, then invalidates the fragment binding so all of its
 * expressions are evaluated again.
 */
package app.calbenia;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.adapters.SyncToRollAdapter;

public final class SyncCompleteObserver implements Observer {
    public final SyncToRollFragment fragment;
    public final SyncToRollAdapter adapter;

    public SyncCompleteObserver(SyncToRollFragment syncToRollFragment, SyncToRollAdapter syncToRollAdapter) {
        this.fragment = syncToRollFragment;
        this.adapter = syncToRollAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        fragment.getBinding().progressBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        fragment.getBinding().invalidateAll();
    }
}

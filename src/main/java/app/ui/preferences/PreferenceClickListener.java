/*
 * Updates the adapter's state.names set as rows report keys, without adding duplicates, and does
 * nothing when names is null.
 */
package app.ui.preferences;

import app.ui.preferences2.SwitchViewHolder;

public final class PreferenceClickListener implements SwitchViewHolder.SwitchListener {

    public final PreferenceAdapter adapter;

    public PreferenceClickListener(final PreferenceAdapter adapter) {
        this.adapter = adapter;
    }

    /** Keeps the row's description open when the list rebinds (PreferenceAdapter reads state.names). */
    @Override
    public void addItem(final String key) {
        if (adapter.state.names != null && !adapter.state.names.contains(key)) {
            adapter.state.names.add(key);
        }
    }

    @Override
    public void removeItem(final String key) {
        // Removing a key that is absent leaves the list unchanged, so repeated calls are harmless.
        if (adapter.state.names != null) {
            adapter.state.names.remove(key);
        }
    }
}

package app.ui.preferences;

import app.ui.preferences2.SwitchViewHolder;

/**
 * Switch listener for rows created by PreferenceAdapter; it keeps a reference to that adapter.
 */
public final class PreferenceClickListener implements SwitchViewHolder.SwitchListener {

    public final PreferenceAdapter adapter;

    public PreferenceClickListener(final PreferenceAdapter adapter) {
        this.adapter = adapter;
    }
}

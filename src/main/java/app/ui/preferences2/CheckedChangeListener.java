/*
 * Keeps a multi-value preference list in step with a switch row. When a row tagged with an
 * EnumeratedValuesItem is toggled, the adapter's current preference value is normalised to a list,
 * the tag's value is added or removed, and the fragment's presenter saves the selection. The
 * holder's listener is expected to be a PreferenceClickListener whose adapter's listener is a
 * PreferenceListFragment.
 */
package app.ui.preferences2;

import android.view.View;
import android.widget.CompoundButton;

import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.google.gson.internal.LinkedTreeMap;

import app.preferences.PreferenceListFragment;
import app.presentation.subscribers.PreferenceDomainState;
import app.ui.preferences.PreferenceAdapter;
import app.ui.preferences.PreferenceClickListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final SwitchViewHolder holder;

    public CheckedChangeListener(SwitchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Nothing happens until a SwitchListener is set on the holder.
        if (holder.listener != null) {
            View view = holder.itemView;
            // Only rows tagged with an EnumeratedValuesItem are handled; any other tag, or none,
            // is ignored.
            if (view.getTag() != null && view.getTag() instanceof EnumeratedValuesItem) {
                EnumeratedValuesItem tag = (EnumeratedValuesItem) view.getTag();
                // Throws ClassCastException if the holder's listener is not a
                // PreferenceClickListener.
                PreferenceAdapter adapter = ((PreferenceClickListener) holder.listener).adapter;
                PreferenceDomainState state = adapter.state;
                // a value parsed as a map keeps its list under "values"
                if (state.mode.getValue() instanceof LinkedTreeMap) {
                    PreferenceItem item = state.mode;
                    // The map is replaced by its "values" entry so the list step below can act on
                    // it. If that key is absent, the value becomes null and the list step is
                    // skipped.
                    item.setValue(((LinkedTreeMap) item.getValue()).get("values"));
                }
                // Example: with a list ["a", "B"], unchecking tag "b" removes "B"
                // (case-insensitive, first match only), while checking "c" appends it without
                // looking for an existing "c". A non-String element throws ClassCastException. The
                // selection is saved whenever the tag matched, even when the value is neither a
                // map nor a list.
                if (state.mode.getValue() instanceof ArrayList) {
                    if (!isChecked) {
                        Iterator iterator = ((ArrayList) state.mode.getValue()).iterator();
                        while (iterator.hasNext()) {
                            if (((String) iterator.next()).equalsIgnoreCase(tag.getValue())) {
                                iterator.remove();
                                break;
                            }
                        }
                    } else {
                        ((ArrayList) state.mode.getValue()).add(tag.getValue());
                    }
                }
                ((PreferenceListFragment) adapter.listener).presenter.saveSelection(tag);
            }
        }
    }

}

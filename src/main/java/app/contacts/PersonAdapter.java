/*
 * Shows contact suggestions as name and email rows and filters them by prefix as the user types.
 * On its first run with a non-null constraint the filter snapshots the shown list into allPersons
 * and from then on filters only from that snapshot, so narrowing results never loses people.
 * publishResults swaps in the new persons list, which getCount, getItem and getView all read. The
 * lock guards the copies of allPersons, since performFiltering runs on the Filter's worker thread.
 */
package app.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SelectableOption;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

public final class PersonAdapter extends ArrayAdapter {

    /**
     * Guards creating and copying allPersons; each copy is taken inside the lock and then scanned
     * outside it.
     */
    public final Object lock = new Object();

    /**
     * Unfiltered snapshot, null until the first non-null constraint is filtered.
     */
    public List<SelectableOption> allPersons;
    /**
     * The list currently shown; starts as the recipients passed in and is replaced by each
     * published non-null result.
     */
    public List<SelectableOption> persons;
    public PersonFilter filter;

    /**
     * The recipients list goes both to ArrayAdapter and into persons, but this class's overrides
     * read only persons.
     */
    public PersonAdapter(@NonNull Context context, @NonNull ArrayList recipients) {
        super(context, R.layout.person_layout, recipients);
        persons = recipients;
    }

    @Override
    public int getCount() {
        return persons == null ? 0 : persons.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused for every later call.
        if (filter == null) {
            filter = new PersonFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A row is inflated only when no recycled convertView is offered, so each branch below
        // must reset the state it changes.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_layout, parent, false);
        }
        SelectableOption item = persons.get(position);
        if (item != null) {
            View root = convertView;
            TextView name = (TextView) root.findViewById(R.id.name);
            TextView email = (TextView) root.findViewById(R.id.email);
            String keyMyName = item.key;
            // The name view is hidden for a blank key and made visible otherwise, since a recycled
            // row may still be hidden from an earlier item.
            if(AppUtils.isBlank(keyMyName)) {
                name.setVisibility(View.GONE);
            } else {
                name.setVisibility(View.VISIBLE);
                name.setText(keyMyName);
            }
            // Selected entries show the bare label; others show it through the
            // label_username_representation format string.
            if(item.selected) {
                email.setText(item.label);
            } else {
                String usernameFormat = email.getContext().getResources().getString(R.string.label_username_representation, item.label);
                email.setText(usernameFormat);
            }
        }
        return convertView;
    }

    public final class PersonFilter extends Filter {

        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();
            // A null constraint gives results with null values and count 0, so publishResults
            // keeps the current list and invalidates the data set.
            if (constraint == null) {
                return results;
            }

            // No result has been published before this first copy, so the snapshot is the
            // constructor's recipients list.
            if (allPersons == null) { // keep a copy of the unfiltered list
                synchronized (lock) {
                    allPersons = new ArrayList<>(persons);
                }
            }

            // A blank constraint returns every person in the snapshot, as a fresh copy so the
            // published list and allPersons stay separate lists.
            if (AppUtils.isBlank(constraint.toString())) {
                ArrayList<SelectableOption> values;
                synchronized (lock) {
                    values = new ArrayList<>(allPersons);
                }
                results.values = values;
                results.count = values.size();
            } else {
                // Matching ignores case: the prefix and each key and label are all lower-cased.
                String prefix = constraint.toString().toLowerCase();
                // strip leading '@' characters
                final int len = prefix.length();
                int unaffectedIndex = 0;
                while (unaffectedIndex < len) {
                    if (prefix.charAt(unaffectedIndex) != '@') {
                        break;
                    }
                    unaffectedIndex++;
                }
                // For example "@@ann" becomes "ann"; a prefix made only of '@' becomes empty, and
                // then every person matches, since any string starts with an empty one.
                if(unaffectedIndex > 0) {
                    prefix = prefix.substring(unaffectedIndex, len);
                }

                ArrayList<SelectableOption> origin;
                synchronized (lock) {
                    origin = new ArrayList<>(allPersons);
                }
                final int count = origin.size();
                ArrayList<SelectableOption> hits = new ArrayList<>();
                // The label is tested only when the key fails, so a person matching on both is
                // added once.
                for (int i = 0; i < count; i++) {
                    SelectableOption person = origin.get(i);
                    // A null key is matched as a blank key; a person with a null label throws here.
                    String personKey = person.key == null ? "" : person.key.toLowerCase();
                    String personEmail = person.label.toLowerCase();
                    if (personKey.startsWith(prefix)) {
                        hits.add(person);
                    } else if (personEmail.startsWith(prefix)) {
                        hits.add(person);
                    }
                }
                results.values = hits;
                results.count = hits.size();
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Null values, as from a null constraint, keep the current list instead of clearing
            // it.
            if (results.values != null) {
                persons = (List<SelectableOption>) results.values;
            }
            // With no hits, for example "zz" matching nobody, persons already holds the empty hit
            // list and the adapter signals invalidation rather than a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}

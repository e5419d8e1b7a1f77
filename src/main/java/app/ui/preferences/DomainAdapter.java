/*
 * Shows a list of domain rows whose count and per-row content come entirely from the supplied
 * ListView source. The adapter keeps no list of its own: RecyclerView asks it for a count and for
 * bindings, and it hands both requests on to the source.
 */
package app.ui.preferences;

import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import app.common.callbacks.ListView;
import app.databinding.TextPairBinding2;
import app.shortcuts.ShortcutViewUtils;
import app.ui.preferences2.SwipeDeleteViewHolder;

public final class DomainAdapter extends RecyclerView.Adapter {

    public final ListView source;

    public DomainAdapter(final ListView source) {
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return source.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder below is the only place holders are made, and
        // it always returns a SwipeDeleteViewHolder.
        final SwipeDeleteViewHolder viewHolder = (SwipeDeleteViewHolder) holder;

        source.bindViewHolder(viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_domain, parent, false);
        final TextPairBinding2 binding = TextPairBinding2.bind(view);

        // The holder is given the same source, so the rows and the adapter both talk to one
        // ListView.
        return new SwipeDeleteViewHolder(binding, source);
    }
}

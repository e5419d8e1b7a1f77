/*
 * Lists enumerated choices from BlockedSitesState, optionally followed by one HTML description row
 * that shows state.title. getItemCount adds the extra row only when the title is not blank, and
 * getItemViewType marks the position just past the last choice as that row. onCreateViewHolder and
 * onBindViewHolder then switch on the same two view types. The choice whose key matches
 * state.description, ignoring case, is bound as the chosen one.
 */
package app.ui.preferences;

import android.view.ViewGroup;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import app.common.callbacks.ItemCallback;
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import app.databinding.AvatarHeaderBinding;
import app.databinding.PreferenceGroupDescriptionBinding;
import app.presentation.subscribers.BlockedSitesState;
import app.shortcuts.ShortcutViewUtils;
import app.ui.preferences2.BaseViewHolder;
import app.ui.preferences2.BindingViewHolder;
import app.ui.preferences2.SelectableTagViewHolder;
import util.AppUtils;

public final class EnumChooserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BlockedSitesState state;
    public EnumChooserListener listener;

    public EnumChooserAdapter(final BlockedSitesState state) {
        this.state = state;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView never calls getItemViewType, which reads
        // the list size without a null check.
        if (state.blockedsites == null) {
            return 0;
        }

        // Example: 3 choices and a non-blank title give a count of 4, and position 3 becomes the
        // description row.
        if (AppUtils.isNotBlank(state.title)) {
            return state.blockedsites.size() + 1;
        }
        return state.blockedsites.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Type 2 is only ever reached when the title row exists. With a blank title the count
        // equals the list size, so no position equals it and every row is type 1.
        return position == state.blockedsites.size() ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 1: {
                final ItemCallback itemHolder = (ItemCallback) holder;
                final EnumeratedValuesItem item = state.blockedsites.get(position);
                itemHolder.onItemSelected(item);
                itemHolder.onNameChanged(item.getPrettyName());

                // A blank state.description means no row is chosen, so every row goes through
                // onDismiss. Every other row is also dismissed explicitly, so a recycled holder
                // does not keep an earlier chosen state.
                if (AppUtils.isNotBlank(state.description) && item.getKey().equalsIgnoreCase(state.description)) {
                    itemHolder.onClick();
                } else {
                    itemHolder.onDismiss();
                }
                break;
            }
            case 2: {
                final BindingViewHolder itemHolder = (BindingViewHolder) holder;
                // The title is parsed as HTML, so any markup in it is rendered rather than shown
                // as text.
                itemHolder.binding.summaryText.setText(Html.fromHtml(state.title));
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 1: {
                final View view = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_enum, parent, false);
                final AvatarHeaderBinding binding = AvatarHeaderBinding.bind(view);
                final SelectableTagViewHolder holder = new SelectableTagViewHolder(binding);
                holder.listener = v -> {

                };
                return holder;
            }
            case 2: {
                final PreferenceGroupDescriptionBinding binding =
                        PreferenceGroupDescriptionBinding.inflate(LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
                return new BindingViewHolder(binding);
            }
        }

        // This fallback runs only for a viewType other than 1 or 2, which getItemViewType here
        // never returns.
        final View view = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_preference_empty, parent, false);
        return new BaseViewHolder(view);
    }

    public interface EnumChooserListener {
    }
}

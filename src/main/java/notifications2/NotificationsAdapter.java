/*
 * Adapter for a notification list in which every row is a NotificationViewHolder. Binding and the
 * row count come from the presenter, which must be set before the list asks for either.
 */
package notifications2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.shortcuts.ShortcutViewUtils;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationViewHolder;

import org.jetbrains.annotations.NotNull;

import callout2.BlockedSitesView;

import app.databinding.TimerItemBinding;

public final class NotificationsAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount and onBindViewHolder dereference this field, so a null presenter throws as soon
     * as the list queries the adapter.
     */
    public BlockedSitesView presenter;

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
        // inflate the layout
        ViewGroup view = (ViewGroup) ShortcutViewUtils.inflateItem(viewGroup, R.layout.list_item_notification, viewGroup, false);
        // The inflated root must be a ViewGroup for the cast above, and it is bound as a
        // TimerItemBinding.
        TimerItemBinding binding = TimerItemBinding.bind(view);

        //create viewholder
        NotificationViewHolder notiHolder = new NotificationViewHolder(binding);
        // Each holder gets its own actions object pointing back to this adapter.
        notiHolder.itemActions = new NotificationClickAdapterListener(this);

        return notiHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder vh, int position) {
        // The cast holds because onCreateViewHolder builds only NotificationViewHolder instances.
        NotificationViewHolder holder = (NotificationViewHolder) vh;
        // The presenter fills the row from its data at this position.
        presenter.onEntrySelected(holder, position);
    }


    @Override
    public int getItemCount() {
        // The row count is whatever the presenter's getSelectedCount returns, so the list shows
        // only that many rows.
        return presenter.getSelectedCount();
    }
}

/*
 * Shows slideshow rows whose count and content come from the RollSyncView presenter. The presenter
 * field must be set before RecyclerView first asks for a count, because getItemCount dereferences
 * it. A bind with no payload loads the page, while a payload-carrying bind only updates the
 * selection.
 */
package app.ui.ssitems;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import app.shortcuts.ShortcutViewUtils;
import app.slideshow.SlideViewHolder;
import app.ui.rolls.RollSyncSettingsView;
import app.ui.rolls.RollSyncView;

import java.util.List;

public final class SsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RollSyncView presenter;

    @Override
    public int getItemCount() {
        return presenter.getSelectedCount();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final RollSyncSettingsView.ItemView holder0 = (RollSyncSettingsView.ItemView) holder;
        // Only the holder is passed; the presenter works out what to show without the position.
        presenter.loadCurrentPage(holder0);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull final List<Object> payloads) {
        // An empty payload list means a full rebind, so it falls through to the two-argument
        // overload. Any payload, whatever its contents, takes the lighter selectCurrentPage path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            final RollSyncSettingsView.ItemView holder0 = (RollSyncSettingsView.ItemView) holder;

            presenter.selectCurrentPage(holder0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = ShortcutViewUtils.inflateItem(parent, R.layout.list_item_ss, parent, false);

        // The presenter passed here is whatever the field holds at creation time.
        return new SlideViewHolder(view, presenter);
    }
}

/*
 * A selectable option row for an enum chooser. The adapter calls onItemSelected to tag the row
 * with its value, and onClick and onDismiss to show or hide the selection marker. A click reads
 * that tag, refreshes the row that held the old selection, stores the new value in the adapter's
 * BlockedSitesState, marks this row, tells the chooser fragment's presenter, and finally notifies
 * the holder's own Listener.
 */
package app.ui.preferences2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.presentation.base.TaggedClickListener;

import app.common.callbacks.ItemCallback;
import app.presentation.subscribers.BlockedSitesState;
import app.ui.preferences.EnumChooserAdapter;
import app.preferences.EnumChooserFragment;

import app.databinding.AvatarHeaderBinding;

public final class SelectableTagViewHolder extends RecyclerView.ViewHolder implements ItemCallback {

    public interface Listener{
        /** Told after a row's value was selected. */
        void onClick(View view);
    }

    /**
     * Must be set by the owner; clicks are ignored while it is null.
     */
    public Listener listener;
    public final AvatarHeaderBinding binding;

    public SelectableTagViewHolder(AvatarHeaderBinding binding) {
        super(binding.getRoot());
        itemView.setOnClickListener(new TaggedClickListener<EnumeratedValuesItem>(EnumeratedValuesItem.class) {
            @Override
            public void onTagClick(EnumeratedValuesItem tag) {
                // A row with no tag, or a holder with no Listener, does nothing on click.
                if (tag != null && listener != null) {
                    // The adapter bound to this holder must be an EnumChooserAdapter, otherwise
                    // ClassCastException.
                    EnumChooserAdapter adapter = (EnumChooserAdapter) getBindingAdapter();
                    BlockedSitesState state = adapter.state;
                    // find the row of the previously selected value so it can be refreshed
                    int previousIndex = -1;
                    // Example: values ["Daily", "Weekly"] with description "weekly" give
                    // previousIndex 1 (case-insensitive), so row 1 is redrawn. With no match,
                    // previousIndex stays -1 and nothing is redrawn.
                    for (int i = 0; i < state.blockedsites.size(); i++) {
                        if (state.blockedsites.get(i).getValue().equalsIgnoreCase(state.description)) {
                            previousIndex = i;
                            break;
                        }
                    }
                    // The index is also checked against the adapter's count, so a state list
                    // longer than the adapter cannot trigger a notify for a row that does not
                    // exist.
                    if (previousIndex > -1 && previousIndex < adapter.getItemCount()) {
                        adapter.notifyItemChanged(previousIndex);
                    }
                    // The new value is stored before the marker shows, so the refreshed old row no
                    // longer matches the selection.
                    state.description = tag.getValue();
                    // Shows this row's marker at once instead of waiting for a rebind.
                    SelectableTagViewHolder.this.onClick();
                    EnumChooserAdapter.EnumChooserListener valueListener = adapter.listener;
                    // The presenter is reached only when the adapter has a listener, which must
                    // then be an EnumChooserFragment.
                    if (valueListener != null) {
                        ((EnumChooserFragment) valueListener).presenter.showShareTarget(tag);
                    }
                    // The holder's own Listener is told last, after the state and presenter are
                    // updated.
                    listener.onClick(itemView);
                }
            }
        });
        this.binding = binding;
    }

    /**
     * Shows the selection marker where the layout has an avatar view.
     */
    @Override
    public void onClick() {
        if(binding.avatar != null) {
            binding.avatar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the marker; the null check covers layouts without an avatar.
     */
    @Override
    public void onDismiss() {
        if(binding.avatar != null) {
            binding.avatar.setVisibility(View.GONE);
        }
    }



    /**
     * The click handler reads this tag, so it must be set before the row can be clicked.
     */
    @Override
    public void onItemSelected(EnumeratedValuesItem item) {
        itemView.setTag(item);
    }

    /**
     * Sets the row's label where the layout has a name view.
     */
    @Override
    public void onNameChanged(String name) {

        if(binding.nameText != null) {
            binding.nameText.setText(name);
        }

    }



}

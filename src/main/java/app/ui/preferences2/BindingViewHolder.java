/*
 * Holds a preference group description binding and adds no behaviour of its own.
 */
package app.ui.preferences2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.callbacks.CollectionView;

import app.databinding.PreferenceGroupDescriptionBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder implements CollectionView.SelectionEvent {

    public final PreferenceGroupDescriptionBinding binding;

    public BindingViewHolder(@NonNull PreferenceGroupDescriptionBinding binding) {
        // The row view is binding.titleText, not a layout root, so RecyclerView places and
        // recycles only that view.
        super(binding.titleText);
        this.binding = binding;
    }

}

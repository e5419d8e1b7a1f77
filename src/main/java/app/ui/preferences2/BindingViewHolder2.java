/*
 * Holds a LinearTextBinding2 whose root view becomes the row; it only exposes the binding and
 * marks the holder as a CollectionView.ItemClickEvent.
 */
package app.ui.preferences2;

import androidx.recyclerview.widget.RecyclerView;

import app.common.callbacks.CollectionView;

import app.databinding.LinearTextBinding2;

public final class BindingViewHolder2 extends RecyclerView.ViewHolder implements CollectionView.ItemClickEvent {

    public final LinearTextBinding2 binding;

    public BindingViewHolder2(LinearTextBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}

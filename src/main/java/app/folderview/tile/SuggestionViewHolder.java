/*
 * Wraps a FolderItemBinding4 as a recycler view holder; the constructor hands the binding its item
 * model and display options once and can override the root view's width.
 */
package app.folderview.tile;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;

import app.cards.ItemTouchListener;

import app.databinding.FolderItemBinding4;

public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public final FolderItemBinding4 binding;

    public SuggestionViewHolder(@NonNull final FolderItemBinding4 binding, @NonNull final ItemTouchListener displayOptions, @NonNull final SuggestionsViewModel itemModel, final int width) {
        super(binding.root);
        this.binding = binding;
        // Zero or a negative width keeps the inflated width; a positive value such as 240 is
        // written into the existing layout params.
        if (width > 0) {
            binding.root.getLayoutParams().width = width;
        }
        binding.setItemModel(itemModel);
        binding.setDisplayOptions(displayOptions);
    }
}

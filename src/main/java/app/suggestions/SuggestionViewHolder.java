/*
 * Holds one data-bound RecyclerView row and connects its binding to the shared
 * SuggestionsViewModel. In a staggered grid, the row is set to span the full width.
 */
package app.suggestions;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.presentation.features.suggestions.ui.SuggestionsViewModel;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;
import app.databinding.SuggestionsBinding3;

public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public final SuggestionsBinding3 binding;

    public SuggestionViewHolder(@NonNull SuggestionsBinding3 binding, @NonNull SuggestionsViewModel viewModel) {
        super(binding.getRoot());
        View viewToFill = binding.getRoot();
        // In a staggered grid this row spans all columns.
        if (viewToFill.getLayoutParams() instanceof TallatiaStaggeredGridLayoutManager.LayoutParams) {
            TallatiaStaggeredGridLayoutManager.LayoutParams lp = (TallatiaStaggeredGridLayoutManager.LayoutParams) (viewToFill.getLayoutParams());
            lp.fullSpan = true;
        }

        // The view model is set on the binding once, here in the constructor, rather than on each
        // bind.
        this.binding = binding;
        this.binding.setViewModel(viewModel);
    }
}

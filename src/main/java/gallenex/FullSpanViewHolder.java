/*
 * Wraps a GalleNexBinding root as a RecyclerView row and, when that root already carries
 * TallatiaStaggeredGridLayoutManager layout params, marks them full-span so the row covers every
 * column.
 */
package gallenex;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.common.layoutmanager.TallatiaStaggeredGridLayoutManager;

import app.databinding.GalleNexBinding;

/**
 * ViewHolder whose item spans the full width of the staggered grid.
 */
public final class FullSpanViewHolder extends RecyclerView.ViewHolder {
    public final GalleNexBinding binding;
    public final GalleNexViewModel viewModel;

    public FullSpanViewHolder(@NonNull GalleNexBinding binding, @NonNull GalleNexViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        final View itemView = binding.getRoot();
        // Views whose params are null or of another type fail this check and keep their
        // single-column span.
        if (itemView.getLayoutParams() instanceof TallatiaStaggeredGridLayoutManager.LayoutParams) {
            ((TallatiaStaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).fullSpan = true;
        }
    }
}

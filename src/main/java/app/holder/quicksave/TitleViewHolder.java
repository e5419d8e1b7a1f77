package app.holder.quicksave;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding;
import folderview2.FolderBrowserView;
import folderview2.FolderView;

/**
 * The quick-save content overview row ("You are saving ..."): the presenter fills its icon, text
 * and frame height in showSortOptions.
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder implements FolderBrowserView.SortMarker {

    @NonNull
    public final CardItemBinding binding;

    @NonNull
    public final FolderView presenter;

    public TitleViewHolder(@NonNull CardItemBinding binding, @NonNull FolderView presenter) {
        super(binding.getRoot());
        this.binding = binding;
        this.presenter = presenter;
    }
}

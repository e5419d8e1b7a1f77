package app.holder.quicksave;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProgressLayoutBinding;
import folderview2.FolderBrowserView;
import folderview2.FolderView;

/**
 * The quick-save "Save to" folder options header: the presenter shows its progress bar until the
 * folders are loaded (bindItem).
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder implements FolderBrowserView.SelectionMarker {

    @NonNull
    public final ProgressLayoutBinding binding;

    @NonNull
    public final FolderView presenter;

    public ImageViewHolder(@NonNull ProgressLayoutBinding binding, @NonNull FolderView presenter) {
        super(binding.getRoot());
        this.binding = binding;
        this.presenter = presenter;
    }
}

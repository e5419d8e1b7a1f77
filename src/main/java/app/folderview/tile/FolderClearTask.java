/*
 * When the observed work completes, empties the item list of the FolderViewFragment reached
 * through the decoration's listener and then calls T() on that fragment's recycler view; a failure
 * changes nothing.
 */
package app.folderview.tile;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.mystuff.fragments.folderview.FavoriteFolderListMapper;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import observers.CompletionObserver;

public final class FolderClearTask extends CompletionObserver {
    public final FolderHighlightDecoration decoration;

    public FolderClearTask(final FolderHighlightDecoration highlightDecoration) {
        this.decoration = highlightDecoration;
    }

    @Override
    public final void onComplete() {
        final FolderHighlightDecoration.ClickListener listener = this.decoration.listener;
        // With no listener set there is no fragment to reach, so completion does nothing.
        if (listener != null) {
            // Precondition: the listener must be a FavoriteFolderListMapper, otherwise this cast
            // throws ClassCastException.
            final FavoriteFolderListMapper favoriteFolderListMapper = (FavoriteFolderListMapper) listener;
            final FolderViewFragment folderViewFragment = favoriteFolderListMapper.fragment;
            folderViewFragment.viewModel.items.clear();
            final RecyclerView recyclerView = folderViewFragment.binding2.recyclerView;
            if (recyclerView != null) {
                recyclerView.T();
            }
        }
    }

    @Override
    public final void onError(final Throwable t) {
    }
}

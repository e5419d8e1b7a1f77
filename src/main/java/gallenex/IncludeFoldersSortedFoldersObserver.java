package gallenex;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import java.util.List;
import selbevik.IncludeFoldersAdapter;

/**
 * Reacts to IncludeFoldersAdapter's sortedFolders events: the kind 14 branch of the
 * merged ObserverDispatcher, split out so the observer is typed to the one screen it serves.
 */
public final class IncludeFoldersSortedFoldersObserver implements Observer {
    public final IncludeFoldersAdapter target;

    public IncludeFoldersSortedFoldersObserver(IncludeFoldersAdapter target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // hands the new list to the adapter's differ
        ListAdapter adapter = (IncludeFoldersAdapter) target;
        List list = (List) value;
        // The adapter's differ compares the lists off the main thread and dispatches the
        // row changes; passing the same list instance again does nothing.
        adapter.submitList(list);
    }
}

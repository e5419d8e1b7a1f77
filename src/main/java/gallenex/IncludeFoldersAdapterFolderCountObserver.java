package gallenex;

import androidx.lifecycle.Observer;
import selbevik.IncludeFoldersAdapter;

/**
 * Reacts to IncludeFoldersAdapter's folderCount events: the kind 8 branch of the
 * merged DispatchObserver, split out so the observer is typed to the one screen it serves.
 */
public final class IncludeFoldersAdapterFolderCountObserver implements Observer {
    public final IncludeFoldersAdapter target;

    public IncludeFoldersAdapterFolderCountObserver(IncludeFoldersAdapter target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj1 = this.target;
        ((IncludeFoldersAdapter) obj1).notifyDataSetChanged();
    }
}

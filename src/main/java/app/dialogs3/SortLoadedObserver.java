package app.dialogs3;

import androidx.lifecycle.Observer;

/**
 * Reacts to SortDialog's sortLoaded events: the default branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class SortLoadedObserver implements Observer {
    public final SortDialog target;

    public SortLoadedObserver(SortDialog target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        SortDialog dialog = (SortDialog)target;
        dialog.applySort();
    }
}

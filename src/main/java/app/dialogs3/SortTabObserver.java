package app.dialogs3;

import androidx.lifecycle.Observer;

/**
 * Reacts to SortDialog's sortTab events: the default branch of the
 * merged FragmentObserver, split out so the observer is typed to the one screen it serves.
 */
public final class SortTabObserver implements Observer {
    public final SortDialog fragment;

    public SortTabObserver(SortDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        SortDialog dialog = (SortDialog) fragment;
        Integer selectedSortTypeId = (Integer) argument;
        // The view model posts 0 for the user's sort tab and 1 for the folder's.
        dialog.binding.tabs.getTabAt(selectedSortTypeId).select();
    }
}

package advancedsearch;

import androidx.lifecycle.Observer;

/**
 * Reacts to AdvancedSearchFragment's isSearching events: the kind 10 branch of the
 * merged FragmentActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AdvancedSearchIsSearchingObserver implements Observer {
    public final AdvancedSearchFragment fragment;

    public AdvancedSearchIsSearchingObserver(AdvancedSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        AdvancedSearchFragment advancedSearchFragment = (AdvancedSearchFragment) fragment;
        Boolean shouldShow2 = (Boolean) argument;
        advancedSearchFragment.binding.userSearchView.showLoading(shouldShow2);
    }
}

/*
 * Code 0 starts observing the view model's paged list with the fragment's itemsObserver. Any other
 * code receives a PagedList, submits it to a SuggestionsAdapter and restores the saved scroll
 * state. The two codes form a chain: the first event starts the subscription, and the second
 * handles the lists that follow.
 */
package app.suggestions;

import androidx.lifecycle.Observer;

import app.layout.SuggestionsAdapter;
import androidx.paging.PagedList;

public final class SuggestionsAdapterObserver implements Observer<Object> {
    public final int type;
    public final SuggestionsFragment fragment;

    public SuggestionsAdapterObserver(SuggestionsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                Void suggestionsScrollEvent = (Void) obj;
                // Observing with the view lifecycle owner ties itemsObserver to the fragment's
                // view, so LiveData removes it when that view is destroyed.
                fragment.viewModel.pagedList.observe(fragment.getViewLifecycleOwner(), fragment.itemsObserver);
                break;
            default:
                PagedList suggestionsSelection = (PagedList) obj;
                fragment.getBinding().invalidateAll();
                // The list is submitted only when the adapter is a SuggestionsAdapter; with any
                // other adapter the rebind still happens but no items are passed.
                if (fragment.getBinding().suggestionsList.getAdapter() instanceof SuggestionsAdapter) {
                    ((SuggestionsAdapter) fragment.getBinding().suggestionsList.getAdapter()).submitList(suggestionsSelection);
                }
                // Restore the list position saved before the items were reloaded.
                if (fragment.getBinding().suggestionsList.getLayoutManager() != null && fragment.savedLayoutState != null) {
                    fragment.getBinding().suggestionsList.getLayoutManager().onRestoreInstanceState(fragment.savedLayoutState);
                }
                break;

        }
    }
}

package app.dialogs3;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import com.tallatia.tallatia.app.presentation.features.mystuff.sort.SortViewModel;

/**
 * Reacts to SortDialog's sortLabel events: the default branch of the
 * merged ActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class SortLabelObserver implements Observer {
    public final SortDialog target;

    public SortLabelObserver(SortDialog target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.target;
        SortDialog dialog = (SortDialog) fragment;
        String label = (String) obj;
        SortViewModel model = dialog.viewModel;
        int selectedTabPosition = dialog.binding.tabs.getSelectedTabPosition();
        // Tab 0 holds the user's sort and tab 1 the folder's (SortViewModel.setSortOption); any
        // other position, including -1 for no selection, reports the default sort.
        String sortBy = selectedTabPosition == 0 ? model.getUserSortBy() : selectedTabPosition == 1 ? model.getFolderSortBy() : null;
        String direction = selectedTabPosition == 0 ? model.getUserSortDirection() : selectedTabPosition == 1 ? model.getFolderSortDirection() : null;
        dialog.listener.onSortSelected(sortBy != null ? sortBy : "default", direction != null ? direction : "", label != null ? label : "");
        // Logged and dismissed once the selection is reported.
        dialog.analyticsTracker.logEvent("sort_cancel");
        dialog.dismiss();
    }
}

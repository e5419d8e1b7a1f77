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
        SortDialog.SortListener listener = dialog.listener;
        if (listener != null) {
            SortViewModel model = dialog.viewModel;
            String selectedSort = model.selectedSort;
            int selectedTabPosition = dialog.binding.tabLayout.getSelectedTabPosition();
            String order = "default";
            // Tab 0 takes the first tab's sort, tab 1 the second's, any other position,
            // including -1 for no selection, gives "default"; order follows the same
            // mapping below.
            String sort = selectedTabPosition != 0 ? selectedTabPosition != 1 ? "default" : model.secondTabSort : model.firstTabSort;
            SortViewModel model1 = dialog.viewModel;
            int selectedTabPosition1 = dialog.binding.tabLayout.getSelectedTabPosition();
            if (selectedTabPosition1 != 0) {
                if (selectedTabPosition1 == 1) {
                    order = model1.secondTabOrder;
                }
            } else {
                order = model1.firstTabOrder;
            }
            listener.onSortCancelled(selectedSort, sort, order);
        }
        // Logged and dismissed whether or not a listener is set.
        dialog.analytics.logEvent("sort_cancel");
        dialog.dismiss();
    }
}

package app.common.callbacks;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.UploadRequest;

import java.util.ArrayList;

import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * Screen contract of the preferences list (PreferencesFragment), driven by its InboxView presenter.
 */
public interface CollectionView extends MvpView {
    void showEmptyCollection();

    void clearSelection();

    void scrollTo(int position);

    void showFilterMenu();

    void showSortMenu();

    void showProgress();

    void hideProgress();

    void setTitle(String title);

    /** Opens the nested preferences screen of a group. */
    void openDomainScreen(PreferenceGroup group, boolean isAdvanced, boolean fromDeepLink);

    /** Opens the list of values of an item (e.g. domains, sites, senders). */
    void openPreferenceItem(@NonNull PreferenceItem item, boolean isAdvanced);

    /** Opens the options editor of an item. */
    void openItemScreen(@NonNull PreferenceItem item, boolean isAdvanced);

    /** Opens the single-choice editor of an item. */
    void openTrendingScreen(PreferenceItem item, boolean isAdvanced);

    /** Opens the text editor of an item. */
    void openDetailScreen(@NonNull PreferenceItem item);

    /** Opens the organization picker for an item. */
    void openListScreen(ArrayList organizations, PreferenceItem item);

    void showColorPicker(@NonNull ArrayList<Double> colors);

    void clearBottomMargin();

    /**
     * Marker types used to tag events passed to InboxView handlers.
     */
    interface ItemClickEvent {

    }

    interface LongPressEvent {

    }

    interface SelectionEvent {

    }

    interface FilterEvent {

    }

    interface SortEvent {

    }

    interface ScrollEvent {

    }

    interface RefreshEvent {

    }
}

package app.common.callbacks;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import app.ui.preferences2.CheckableViewHolder;

/**
 * Presenter contract for a CollectionView list holding one group of items, with selection mode,
 * paging through hasMore and per-position event handlers.
 */
public interface InboxView extends MvpPresenter<CollectionView> {

    void showError(@NonNull String errorMessage);

    void setLoading(boolean isLoading);

    boolean isEmpty();

    int getCount();

    PreferenceGroup getGroup();

    boolean isSelectionMode();

    void showGroup(PreferenceGroup item);

    void showDetails(PreferenceItem item);

    void onItemSelected(PreferenceItem item);

    void setVisible(boolean mVisible);

    void setRefreshing(boolean isRefreshing);

    /**
     * The holder is typed as Object, so implementations must check what kind of row they get.
     */
    void bindItem(PreferenceItem item, Object holder);

    /**
     * forceRebind asks for the checkable row to be rebound even if it already shows the item.
     */
    void bindCheckable(CheckableViewHolder holder, boolean forceRebind, PreferenceItem item);

    void setSelectable(boolean isSelectable);

    void showSearch(String filter);

    void removeItem(PreferenceItem item);

    PreferenceItem getItem(int index);

    boolean hasMore();

    void showInvite(PreferenceGroup group);

    void refreshList();

    void showStatus(CollectionView.ScrollEvent event, int length);

    void updateItem(PreferenceItem item, boolean isChecked);

    void addItem(PreferenceItem item);

    void handleItemClick(CollectionView.ItemClickEvent event, int position);

    void handleLongPress(CollectionView.LongPressEvent event, int position);

    void handleSelection(CollectionView.SelectionEvent event);

    void handleRefresh(CollectionView.RefreshEvent event, int position);

    void handleFilter(CollectionView.FilterEvent event, int position);

    void handleSort(CollectionView.SortEvent event, int position);

    int getItemViewType(int position);
}

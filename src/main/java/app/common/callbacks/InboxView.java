/*
 * The list adapter asks it for the count, the view type and the item at each position, then hands
 * each row holder to the matching bind method. Taps, toggles, switch changes and value saves come
 * back through the on-, open- and save methods. The mode setters (advanced, read-only, hidden,
 * attached), the current path and the current group set its state.
 */
package app.common.callbacks;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import app.ui.preferences2.CheckableViewHolder;

/**
 * Presenter contract of the preferences list (CollectionView): binds its rows and handles their
 * actions.
 */
public interface InboxView extends MvpPresenter<CollectionView> {

    void showSearch(String filter);

    PreferenceItem getItem(int index);

    void showInvite(PreferenceGroup group);

    void refreshList();

    void showStatus(CollectionView.ScrollEvent event, int length);

    int getItemViewType(int position);

    void setAdvancedMode(boolean advancedMode);

    boolean hasActiveSubscription();

    boolean isReadOnly();

    void setReadOnly(boolean readOnly);

    void setHiddenMode(boolean isShowing);

    void setViewAttached(boolean shown);

    void setCurrentPath(@NonNull String currentPath);

    boolean hasCurrentPath();

    void setCurrentGroup(PreferenceGroup currentGroup);

    PreferenceGroup getCurrentGroup();

    int getItemCount();

    /**
     * Each bind method takes its holder typed by one of the empty CollectionView marker
     * interfaces, so the holder passed must implement the marker of that row's kind.
     */
    void bindToggleItem(CollectionView.LongPressEvent holder, int position);

    void bindListItem(CollectionView.SortEvent holder, int position);

    void bindSwitchItem(CollectionView.RefreshEvent holder, int position);

    void bindHtmlHeader(CollectionView.SelectionEvent holder);

    void bindGroupRow(CollectionView.FilterEvent holder, int position);

    void bindGroupHeader(CollectionView.ItemClickEvent holder, int position);

    /**
     * Item and value are both marked NonNull, and value is typed only as Object.
     */
    void saveItemValue(@NonNull PreferenceItem item, @NonNull Object value);

    void notifyItemChanged(PreferenceItem item);

    void onItemClicked(PreferenceItem item);

    void openItem(PreferenceItem item);

    void onItemToggled(PreferenceItem item, boolean isEnabled);

    void onItemCustomAction(PreferenceItem item);

    void onSwitchChecked(CheckableViewHolder viewHolder, boolean isChecked, PreferenceItem item);
}

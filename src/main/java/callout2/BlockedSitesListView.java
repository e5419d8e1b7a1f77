/*
 * Declares what a presenter can do to the screen: mostly show, hide and update calls, plus two
 * queries, isSearching and getSelectedItems, through which it reads the view's state.
 */
package callout2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.MvpView;

import java.util.List;

/**
 * View side of the notifications screen (NotificationsScreenFragment); every method is driven by
 * the presenter.
 */
public interface BlockedSitesListView extends MvpView {
    /**
     * Receives a DiffUtil result that has already been computed, rather than a new list.
     */
    void applyDiff(@NonNull DiffUtil.DiffResult diff);

    void showTag(String tag);

    void showMessage(@NonNull String message);

    void showNoNetwork();

    void showTitleText(@NonNull String text);

    void hideLoading();

    void showIndex(int position);

    boolean isSearching();

    void showOptions(@NonNull String title, @NonNull List<String> options);

    void showChoices(@NonNull String title, @NonNull List<String> options);

    void showRetry();

    void hideRetry();

    void showPosition(int position);

    void showSearch();

    void hideEmptyText();

    void showNotFound();

    void hideNotFound();

    void showSite(@NonNull InvitationResponse site);

    void showAdded();

    void showEditToolbar();

    void showUndo();

    void hideUndo();

    void showFooter();

    void hideFooter();

    void showEmptyMessage();

    void hideEmptyMessage();

    /**
     * Declared non-null, so an empty selection comes back as an empty list.
     */
    @NonNull List<String> getSelectedItems();

    void showKeyboard();

    void hideKeyboard();

    void showMarkAllAsRead();

    void showNotificationsEmptyText();

    void removeAt(int position);

    void showAddDialog();

    void closeAddDialog();

    void showPreference(@NonNull ItemGroup item);

    void removePreference(@NonNull ItemGroup item);

    void showSaveProgress();

    void refreshList();

    /**
     * Empty marker type for list row holders.
     */
    interface ListItemHolder {

    }

    void setSaveEnabled(boolean enabled);

    void refreshAll();
}

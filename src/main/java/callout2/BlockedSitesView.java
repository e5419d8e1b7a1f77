package callout2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import content.ContentSource;

import items.ListEntry;

/**
 * Presenter contract for the blocked-sites list, bound to a BlockedSitesListView.
 */
public interface BlockedSitesView extends MvpPresenter<BlockedSitesListView> {

    void refreshList();

    void setSource(ContentSource source);

    boolean canEdit();

    /**
     * The entry must be non-null; position is the adapter index it was shown at.
     */
    void selectEntry(@NonNull ListEntry entry, int position);

    boolean isLoading();

    void showConfirmationDialog();

    void bindEntry(BlockedSitesListView.ListItemHolder holder, @NonNull ListEntry entry);

    void selectPosition(int position);

    void showSuccess();

    void showInfoMessage();

    void bindHolder(BlockedSitesListView.ListItemHolder holder, int position);

    void showUnavailable();

    int getItemCount();

    void showProgress();

    void hideProgress();

    void displaySaved();

    void showEnterUrl();

    /**
     * The position lets the view remove the right row without a full refresh.
     */
    void removeEntry(@NonNull ListEntry entry, int position);

    void showInvalidEmail();
}

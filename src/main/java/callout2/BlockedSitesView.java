/*
 * Declares the presenter calls the notifications screen makes: binding and selecting entries by
 * position, counting the selection, controlling dialogs and progress, and finishing the screen.
 */
package callout2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import app.callbacks5.NoteActionCallback;

import notifications.Notification2;

/**
 * Presenter contract for the notifications list (NotificationsScreenPresenter), bound to a
 * BlockedSitesListView (the notifications screen).
 */
public interface BlockedSitesView extends MvpPresenter<BlockedSitesListView> {

    void dismissDialog();

    void showTitle(NoteActionCallback source);

    boolean isActive();

    void updateItem(@NonNull Notification2 entry, int position);

    boolean hasItems();

    void updateAllMode();

    /**
     * Rows come in as BlockedSitesListView.ListItemHolder, so the presenter binds an entry without
     * knowing the holder's concrete class.
     */
    void bindEntry(BlockedSitesListView.ListItemHolder holder, @NonNull Notification2 entry);

    void showCount(int position);

    void showConfirm();

    void showEmptyState();

    void onEntrySelected(BlockedSitesListView.ListItemHolder holder, int position);

    void finishScreen();

    int getSelectedCount();

    void showLoading();

    void hideProgress();

    void showError();

    void clearInput();

    void showItem(@NonNull Notification2 entry, int position);

    void showDialog();
}

package callout2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

import app.callbacks5.NoteActionCallback;

import notifications.Notification2;

/**
 * Presenter contract for the notifications list, bound to a BlockedSitesListView.
 */
public interface BlockedSitesView extends MvpPresenter<BlockedSitesListView> {

    void showLoading();

    void showTitle(NoteActionCallback callback);

    boolean isActive();

    void showEmptyState();

    void showDialog();

    void clearInput();

    void dismissDialog();

    /**
     * The position lets the view update the right row without a full refresh.
     */
    void showItem(@NonNull Notification2 item, int position);

    void updateItem(@NonNull Notification2 item, int position);

    void showConfirm();

    /**
     * index is the adapter position the holder was shown at.
     */
    void onEntrySelected(BlockedSitesListView.ListItemHolder holder, int index);

    void bindEntry(BlockedSitesListView.ListItemHolder holder, @NonNull Notification2 notification);

    boolean hasItems();

    int getSelectedCount();

    void onResume();

    void finishScreen();

    void showError();

    void showCount(int index);

    void updateAllMode();

    void hideProgress();

    void onHide();
}

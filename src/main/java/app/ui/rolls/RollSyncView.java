package app.ui.rolls;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.folder.model.MediaSize;
import app.folder.model.ViewSettings;

/**
 * Presenter contract for a RollSyncSettingsView screen: sizing media, holding view settings,
 * tracking roll and selection counts and sync state.
 */
public interface RollSyncView extends MvpPresenter<RollSyncSettingsView> {


    MediaSize getPreviewSize(@NonNull MyStuffItem item);

    MediaSize getThumbnailSize(@NonNull MyStuffItem item);

    void setViewSettings(@NonNull ViewSettings prefs);

    @NonNull ViewSettings getViewSettings();
    void showSummary();
    void showRollList();

    void showProgress();

    /**
     * Options listeners are added and removed explicitly, so each add needs a matching remove.
     */
    void setOptionsListener(@NonNull RollSyncSettingsView.SyncOptionsListener listener);
    /**
     * Updates the view settings together with an int size.
     */
    void updateViewSettings(@NonNull ViewSettings prefs, int size);
    int getRollCount();
    int getSelectedCount();
    void showConfirm();
    void navigateBack();
    boolean isSyncing();
    void showDone();
    void hideProgress();
    void showSyncError();
    void refresh();
    void showSyncing();
    void hideSyncing();
    void dismissDialog();
    void showRetry();
    @NonNull String getRollName();

    void showEmptyState();
    void removeOptionsListener(@NonNull RollSyncSettingsView.SyncOptionsListener listener);

    MediaSize getMediaSize(@NonNull MyStuffItem item);
}

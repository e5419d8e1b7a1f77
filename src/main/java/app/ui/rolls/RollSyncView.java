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

    @NonNull ViewSettings getViewSettings();

    /**
     * Settings and start position handed over when the screen opens (ignored once resumed).
     */
    void setViewSettings(@NonNull ViewSettings viewSettings, int currentPosition);

    /** Settings changed on the settings screen. */
    void updateViewSettings(@NonNull ViewSettings viewSettings);

    @NonNull String getRollName();

    /** Seconds each slide stays up. */
    int getSlideDuration();

    int getColumnCount();

    /** Number of slide pages in the list (one page, the current one). */
    int getSelectedCount();

    boolean isSyncing();

    /** Binds the current item into the slide (full bind). */
    void loadCurrentPage(@NonNull RollSyncSettingsView.SyncOptionsListener callback);

    /** Shows the current item on the slide with the transition of the page change. */
    void selectCurrentPage(@NonNull RollSyncSettingsView.SyncOptionsListener callback);

    MediaSize getCachedSize(@NonNull MyStuffItem item);

    MediaSize refreshSize(@NonNull MyStuffItem item);

    /** Another rendition of the item (the fallback when a video fails to play). */
    MediaSize refreshRendition(@NonNull MyStuffItem item);

    /** Previous slide. */
    void navigateBack();

    /** Next slide. */
    void hideProgress();

    /** Toggles the settings panel (pauses the show while open). */
    void showSyncError();

    /** Toggles looping. */
    void showDone();

    /** Toggles shuffle (by category). */
    void showRollList();

    void showSummary();
    void showProgress();
    void showEmptyState();

    /** The video on the slide ended: moves on. */
    void showRetry();

    /** A tap on the playing video. */
    void showSyncing();

    /** A cross fade started. */
    void hideSyncing();

    /** A sequential fade started. */
    void dismissDialog();

    void progressDone();

    /** Closes the slideshow. */
    void refresh();

    // The control buttons of the slideshow screen.

    /** Close button. */
    void onButtonClicked();

    void onCloseClick();

    /** Continuous (loop) button. */
    void onPrimaryActionClicked();

    /** Play/pause button: opens or closes the settings panel. */
    void onSecondaryActionClicked();

    /** Shuffle button. */
    void onAddToFolderClick();
}

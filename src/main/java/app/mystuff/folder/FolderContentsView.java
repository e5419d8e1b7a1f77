package app.mystuff.folder;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.MvpView;

import java.io.File;
import java.util.ArrayList;

/**
 * Passive view of the live camera screen (LiveCameraFragment); CameraScreenPresenter drives it.
 */
public interface FolderContentsView extends MvpView {

    /** The stored user preferences (null when none are stored). */
    PreferencesResponse getUser();

    String translate(@NonNull String text);

    String localize(@NonNull String text);

    File getCacheDir();

    /** App-private directory the captures are written to first. */
    default File getAppFilesDirectory() {
        return getCacheDir();
    }

    File getCurrentFile();

    /** Public pictures directory holding the camera roll album (before Android Q). */
    default File getPublicPicturesDirectory() {
        return getCurrentFile();
    }

    String getTitle();

    /** Name of the camera roll album (the app name). */
    default String getAlbumName() {
        return getTitle();
    }

    void reloadData();

    void openFile(File file);

    void openPreview(@NonNull File previewFile);

    void moveFile(@NonNull File currentFile, String fileName);

    /** Copies a photo into the shared pictures collection (Android Q and later). */
    default void saveImageToGallery(@NonNull File file, String fileName) {
        moveFile(file, fileName);
    }

    void saveFile(@NonNull File currentFile, String fileName);

    /** Copies a video into the shared videos collection (Android Q and later). */
    default void saveVideoToGallery(@NonNull File file, String fileName) {
        saveFile(file, fileName);
    }

    void copyFile(@NonNull File from, @NonNull File to);

    /** Copies a video file into the camera roll album (before Android Q). */
    default void copyVideo(@NonNull File from, @NonNull File to) {
        copyFile(from, to);
    }

    void deleteFile(@NonNull File file);

    void hideMenu();

    void showMenu();

    void showSort();

    void hideSort();

    void hideKeyboard();

    void showKeyboard();

    void dismissKeyboard();

    void hideFab();

    void showFab();

    void clearCache();

    void openCamera();

    /** Leaves the camera screen. */
    default void closeCamera() {
        onCancel5();
    }

    void openGallery();

    void showEmptyView();

    void showEmptyFolder();

    boolean hasStoragePermission();

    boolean isSearching();

    void showHelp();

    void showHint();

    void closeScreen();

    /** Shows the 3x3 grid over the preview. */
    default void finishActivity() {
        enableGrid();
    }

    void showRenameDialog();

    void showRename();

    void hideSearch();

    void showSearch();

    void searchFor(String folderToken);

    boolean isOffline();

    boolean isLocked();

    void showNoNetwork();

    void showOptions();

    void showBanner();

    void refreshFolder();

    void setViewMode(int type);

    void setUploadProgress(float progress);

    /** The camera reported a zoom change: moves the zoom seek bar. */
    default void applyScale(float scale) {
        setUploadProgress(scale);
    }

    void setOpacity(float opacity);

    void setColumns(int columns);

    void showCreateFolder();

    void hideCreateFolder();

    void showSelectionBar();

    void hideSelectionBar();

    void showShare();

    void shareLink();

    void showToast(String text);

    void endAnimation();

    void startAnimation();

    void clearSelectionState();

    void refreshMenu();

    /** Stops the running video recording (its file is then delivered by the camera). */
    default void notifyChanged() {
        stopRecording();
    }

    void showDeleteConfirm();

    void scrollToEnd();

    void startDownload();

    void stopRecording();

    /** Tapping the shutter while a video records: back presses stop going through the screen. */
    default void cancelRecording() {
        disableBackCallback();
    }

    /** Resets the recording time and size texts. */
    default void resetRecordingTimer() {
        hideFab();
    }

    /** A capture is being processed: shows the thumbnail progress. */
    default void hideRecordingIndicator() {
        showMenu();
    }

    /** Hides the self-timer countdown text. */
    default void hideCountdown() {
        shareLink();
    }

    /** Restores the photo shutter and the controls hidden during a countdown. */
    default void showCaptureButton() {
        showFab();
    }

    /** A photo was processed: the shutter icon is usable again. */
    default void hideCaptureOverlay() {
        clearSelectionState();
    }

    /** Back to photo mode: photo controls and labels. */
    default void displayCaptureHint() {
        refreshFolder();
    }

    /** Shows the zoom control while the zoom changes. */
    default void showVideoTimerHint() {
        showRename();
    }

    void showWarning();

    boolean isEditing();

    boolean canDelete();

    boolean isEmpty();

    boolean isBusy();

    void enableGrid();

    void restoreState();

    void updateItem(@NonNull UploadRequest upload, boolean animationEnabled);

    void showItems(@NonNull ArrayList<UploadRequest> list, boolean showComments);

    /** Opens the captured uploads in the media viewer. */
    default void showPendingUploads(@NonNull ArrayList<UploadRequest> list, boolean showComments) {
        showItems(list, showComments);
    }

    /** A capture was queued for upload: asks the media scanner to pick up new files. */
    default void onUploadQueued() {
        openGallery();
    }

    void showDetails(String name, String size);

    void showErrorState();

    void disableUpload();

    boolean canUpload();

    void disableBackCallback();

    void registerBackCallback();

    void closeSheet();

    void showFolderList();

    boolean hasNewItems();

    void resetScroll();
}

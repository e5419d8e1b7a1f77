package app.mystuff.folder;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.MvpView;

import java.io.File;
import java.util.ArrayList;

/**
 * Passive view of the live camera screen (LiveCameraFragment); CameraScreenPresenter drives it.
 */
public interface FolderContentsView extends MvpView {

    String translate(@NonNull String text);

    String localize(@NonNull String text);

    File getAppFilesDirectory();

    File getPublicPicturesDirectory();

    String getAlbumName();

    void reloadData();

    void openFile(File file);

    void openPreview(@NonNull File previewFile);

    void saveImageToGallery(@NonNull File file, String fileName);

    void saveVideoToGallery(@NonNull File file, String fileName);

    void copyVideo(@NonNull File from, @NonNull File to);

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

    void closeCamera();

    void openGallery();

    void showEmptyView();

    void showEmptyFolder();

    boolean hasStoragePermission();

    boolean isSearching();

    void showHelp();

    void showHint();

    void closeScreen();

    void finishActivity();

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

    void applyScale(float scale);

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

    void notifyChanged();

    void showDeleteConfirm();

    void scrollToEnd();

    void startDownload();

    void stopRecording();

    void cancelRecording();

    void resetRecordingTimer();

    void hideRecordingIndicator();

    void hideCountdown();

    void showCaptureButton();

    void hideCaptureOverlay();

    void displayCaptureHint();

    void showVideoTimerHint();

    void showWarning();

    boolean isEditing();

    boolean canDelete();

    boolean isEmpty();

    boolean isBusy();

    void enableGrid();

    void restoreState();

    void updateItem(@NonNull UploadRequest upload, boolean animationEnabled);

    void showPendingUploads(@NonNull ArrayList<UploadRequest> list, boolean showComments);

    void onUploadQueued();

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

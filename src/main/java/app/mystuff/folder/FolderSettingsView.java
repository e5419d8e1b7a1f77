package app.mystuff.folder;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.io.File;
import java.util.HashMap;

import ui.repeat.RepeatInterval;

/**
 * Presenter contract of the live camera screen (CameraScreenPresenter); LiveCameraFragment and the
 * camera binding classes report the user's actions and the camera's capabilities here.
 */
public interface FolderSettingsView extends MvpPresenter<FolderContentsView> {

    void setFolderToken(String folderToken);

    void bindFolder(Folder2 folder);

    Folder2 getFolder();

    OrganizationAccessChecker getSettings();

    HashMap<String, Integer> getPreferenceValue();

    void setSequenceNumbers(@NonNull HashMap<String, Integer> sequenceNumbers);

    // Capabilities the camera reports once it opens.
    boolean isExposureCorrectionSupported();

    void setEditable(boolean exposureCorrectionSupported);

    boolean isFlashSupported();

    void setHidden(boolean flashSupported);

    boolean isAutoFocusSupported();

    void setHighlighted(boolean autoFocusSupported);

    boolean isZoomSupported();

    void setVisible(boolean zoomSupported);

    void setFavorite(boolean hdrSupported);

    void setSelectable(boolean backCameraAvailable);

    void setRefreshing(boolean frontCameraAvailable);

    void setProgress(float exposure);

    void setScale(float zoom);

    int getFlashMode();

    void setFlashMode(int flashMode);

    RepeatInterval getTimeDelay();

    void setTimeDelay(int timeDelay);

    void showRetry();

    void showLoading();

    void hideRetry();

    void hideProgress();

    void setLoading(boolean enabled);

    void setChecked(boolean enabled);

    void setEnabled(boolean enabled);

    void finishScreen();

    void openSettings();

    void clearSelection();

    void dismiss();

    void startSync();

    void stopSync();

    void expandAll();

    void collapseAll();

    void requestFocus();

    void dismissDialog();

    void refreshList();

    void updateTitle();

    void showPicker();

    void showConfirmation();

    void hideKeyboard();

    void goBack();

    void showSnackbar();

    void onVideoTaken(File file);

    void onPictureTaken(byte[] data);

    void loadPendingUploads();

    void restartVideoTimer();

    void showVideoTimer();

    void restartHintTimer();

    void showCaptureHint();

    // Called by the camera screen, not yet matched to the presenter's members.
    void showError();

    void resetView();

    void onViewAttached();

    void onViewReady();

    void onHidden();

    void release();

    void onStoragePermissionResult(boolean granted);

    void onCameraPermissionResult(boolean granted);

    void onAudioPermissionResult(boolean granted);

    void onExposureTrackingStarted();

    void onExposureTrackingStopped();

    void onExposureProgressUpdated();

    void onZoomTrackingStarted();

    void onZoomTrackingStopped();

    void onZoomProgressUpdated();

    void selectFrontCamera();

    void selectBackCamera();

    void selectPictureMode();

    void selectVideoMode();

    void showGrid();

    void hideGrid();
}

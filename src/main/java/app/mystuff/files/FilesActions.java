/*
 * Declares the view half of an MVP files screen: the calls a presenter makes to show feedback
 * (snackbars, toasts, retry prompts, quota and limit messages), to act on files (pick, capture,
 * share, open, save, copy, move, rename, tag) and to read back state such as upload, offline and
 * permission status. FilesView is typed to this interface through MvpPresenter<FilesActions>, so a
 * FilesView implementation is what drives these methods.
 */
package app.mystuff.files;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.Folder2;

import api.errors.ErrorResponse;

import java.io.File;
import java.util.ArrayList;

public interface FilesActions extends MvpView {
    @NonNull
    File getDownloadDir();

    boolean isUploading();

    void onUploadStart();

    boolean isOffline();

    void showSortOptions();

    void hideLoadingState();

    void reloadList();

    void hideDialog();

    void showFilePicker();

    void showSnackbar();

    void showSaveSuccess();

    void refreshFolder();

    void showItemDetail(ItemGroup item);

    void showQuota();

    long parseSize(@NonNull String size);

    void dismissProgress();

    void showDeleteSuccess();

    void showDownloadError();

    void captureVideo(@NonNull File file);

    void finishScreen();

    void scrollToBottom();

    void closeScreen();

    void showExportDone();

    void hideKeyboard();

    void showLimitReached();

    @NonNull
    File getTempFile();

    boolean hasStoragePermission();

    /** Asks for the storage permission the camera capture needs before Android Q. */
    void requestStoragePermission();


    void handlePermissions(boolean allGranted, String[] perms);

    void showRetry();

    void showRetryDialog();

    void startSync();

    void showToast(String error);

    void resetSelection();

    void shareFile(@NonNull File downloadDir, String string);

    void openFile(@NonNull File targetFile);

    void saveFileAs(@NonNull File source, String baseName);

    void copyFileTo(@NonNull File file, Folder2 folder);

    void moveFiles(Folder2 folder, @NonNull ArrayList<String> selectedItems);

    void renameFile(Folder2 folder, @NonNull String newName);

    /**
     * Takes the source and the destination as File objects, unlike copyFileTo and moveFiles, which
     * name a Folder2 as the target.
     */
    void moveFile(@NonNull File oldFile, @NonNull File newFile);

    String getFileName();

    @NonNull
    ErrorResponse getFileInfo(long fileId);

    void clearCache();

    @NonNull
    String getFolderName();

    @NonNull
    ErrorResponse getCurrentInfo();

    boolean hasPermission();

    void addTag(Folder2 folder, String newTag);

    void showSettings();

    void showOfflineBanner();

    void clearError();

    void showNoFiles();
}

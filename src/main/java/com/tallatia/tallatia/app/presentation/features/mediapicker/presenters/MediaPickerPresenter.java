/*
 * Drives a media picker sheet that brings photos, videos, library picks, pasted items and
 * multi-file moves into a folder. The view first fills in public state through setter-like calls:
 * folder, flags, options, listener, uploader and selection. onViewCreated reads the camera-roll
 * preference. onResume then either replays a pending capture or library action chosen through
 * showItemCount, or shows each option row listed in pendingSources and schedules a delayed
 * call-out. Capture methods create outputFile. The result methods later check its size against the
 * user's limit or a fixed cap before copying it into the folder and closing the screen.
 */
package com.tallatia.tallatia.app.presentation.features.mediapicker.presenters;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.Result;

import api.errors.ErrorResponse;

import app.links2.FolderHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;

import app.callouts.CallOutListProvider;

import media.picker.MediaPickerOptions;

import app.mystuff.files.FilesActions;
import app.mystuff.files.FilesView;

import com.tallatia.tallatia.Tallatia;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.io.File;

import callout.CallOutRepository;

import app.models.User;

import util.AppUtils;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletablePeek;
import io.reactivex.schedulers.Schedulers;

public class MediaPickerPresenter extends BasePresenter<FilesActions> implements FilesView {
    /**
     * Filled from view.getFileName in onResume only when the view reports offline; scrollToTop
     * passes it to view.addTag with the folder.
     */
    public String pendingPaste;

    public Folder2 folder;

    public boolean saveToCameraRoll;

    public boolean allowMultiple;

    public boolean limitSize;

    public boolean fromFcb;

    public boolean pickerActive;

    /**
     * Action code replayed by onResume while pickerActive: 1 takes a picture, 2 takes a video and
     * 3 opens the library. Any other value, including the default 0, runs the normal sheet setup
     * instead. Set through showItemCount.
     */
    public int requestedAction = 0;

    public MediaPickerOptions pendingSources;

    public String sharedText;

    public String[] mimeTypes = {"image/*"}; // images only, unless setRefreshing(true) adds videos

    /**
     * File created by the most recent photo or video capture. It stays null until then, and every
     * save, size check and copy on it is skipped while it is null.
     */
    public File outputFile;

    public OrganizationAccessChecker organizationAccessChecker;

    public CallOutListProvider listener;

    public ItemList selection;

    public CallOutRepository uploader;

    /**
     * Set by setHighlighted; cleared by showItem and by a successful showError request; reported
     * by hasItems.
     */
    public boolean busy;

    /**
     * Set on the first onViewResumed and never cleared.
     */
    public boolean wasPaused;

    public AnalyticsTracker analytics;

    @Override
    public final void showFileDetails(MediaPickerOptions options) {
        this.pendingSources = options;
    }

    @Override
    public final void hideProgress() {
        view.hideLoadingState();
        view.finishScreen();
    }

    @Override
    public final void showEmptyState() {
        view.showSettings();
        view.finishScreen();
    }

    @Override
    public final void onViewResumed() {
        super.onViewResumed();
        wasPaused = true;
    }

    @Override
    public final void onProfileReceived(@NonNull User user) {
        super.onProfileReceived(user);
        loadProfile();
    }

    @Override
    public final void dismissDialog() {
        // Analytics events in this class are logged only when fromFcb was set through
        // setEditEnabled.
        if (fromFcb) {
            analytics.logSimpleEvent("fcb_image_search");
        }

        view.showFilePicker();
        view.finishScreen();
    }

    // Runs only when the save-to-camera-roll preference is on and a file was captured
    @SuppressLint("CheckResult")
    public final void loadSharedImage(boolean replaceExisting) {
        if (saveToCameraRoll && outputFile != null) {
            // The empty Completable completes at once, so only the fromAction save does work, on
            // subscribeScheduler. RequestObserver ignores both completion and errors, so a save
            // that throws fails silently.
            Completable source = CompletableEmpty.INSTANCE;
            source.andThen(Completable.fromAction(() -> saveCapturedFile(replaceExisting)))
                    .subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(new RequestObserver());
        }
    }

    /**
     * Copies the captured file to the device gallery (DCIM/Movies under the app's name): through
     * the MediaStore on Android Q and later, otherwise as a plain copy that the media scanner is
     * then told about. isImage tells a picture (showRenameDialog) from a video (hideEmptyState).
     */
    public final void saveCapturedFile(boolean isImage) {
        File capture = outputFile;
        // The action runs later on another scheduler, so the file and the view are checked again
        // here rather than trusted from the caller.
        if (capture == null || view == null) {
            return;
        }
        if (AppUtils.isAndroidQOrLater()) {
            if (isImage) {
                view.shareFile(capture, capture.getName());
            } else {
                view.saveFileAs(capture, capture.getName());
            }
        } else {
            // This is the pre-Q path. The target directory is created on demand and the mkdirs
            // result is not checked, so a failed creation only shows up in moveFile.
            File galleryDir = new File(view.getDownloadDir(), view.getFolderName());
            if (!galleryDir.exists()) {
                galleryDir.mkdirs();
            }
            view.moveFile(capture, new File(galleryDir, capture.getName()));
            view.showExportDone();
        }
    }

    @Override
    public final void setSelectionMode(boolean activated) {


    }

    @Override
    public final boolean isSelectionMode() {
        // Selection mode reports the pickerActive flag set by setDragEnabled; setSelectionMode
        // leaves it unchanged.
        return pickerActive;
    }

    public final File getOutputDirectory() {
        // Captures go into a subfolder named by view.getFolderName under view.getTempFile. It is
        // created if absent, and the mkdirs result is ignored.
        File photoFile = new File(view.getTempFile(), view.getFolderName());
        if (!photoFile.exists()) {
            photoFile.mkdirs();
        }
        return photoFile;
    }

    @Override
    public final void hideEmptyState() {
        if (outputFile != null) {
            // The gallery save is only scheduled here and runs on a background scheduler. The size
            // check and copy below run at once on the same outputFile.
            loadSharedImage(false);
            // && binds tighter than ||. The file is rejected if it exceeds the user's resolved
            // limit (checked only when a profile with limits exists), or in every case if it
            // exceeds 5,000,000,000 bytes. Unlike showRenameDialog, this ignores limitSize and
            // never applies the 30,000,000-byte cap.
            if (profile != null && profile.getLimits() != null && outputFile.length() > FolderHelper.resolveUserLimit(profile.getLimits(), organizationAccessChecker, folder)
                    || outputFile.length() > 5000000000L) {
                view.showError(view.getFileInfo(outputFile.length()));
            } else {
                view.copyFileTo(outputFile, folder);
                view.finishScreen();
            }
        }
    }

    @Override
    public final void showSortMenu(CallOutListProvider listener) {

        this.listener = listener;
    }

    @Override
    public final void refreshList() {
        view.startSync();
        view.finishScreen();
    }

    @Override
    public final void setRefreshing(boolean isValid) {
        if (isValid) {
            // Replaces the array rather than appending, so it becomes exactly images plus videos;
            // passing false leaves the current array as it is.
            mimeTypes = new String[]{"image/*", "video/*"};
        }
    }

    @Override
    public final void selectItems() {
        if (fromFcb) {
            analytics.logSimpleEvent("fcb_from_folder");
        }

        view.showDownloadError();
        view.finishScreen();
    }

    @Override
    public final void showItemInfo(@NonNull ArrayList<String> fileNames) {
        // Only a single file goes through a size check and renameFile. Two or more names, or an
        // empty list, go to moveFiles without any check.
        if (fileNames.size() == 1) {
            // With limitSize on, the limit is the user's resolved limit (when a profile with
            // limits exists) plus the 5,000,000,000-byte ceiling; with it off, a flat 30,000,000
            // bytes. For example, a 40,000,000-byte file is refused when off but accepted when on
            // with a 100,000,000 limit.
            if (limitSize) {
                long fileSize = view.parseSize(fileNames.get(0));
                if ((profile != null && profile.getLimits() != null
                        && fileSize > FolderHelper.resolveUserLimit(profile.getLimits(), organizationAccessChecker, folder))
                        || fileSize > 5000000000L) {
                    view.showError(view.getFileInfo(fileSize));
                } else {
                    view.renameFile(folder, fileNames.get(0));

                    view.finishScreen();
                }
            } else {
                if (view.parseSize(fileNames.get(0)) > 30000000L) {
                    view.showError(view.getCurrentInfo());
                } else {
                    view.renameFile(folder, fileNames.get(0));

                    view.finishScreen();
                }
            }
        } else {
            view.moveFiles(folder, fileNames);

            view.finishScreen();
        }
    }

    @Override
    public final void showNetworkError() {
        if (fromFcb) {
            analytics.logSimpleEvent("fcb_take_picture");
        }

        // Checks run in order and each failing one stops the capture: first the view's isUploading
        // gate, then storage permission, which is needed only before Android Q.
        if (!view.isUploading()) {
            view.showQuota();
            return;
        }

        if (!AppUtils.isAndroidQOrLater() && !view.hasStoragePermission()) {
            view.requestStoragePermission();
            return;
        }

        // The name is JPEG_ followed by the current epoch milliseconds, so two captures in the
        // same millisecond would map to the same file.
        String fileName = "JPEG_" + System.currentTimeMillis() + ".jpg";
        outputFile = new File(getOutputDirectory(), fileName);
        view.openFile(outputFile);
    }

    @Override
    public final void finishPicker() {
        view.finishScreen();
    }

    @Override
    public final void showShareDialog(OrganizationAccessChecker checker) {
        this.organizationAccessChecker = checker;
    }

    @Override
    public final void setLoadingMore(boolean multiSelect) {
        allowMultiple = multiSelect;
    }

    @Override
    public final void showPermissionRationale() {
        if (!view.isUploading()) {
            view.showQuota();
            return;
        }

        if (!AppUtils.isAndroidQOrLater() && !view.hasStoragePermission()) {
            view.requestStoragePermission();
            return;
        }

        // Video capture also needs the view's hasPermission check, which photo capture skips;
        // without it, showSortOptions is shown instead.
        if (!view.hasPermission()) {
            view.showSortOptions();
            return;
        }

        String fileName = "VID_" + System.currentTimeMillis() + ".mp4";
        outputFile = new File(getOutputDirectory(), fileName);
        view.captureVideo(outputFile);
    }

    @Override
    public final void showMessage(String text) {
        sharedText = text;
    }

    @Override
    public final void setEditEnabled(boolean editEnabled) {
        fromFcb = editEnabled;
    }

    @Override
    public final void onVolumeDownPressed() {
        view.scrollToBottom();
        view.finishScreen();
    }

    @Override
    public final Folder2 getFolder() {
        return folder;
    }

    @Override
    public final void setFolder(Folder2 folder) {
        this.folder = folder;
    }

    @Override
    public final void showTitle(@NonNull String title) {
        view.showError(AppUtils.createLinkItem(title));
    }

    @Override
    public final void showCreateFolder() {
        if (fromFcb) {
            analytics.logSimpleEvent("fcb_from_photos");
        }

        // The view receives the multi-select flag and the mimeTypes array as they stand now, so
        // setLoadingMore and setRefreshing(true) only take effect if called before this.
        if (!view.hasStoragePermission() && !AppUtils.isAndroidQOrLater()) {
            view.requestStoragePermission();
        } else {
            view.handlePermissions(allowMultiple, mimeTypes);
        }
    }

    @Override
    public final void showPreview(CallOutRepository client) {
        this.uploader = client;
    }

    @Override
    public final void setVisible(boolean visibility) {
        limitSize = visibility;
    }

    @Override
    public final void showItem(ItemGroup item) {
        // selection must already be set through showUploadStatus, or this throws a
        // NullPointerException.
        selection.removeById(item.getIdentifier());

        busy = false;
    }

    @Override
    public final boolean hasItems() {
        return busy;
    }

    @Override
    public final void setDragEnabled(boolean isDragging) {
        pickerActive = isDragging;
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        busy = highlighted;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        PreferencesResponse preferencesResponse = view.getUserPrefs();
        if (preferencesResponse != null) {
            // If the setting is missing or has no value, saveToCameraRoll keeps its previous
            // value, false by default. A value that is not a Boolean makes the cast throw
            // ClassCastException.
            PreferenceItem setting = AppUtils.findSettingByKey("save_to_camera_roll", preferencesResponse.getGroups());

            if (setting != null && setting.getCurrentValue() != null) {
                saveToCameraRoll = (Boolean) setting.getCurrentValue();
            }
        }
    }

    @Override
    public final void showUploadStatus(ItemList adapter) {
        this.selection = adapter;
    }

    @Override
    public final void onResume() {
        super.onResume();

        boolean active = pickerActive;
        // While the picker is active, a requestedAction of 1, 2 or 3 replays the photo, video or
        // library step and skips all the setup below.
        if (active && requestedAction == 1) {
            showNetworkError();
        } else if (active && requestedAction == 2) {
            showPermissionRationale();
        } else if (active && requestedAction == 3) {
            showCreateFolder();
        } else {
            if (view.isOffline()) {
                pendingPaste = view.getFileName();
                view.showSaveSuccess();
            } else {
                view.refreshFolder();
            }

            if (folder != null) {
                if (folder.isImageDisplay())
                    view.hideDialog();
                else
                    view.showSnackbar();
            }

            // A missing options object is replaced with a fresh one so the contains checks cannot
            // hit null. Each key present triggers its own view call, and several can apply at
            // once.
            if (pendingSources == null) {
                pendingSources = new MediaPickerOptions();
            }

            if (pendingSources.options.contains("6_no_image")) {
                view.showRetry();
            }

            if (pendingSources.options.contains("7_paste_image")) {
                view.showLimitReached();
            }

            if (pendingSources.options.contains("3_take_a_screenshot")) {
                view.closeScreen();
            }

            if (pendingSources.options.contains("4_from_this_website")) {
                view.dismissProgress();
            }

            if (pendingSources.options.contains("5_from_folder_content")) {
                view.onUploadStart();
            }

            if (pendingSources.options.contains("10_use_current_image")) {
                view.showOfflineBanner();
            }

            if (pendingSources.options.contains("2_take_a_picture")) {
                view.reloadList();
            }

            if (pendingSources.options.contains("1_select_from_library")) {
                view.showRetryDialog();
            }

            if (pendingSources.options.contains("7_take_a_video")) {
                view.showNoFiles();
            }

            if (pendingSources.options.contains("11_image_search")) {
                view.showDeleteSuccess();
            }

            if (AppUtils.isNotBlank(sharedText)) {
                view.showToast(sharedText);
            } else {
                view.hideKeyboard();
            }

            // Shorter delay once the view has been resumed before
            int delay = wasPaused ? 50 : 400;
            // The timer counts on the computation scheduler. Its observer goes into
            // viewDisposables, so disposing them before it fires drops the call-out.
            Completable timer = Completable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribeOn(delayScheduler).observeOn(observeScheduler);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(this::showImageSearchCallOut);
            timer.subscribe(observer);
            viewDisposables.add(observer);
        }
    }

    /**
     * Once the sheet has settled, the folder-background tutorial points at the image search
     * option (guided step 19), if that step is due.
     */
    public final void showImageSearchCallOut() {
        if (listener == null || view == null) {
            return;
        }
        ArrayList<ItemGroup> callOuts = listener.getCallOuts(Tallatia.instance, 19);
        // Only the first returned call-out is shown; an empty list shows nothing.
        if (!callOuts.isEmpty()) {
            view.showItemDetail(callOuts.get(0));
        }
    }

    @Override
    public final void confirmSelection() {

        view.resetSelection();
        view.finishScreen();
    }

    @Override
    public final void showItemCount(int visibleCount) {
        // The count is stored as the action code that onResume replays while pickerActive.
        this.requestedAction = visibleCount;
    }

    @Override
    public final void showRenameDialog() {
        if (outputFile != null) {
            // The gallery save is scheduled before the size check, so when the camera-roll
            // preference is on, a file that fails the check is still saved to the gallery but not
            // copied to the folder.
            loadSharedImage(true);
            if (limitSize) {
                if ((profile != null && profile.getLimits() != null
                        && outputFile.length() > FolderHelper.resolveUserLimit(profile.getLimits(), organizationAccessChecker, folder))
                        || outputFile.length() > 5000000000L) {
                    view.showError(view.getFileInfo(outputFile.length()));
                } else {
                    view.copyFileTo(outputFile, folder);
                    view.finishScreen();
                }
            } else {
                if (outputFile.length() > 30000000L) {
                    view.showError(view.getCurrentInfo());
                } else {
                    view.copyFileTo(outputFile, folder);
                    view.finishScreen();
                }
            }
        }
    }

    @Override
    public final void showError(@NonNull String shortText) {
        // Requires uploader from showPreview and selection from showUploadStatus; each call sends
        // a fresh unique file name.
        view.showLoading();
        ErrorCallback<Result> callback = new ErrorCallback<Result>() {
            @Override
            public void onSuccess(@NonNull Result response) {
                view.hideLoading();

                // On success the busy flag, the selection and the view cache are all cleared. On
                // error, only the loading state ends and the selection is kept.
                busy = false;
                selection.clearItems();
                view.clearCache();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(ErrorResponse error) {
                view.hideLoading();
                view.showError(error);
            }
        };
        uploader.dismissCallOutGroup(shortText, AppUtils.generateUniqueFileName())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(callback);
        // Registered as a view disposable so the request is cancelled together with the view.
        addViewDisposable(callback);
    }

    @Override
    public final void scrollToBottom() {
        view.resetSelection();
    }

    @Override
    public final void scrollToTop() {
        if (fromFcb) {
            analytics.logSimpleEvent("fcb_paste_image");
        }

        // pendingPaste is set only by onResume when the view is offline; otherwise it can still be
        // null here.
        view.addTag(folder, pendingPaste);
        view.finishScreen();
    }
}

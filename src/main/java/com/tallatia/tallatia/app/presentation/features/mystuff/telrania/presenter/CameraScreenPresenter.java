/*
 * Runs a camera capture screen for one folder. It keeps the screen's state in public fields:
 * self-timer choice, mode index, toggles and pending files. It reacts to view callbacks and tells
 * the view what to show. A captured photo or video is written under an album directory in the app
 * files area. If that preference is on, it is also copied to the camera roll. It is then queued as
 * a pending upload record for the current folderId through DispatchingCallable and
 * CameraTimerObserver. One-second RxJava interval streams drive the self-timer countdown, a video
 * timer, a hint timer and a recording tick stream, each registered with addViewDisposable.
 * Preferences from view.getUser() set the camera-roll flag, naming prefix and manual-approval
 * flag.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.telrania.presenter;

import android.os.SystemClock;

import io.reactivex.Completable;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.app.presentation.base.MultiCallback;
import com.tallatia.tallatia.mystuff.data.Folder2;

import callbacks.CallbackHandler;
import app.data.folder.MultiActionCallback;

import app.telrania.camera.CameraElapsedConsumer;
import app.telrania.camera.CameraRecordingPredicate;
import app.telrania.camera.EmptyAction;
import app.telrania.camera.CameraTimerObserver;

import app.mystuff.folder.FolderContentsView;
import app.mystuff.folder.FolderSettingsView;

import ui.repeat.RepeatInterval;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;

import logging.Logger2;

import io.reactivex.functions.Consumer;

import app.photoviewer.observers.DispatchingCallable;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;

import app.upload.UploadRequestDao;

import app.models.User;

import util.AppUtils;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class CameraScreenPresenter extends BasePresenter<FolderContentsView> implements FolderSettingsView {

    /**
     * Bound through bindFolder. stopSync calls folder.isGroupFolder() when the manual-approval
     * preference is present, so a folder must be bound by then.
     */
    public Folder2 folder;
    /**
     * Holds the self-timer interval chosen in setPosition. startCountdownRecording reads it to
     * pick the countdown length, and OFF means no countdown is started.
     */
    public RepeatInterval flashMode = RepeatInterval.OFF;

    /**
     * Flipped by updateTitle. stopSync reads it to choose between showHint and showHelp when
     * audioEnabled is set.
     */
    public boolean showingHint = true;
    /**
     * Set by dismiss, cleared by hideKeyboard and flipped by showPicker. stopSync replays it as
     * finishActivity when true or dismissKeyboard when false.
     */
    public boolean pickerOpen = false;
    /**
     * Starts true. The 250 ms observer in stopSync shows the capture hint while this is true and
     * calls collapseAll otherwise. collapseAll and requestFocus clear it, and refreshList and
     * showCaptureHint set it.
     */
    public boolean refreshPending = true;
    /**
     * Set true by goBack and by showLoading when offline, false by clearSelection and by
     * showLoading when online. stopSync takes its closeScreen path only when this and gridEnabled
     * are both true.
     */
    public boolean bottomBarVisible = true;

    /**
     * Mode index 0 to 2 stored by selectItem, returned by getSelectedCount and replayed in
     * stopSync.
     */
    public int selectedMode = 0;
    /**
     * Index 0 to 3 stored by setPosition and passed to view.setViewMode in stopSync.
     */
    public int selectedTimer = 0;

    /**
     * True from the start of a self-timer countdown until it is cancelled. While true,
     * onViewResumed restarts the countdown, and startCountdownRecording then subtracts
     * elapsedSeconds instead of resetting the count.
     */
    public boolean recording = false;
    /**
     * Set only by restartVideoTimer and showVideoTimer. finishScreen disposes timerSubscription
     * only while it is true.
     */
    public boolean videoTimerRunning = false;
    /**
     * Set by startSync and restartHintTimer. expandAll disposes hintSubscription only while it is
     * true.
     */
    public boolean hintTimerRunning = false;

    /**
     * Set by hideProgress. The next onVideoTaken consumes it, only hiding the indicator and
     * showing the sort control, so that video is neither saved nor queued.
     */
    public boolean skipNextCapture = false;
    /**
     * Set by finishCapture. Until then stopSync skips its whole control-restoring block.
     */
    public boolean captureFinished = false;
    /**
     * While true, stopSync does nothing at all. The permission branches set it, and setLoading and
     * the capture paths clear it.
     */
    public boolean permissionRequested = false;

    /**
     * Read from the save_to_camera_roll preference on each resume. It decides whether captures are
     * also copied to the camera roll.
     */
    public boolean saveToCameraRoll = false;
    /**
     * Lets collapseAll show the selection bar only once; later calls show the banner instead.
     */
    public boolean selectionBarShown = false;

    /**
     * Seconds left in the self-timer. A fresh start replaces it with 5, 10 or 20 from flashMode. A
     * resume subtracts elapsedSeconds, so 10 with 4 elapsed leaves 6.
     */
    public int countdownSeconds = 3;
    public long elapsedSeconds = 0L;

    /**
     * Returned by getCounts. setCounts replaces the reference rather than merging entries.
     */
    public HashMap<String, Integer> zoomLevels = new HashMap<>();

    /**
     * Subscription of the running self-timer countdown; openSettings disposes it to cancel the
     * countdown.
     */
    public Disposable countdownSubscription;
    /**
     * Subscription of the video timer; startVideoTimer and finishScreen dispose it.
     */
    public Disposable timerSubscription;
    /**
     * Subscription of the hint timer; startHintTimer and expandAll dispose it.
     */
    public Disposable hintSubscription;

    /**
     * Initials derived from the profile's full name in onProfileReceived.
     */
    public String userInitials = "";
    /**
     * Set after a recorded video is processed. onViewResumed reopens its preview, but only when
     * photoFile is null.
     */
    public File videoFile;
    /**
     * Set after a photo is written and queued. onViewResumed reopens it in preference to
     * videoFile.
     */
    public File photoFile;

    /**
     * Lists the upload requests stored for folderId in loadPendingUploads.
     */
    public final UploadRequestDao cameraProvider;
    public final OrganizationAccessChecker settings;
    /**
     * Set through showMessage. It is stamped as folderToken on every queued upload and used to
     * list pending uploads.
     */
    public String folderId;
    /**
     * Target file of the recording started in openSettings. onVideoTaken's completion moves it
     * into videoFile and sets it to null.
     */
    public File recordingFile;
    /**
     * SystemClock.uptimeMillis at recording start; uptime is used rather than wall-clock time.
     */
    public long recordStartTime;

    /**
     * True only when the save_to_camera_manual_approval preference is on and the bound folder is a
     * group folder. It is copied into each upload's requireApproval.
     */
    public boolean manualApproval;
    /**
     * This and the following booleans are plain flags written by the view-settings setters.
     * stopSync reads them to rebuild the controls, or the matching getters return them.
     */
    public boolean audioEnabled;
    public boolean modeEnabled;
    public boolean stopRequested;
    public boolean gridEnabled;
    public boolean overlayEnabled;
    public boolean soundEnabled;
    public boolean flashEnabled;

    /**
     * Taken from the imgvid_upload_naming preference. It falls back to "automatic_prefix" when
     * that value is not a String.
     */
    public String namingPrefix = "";

    public CameraScreenPresenter(UploadRequestDao cameraProvider, OrganizationAccessChecker settings) {
        this.cameraProvider = cameraProvider;
        this.settings = settings;
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        // Options appear only when the view is searching, the cellular-upload feature is enabled
        // and the user's preferences allow cellular upload.
        if (view.isSearching() && isFeatureEnabled("dsma_mobile_upload_via_cellular") && AppUtils.isCellularUploadAllowed(view.getUser())) {
            view.showOptions();
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Re-read on every resume so a changed camera-roll setting applies at once. A missing
        // setting or a null value keeps the previous flag, and the value is cast to Boolean.
        final PreferencesResponse preferencesResponse = view.getUser();
        if (preferencesResponse != null) {
            final PreferenceItem message = AppUtils.findSettingByKey("save_to_camera_roll", preferencesResponse.getGroups());
            if (message != null && message.getCurrentValue() != null) {
                saveToCameraRoll = (Boolean) message.getCurrentValue();
            }
        }
    }

    @Override
    public final void onProfileReceived(@NonNull final User profile) {
        super.onProfileReceived(profile);
        userInitials = AppUtils.getInitials(profile.getFullName());
        final PreferencesResponse preferencesResponse = view.getUser();
        if (preferencesResponse != null) {
            final PreferenceItem message = AppUtils.findSettingByKey("imgvid_upload_naming", preferencesResponse.getGroups());
            if (message != null && message.getCurrentValue() != null) {
                try {
                    // A non-String value makes this cast throw, which the catch turns into the
                    // fallback prefix.
                    namingPrefix = (String) message.getCurrentValue();
                } catch (Exception e) {
                    namingPrefix = "automatic_prefix";
                }
            }
        }
    }

    @Override
    public final void onViewResumed() {
        super.onViewResumed();

        // The photo is checked first, so when both files are set only the photo is reopened.
        if (photoFile != null) {
            view.endAnimation();
            view.openFile(photoFile);
        } else if (videoFile != null) {
            view.endAnimation();
            view.openPreview(videoFile);
        }

        // A countdown interrupted by leaving the screen continues from the seconds that remain.
        if (recording) {
            startCountdownRecording();
        }
    }

    @Override
    public final void showMessage(String message) {
        // The string passed here becomes the folder id used for uploads and searches.
        this.folderId = message;
    }

    @Override
    public final boolean isSyncing() {
        return soundEnabled;
    }

    @Override
    public final void setEditable(boolean editable) {
        this.soundEnabled = editable;
    }

    @Override
    public final void setProgress(float progress) {
        view.setOpacity(progress);
    }

    @Override
    public final boolean isModeEnabled() {
        return modeEnabled;
    }

    @Override
    public final void showRetry() {
        view.searchFor(folderId);
    }

    @Override
    public final void showLoading() {
        // Offline closes the screen and marks the bottom bar visible; online clears the cache and
        // marks it hidden.
        if (view.isOffline()) {
            view.closeScreen();
            bottomBarVisible = true;
        } else {
            view.clearCache();
            bottomBarVisible = false;
        }
    }

    @Override
    public final void hideRetry() {

    }

    @Override
    public final void hideProgress() {
        // Marks the next video callback to be discarded before the view restarts its download.
        skipNextCapture = true;
        view.notifyChanged();
        view.startDownload();
    }

    @NonNull
    @Override
    public final HashMap<String, Integer> getCounts() {
        return zoomLevels;
    }

    @Override
    public final void setCounts(@NonNull HashMap<String, Integer> adapter) {
        zoomLevels = adapter;
    }

    @Override
    public final OrganizationAccessChecker getSettings() {
        return settings;
    }

    @Override
    public final void setLoading(boolean enabled) {
        // Clears any pending permission request. true completes the capture flow and false closes
        // the camera.
        permissionRequested = false;
        if (enabled) {
            finishCapture();
        } else {
            view.closeCamera();
        }
    }

    @Override
    public final void setChecked(boolean enabled) {
        // showBanner runs in both cases, and the rename dialog only when enabled.
        if (enabled) {
            permissionRequested = false;
            view.showRenameDialog();
        }
        view.showBanner();
    }

    @Override
    public final boolean isSelectionMode() {
        return overlayEnabled;
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        this.overlayEnabled = highlighted;
    }

    @Override
    public final void finishScreen() {
        // Stops the video timer only when one was marked running, then clears the mark.
        if (videoTimerRunning) {
            if (timerSubscription != null && !timerSubscription.isDisposed()) {
                timerSubscription.dispose();
            }
            videoTimerRunning = false;
        }
    }

    @Override
    public final void openSettings() {
        // The checks run in order and each earlier branch returns, so a deletable state wins over
        // cancelling a countdown, which wins over starting a recording.
        if (view.canDelete()) {
            view.cancelRecording();
            view.resetRecordingTimer();
            view.notifyChanged();
            view.startDownload();
            return;
        }

        if (recording) {
            // A tap during a live countdown cancels it and restores the capture button. If the
            // subscription is already disposed, the flow falls through to start a new capture.
            if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
                countdownSubscription.dispose();
                recording = false;
                view.hideCountdown();
                view.showCaptureButton();
                return;
            }
        }

        if (!view.hasStoragePermission()) {
            // New mp4 named VID_ plus the current millis in the album under the app files
            // directory. The view's deleteFile is called on that path before ticking starts.
            recordingFile = new File(getVideosDirectory() + File.separator + "VID_" + System.currentTimeMillis() + ".mp4");
            view.deleteFile(recordingFile);
            recordStartTime = SystemClock.uptimeMillis();
            // Emits 0, 1, 2 and so on once per second on the computation scheduler. Each tick goes
            // to CameraElapsedConsumer, and takeUntil ends the stream after the first tick
            // CameraRecordingPredicate accepts.
            Observable ticks = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation()).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
            CameraElapsedConsumer elapsedConsumer = new CameraElapsedConsumer(this);
            Consumer emptyConsumer = Functions.emptyConsumer();
            Action emptyAction = Functions.EMPTY_ACTION;
            Observable elapsedTicks = ticks.doOnNext(elapsedConsumer).doOnComplete(emptyAction);
            CameraRecordingPredicate recordingPredicate = new CameraRecordingPredicate(this);
            Observable untilStopped = elapsedTicks.takeUntil(recordingPredicate);
            EmptyAction onFinished = new EmptyAction();
            // This subscription is kept only in the view disposables, not in timerSubscription, so
            // finishScreen does not stop it.
            addViewDisposable(untilStopped.doOnComplete(onFinished).subscribe());
        } else {
            // Clearing recording first makes startCountdownRecording start a fresh count instead
            // of subtracting elapsed seconds.
            recording = false;
            startCountdownRecording();
        }
    }

    @Override
    public final void clearSelection() {
        bottomBarVisible = false;
    }

    @Override
    public final void setVisible(boolean visible) {
        flashEnabled = visible;
    }

    @Override
    public final void selectItem(int pages) {
        // Each of the three modes triggers its own view change. Any other value is stored without
        // one.
        if (pages == 0) {
            view.hideCreateFolder();
        } else if (pages == 1) {
            view.hideSelectionBar();
        } else if (pages == 2) {
            view.startAnimation();
        }
        selectedMode = pages;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (enabled) {
            // On Android Q or later, or when the view can upload, capture finishes at once.
            // Otherwise the permission request is remembered, which blocks stopSync, and the
            // search is hidden.
            if (view.canUpload() || AppUtils.isAndroidQOrLater()) {
                permissionRequested = false;
                finishCapture();
            } else {
                permissionRequested = true;
                view.hideSearch();
            }
        } else {
            permissionRequested = false;
            view.closeCamera();
        }
    }

    @Override
    public final void setPosition(int val) {
        // Maps 0 to 3 onto OFF, 5, 10 and 20 seconds. For example, setPosition(2) gives
        // TEN_SECONDS with selectedTimer 2. Other values keep the old flashMode but are still
        // stored.
        if (val == 0) {
            flashMode = RepeatInterval.OFF;
        } else if (val == 1) {
            flashMode = RepeatInterval.FIVE_SECONDS;
        } else if (val == 2) {
            flashMode = RepeatInterval.TEN_SECONDS;
        } else if (val == 3) {
            flashMode = RepeatInterval.TWENTY_SECONDS;
        }
        selectedTimer = val;
    }

    @Override
    public final void bindFolder(Folder2 folder) {
        this.folder = folder;
    }

    @Override
    public final void dismiss() {
        pickerOpen = true;
    }

    @Override
    public final Folder2 getFolder() {
        return folder;
    }

    @Override
    public final void startSync() {
        view.hideMenu();
        // The hint timer opens the camera about six seconds later unless expandAll cancels it.
        startHintTimer();
        hintTimerRunning = true;
    }

    @Override
    public final void stopSync() {
        // Nothing runs while a permission request is outstanding.
        if (!permissionRequested) {
            // A locked view takes the same capture-or-permission path as setEnabled(true). An
            // unlocked one records a permission request and resets the scroll.
            if (view.isLocked()) {
                if (view.canUpload() || AppUtils.isAndroidQOrLater()) {
                    permissionRequested = false;
                    finishCapture();
                } else {
                    permissionRequested = true;
                    view.hideSearch();
                }
            } else {
                permissionRequested = true;
                view.resetScroll();
            }


            final PreferencesResponse preferencesResponse = view.getUser();
            if (preferencesResponse != null) {
                final PreferenceItem preferenceItem = AppUtils.findSettingByKey("save_to_camera_manual_approval", preferencesResponse.getGroups());
                if (preferenceItem != null && preferenceItem.getCurrentValue() != null) {
                    // The folder must be bound here; the preference value is cast to Boolean.
                    manualApproval = (Boolean) preferenceItem.getCurrentValue() && folder.isGroupFolder();
                }
            }

            // Controls are restored only once a capture has finished.
            if (captureFinished) {
                loadProfile();
                view.showEmptyFolder();

                // If neither close path applies, the method returns here and leaves the remaining
                // controls untouched.
                if (bottomBarVisible && gridEnabled) {
                    view.closeScreen();
                } else if (stopRequested) {
                    view.clearCache();
                } else {
                    return;
                }
                // The folder list shows when exactly one of gridEnabled and stopRequested is true;
                // grid on with stop off shows it, and both on do not.
                if (gridEnabled && !stopRequested || stopRequested && !gridEnabled) {
                    view.showFolderList();
                }

                view.setViewMode(selectedTimer);
                // Replays the same per-mode view change that selectItem makes.
                if (modeEnabled) {
                    view.setColumns(selectedMode);
                    if (selectedMode == 0) {
                        view.hideCreateFolder();
                    } else if (selectedMode == 1) {
                        view.hideSelectionBar();
                    } else if (selectedMode == 2) {
                        view.startAnimation();
                    }
                } else {
                    view.hideKeyboard();
                }

                if (pickerOpen) {
                    view.finishActivity();
                } else {
                    view.dismissKeyboard();
                }

                if (audioEnabled) {
                    if (showingHint) {
                        view.showHint();
                    } else {
                        view.showHelp();
                    }
                } else {
                    view.showCreateFolder();
                }

                if (overlayEnabled) {
                    view.hideSort();
                }

                if (flashEnabled) {
                    view.showWarning();
                }

                // After a short delay, either show the capture hint or collapse the controls
                DisposableObserver delayObserver = new DisposableObserver() {
                    @Override
                    public final void onComplete() {
                    }

                    @Override
                    public final void onError(Throwable th) {
                    }

                    @Override
                    public final void onNext(Object o) {
                        CameraScreenPresenter presenter = CameraScreenPresenter.this;
                        if (presenter.refreshPending) {
                            presenter.showCaptureHint();
                        } else {
                            presenter.collapseAll();
                        }
                    }
                };
                // Fires a single value after 250 ms. The observer is registered with the view
                // disposables so it is dropped when the view goes away.
                Observable.timer(250L, TimeUnit.MILLISECONDS)
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(delayObserver);
                addViewDisposable(delayObserver);
            }
        }
    }

    @Override
    public final void expandAll() {
        // Cancels the hint timer only when one was marked running.
        if (hintTimerRunning) {
            if (hintSubscription != null && !hintSubscription.isDisposed()) {
                hintSubscription.dispose();
            }
            hintTimerRunning = false;
        }
    }

    @Override
    public final void collapseAll() {
        // Acts only with storage permission. The first call without new items shows the selection
        // bar and records that; later calls, or any call with new items, show the banner.
        if (view.hasStoragePermission()) {
            refreshPending = false;
            if (selectionBarShown || view.hasNewItems()) {
                view.showBanner();
            } else {
                view.showSelectionBar();
                selectionBarShown = true;
            }
        }
    }

    @Override
    public final void requestFocus() {
        refreshPending = false;
    }

    @Override
    public final void dismissDialog() {
        // With storage permission, editing shows the error state, but only when online; otherwise
        // an empty view closes the sheet and any other view closes the camera. Without it,
        // deletable notifies, editing shows the error state (online only) and busy closes the
        // camera; any other state leaves the screen unchanged.
        if (view.hasStoragePermission()) {
            if (view.isOffline()) {
                if (view.isEmpty()) {
                    view.closeSheet();
                } else {
                    view.closeCamera();
                }
            } else if (view.isEditing()) {
                view.showErrorState();
            } else if (view.isEmpty()) {
                view.closeSheet();
            } else {
                view.closeCamera();
            }
        } else if (view.isOffline()) {
            if (view.canDelete()) {
                view.notifyChanged();
            } else if (view.isBusy()) {
                view.closeCamera();
            }
        } else if (view.canDelete()) {
            view.notifyChanged();
        } else if (view.isEditing()) {
            view.showErrorState();
        } else if (view.isBusy()) {
            view.closeCamera();
        }
    }

    @Override
    public final void refreshList() {
        refreshPending = true;
    }

    @Override
    public final void setHidden(boolean hidden) {
        modeEnabled = hidden;
    }

    @Override
    public final void setFavorite(boolean favorite) {
        audioEnabled = favorite;
    }

    @Override
    public final void setSelectable(boolean selectable) {
        this.gridEnabled = selectable;
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        stopRequested = refreshing;
    }

    @Override
    public final void updateTitle() {
        // Each call alternates between help and hint and records which one is now showing.
        if (showingHint) {
            view.showHelp();
            showingHint = false;
        } else {
            view.showHint();
            showingHint = true;
        }
    }

    @Override
    public final boolean isFlashEnabled() {
        return flashEnabled;
    }

    @Override
    public final void showPicker() {
        // Toggles the picker state, calling the view method that matches the new state.
        if (pickerOpen) {
            view.dismissKeyboard();
            pickerOpen = false;
        } else {
            view.finishActivity();
            pickerOpen = true;
        }
    }

    @Override
    public final int getSelectedCount() {
        return selectedMode;
    }

    @Override
    public final void showConfirmation() {

    }

    @Override
    public final void hideKeyboard() {
        pickerOpen = false;
    }

    @Override
    public final RepeatInterval getAdapter() {
        return flashMode;
    }

    public final void finishCapture() {
        // Setting captureFinished lets later stopSync calls restore the controls.
        view.reloadData();
        if (view.hasNewItems()) {
            view.showRenameDialog();
        }
        captureFinished = true;
    }

    public final void startCountdownRecording() {

        RepeatInterval mode = flashMode;
        // With no self-timer chosen, the view is told and no countdown starts.
        if (mode == RepeatInterval.OFF) {
            view.showNoNetwork();
        } else {
            // A countdown that was interrupted resumes with the seconds already elapsed subtracted
            if (recording) {
                countdownSeconds -= (int) elapsedSeconds;
            } else if (mode == RepeatInterval.FIVE_SECONDS) {
                // A fresh FIVE_SECONDS start gives a count of 5; each later tick is handled by
                // CallbackHandler.
                countdownSeconds = 5;
            } else if (mode == RepeatInterval.TEN_SECONDS) {
                countdownSeconds = 10;
            } else if (mode == RepeatInterval.TWENTY_SECONDS) {
                countdownSeconds = 20;
            }

            // Marked before the ticks begin, so a resume mid-countdown takes the subtraction path.
            recording = true;
            view.showShare();

            Observable ticks = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler);
            CallbackHandler tickHandler = new CallbackHandler(8, this);
            Consumer emptyConsumer = Functions.emptyConsumer();
            Action emptyAction = Functions.EMPTY_ACTION;
            Observable countdownTicks = ticks.doOnNext(tickHandler).doOnComplete(emptyAction);
            MultiCallback stopCondition = new MultiCallback(11, this);
            Observable untilFinished = countdownTicks.takeUntil(stopCondition);
            MultiActionCallback onFinished = new MultiActionCallback(7, this);
            // Kept in countdownSubscription so openSettings can cancel the countdown.
            addViewDisposable(countdownSubscription = untilFinished.doOnComplete(onFinished).subscribe());
        }
    }

    public final void startVideoTimer() {

        // Disposing the previous run first stops repeated starts from stacking timers.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
        Observable ticks = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
        // takeUntil passes the tick that satisfies the predicate and then completes. Tick value 5
        // arrives about six seconds after subscription, when showSearch runs.
        VideoTimerPredicate predicate = new VideoTimerPredicate();
        Observable untilElapsed = ticks.takeUntil(predicate);
        Action onFinished = new Action() {
            @Override
            public final void run() throws Exception {
                CameraScreenPresenter.this.view.showSearch();
            }
        };
        addViewDisposable(timerSubscription = untilElapsed.doOnComplete(onFinished).subscribe());

    }

    public final void startHintTimer() {
        // Same pattern as the video timer: the previous run is disposed, and openCamera runs when
        // tick 5 arrives, about six seconds in.
        if (hintSubscription != null && !hintSubscription.isDisposed()) {
            hintSubscription.dispose();
        }
        Observable ticks = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
        HintTimerPredicate predicate = new HintTimerPredicate();
        Observable untilElapsed = ticks.takeUntil(predicate);
        Action onFinished = new Action() {
            @Override
            public final void run() throws Exception {
                CameraScreenPresenter.this.view.openCamera();
            }
        };
        addViewDisposable(hintSubscription = untilElapsed.doOnComplete(onFinished).subscribe());
    }

    @Override
    public final void goBack() {
        bottomBarVisible = true;
    }

    @Override
    public final void showSnackbar() {
        view.restoreState();
        view.showEmptyView();
        view.disableUpload();
    }

    @Override
    public final void onVideoTaken(File file) {
        view.hideRecordingIndicator();
        // A video marked by hideProgress is consumed here without saving, queueing or preview.
        if (skipNextCapture) {
            skipNextCapture = false;
            view.showSort();
            return;
        }
        // The work lives in the doOnSubscribe consumer, so it runs on subscribeScheduler. An
        // exception thrown there, such as a missing token in the file name, reaches onError.
        Completable completed = Completable.complete();
        Consumer onSubscribe = new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                // The camera roll copy is named after the part following the first underscore
                String name = file.getName();
                StringTokenizer tokenizer = new StringTokenizer(name, "_");
                // For example, VID_123.mp4 splits into VID and 123.mp4, and 123.mp4 becomes the
                // camera-roll name.
                tokenizer.nextToken();
                String fileName = tokenizer.nextToken();
                CameraScreenPresenter presenter = CameraScreenPresenter.this;
                if (presenter.saveToCameraRoll) {
                    // Android Q or later saves through the view's gallery call; older versions
                    // copy into the album under the public pictures directory.
                    if (AppUtils.isAndroidQOrLater()) {
                        presenter.view.saveVideoToGallery(file, fileName);
                    } else {
                        File target = new File(presenter.getCameraRollDirectory() + File.separator + fileName);
                        presenter.view.copyVideo(file, target);
                    }
                }
                UploadRequest request = new UploadRequest();
                request.uploadUrl = file.getAbsolutePath();
                request.folderToken = presenter.folderId;
                request.status = "pending";
                request.sizeOfUpload = file.length();
                request.displayName = file.getName();
                request.uploadType = "video";
                request.lastUpdatedTimestamp = System.currentTimeMillis();
                request.requireApproval = presenter.manualApproval;
                // The insert runs as the observable is subscribed on this thread. The observer is
                // registered so it is disposed with the view.
                DispatchingCallable insertCallable = new DispatchingCallable(presenter, 2, request);
                Observable insertObservable = new ObservableFromCallable<>(insertCallable);
                CameraTimerObserver insertObserver = new CameraTimerObserver(presenter, request);
                insertObservable.subscribe(insertObserver);
                presenter.addViewDisposable(insertObserver);
                presenter.view.onUploadQueued();
            }
        };
        Consumer emptyConsumer = Functions.emptyConsumer();
        completed.doOnSubscribe(onSubscribe).doOnError(emptyConsumer).subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(new CompletableObserver() {
            @Override
            public final void onComplete() {
                CameraScreenPresenter presenter = CameraScreenPresenter.this;
                // Needs both a pending recording file and an attached view. Moving the file into
                // videoFile lets onViewResumed reopen this preview.
                if (presenter.recordingFile != null) {
                    FolderContentsView view = presenter.view;
                    if (view != null) {
                        view.startDownload();
                        presenter.videoFile = presenter.recordingFile;
                        presenter.recordingFile = null;
                        presenter.view.showSort();
                        presenter.view.refreshMenu();
                        presenter.view.openPreview(presenter.videoFile);
                        presenter.view.endAnimation();
                    }
                }
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
            }

            @Override
            public final void onError(Throwable th) {
                CameraScreenPresenter presenter = CameraScreenPresenter.this;
                // On failure only the controls are restored; no preview opens.
                presenter.view.showSort();
                presenter.view.refreshMenu();
            }
        });
    }

    @Override
    public final void onPictureTaken(byte[] data) {
        Completable completed = Completable.complete();
        Consumer onSubscribe = new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                CameraScreenPresenter presenter = CameraScreenPresenter.this;
                // The photo is written as IMG_ plus the current millis with a .jpeg suffix into
                // the same app-files album used for videos.
                String fileName = "IMG_" + System.currentTimeMillis() + ".jpeg";
                File file = new File(presenter.getVideosDirectory() + File.separator + fileName);
                try {
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        stream.write(data);
                    }
                    // Camera-roll failures are logged inside copyToCameraRoll and do not stop the
                    // upload from being queued.
                    presenter.copyToCameraRoll(file, data, fileName);
                    UploadRequest request = new UploadRequest();
                    request.clientId = AppUtils.generateId();
                    request.folderToken = presenter.folderId;
                    request.uploadUrl = file.getAbsolutePath();
                    request.sizeOfUpload = file.length();
                    request.uploadType = "picture";
                    request.status = "pending";
                    request.displayName = file.getName();
                    request.lastUpdatedTimestamp = System.currentTimeMillis();
                    request.requireApproval = presenter.manualApproval;
                    DispatchingCallable insertCallable = new DispatchingCallable(presenter, 2, request);
                    Observable insertObservable = new ObservableFromCallable<>(insertCallable);
                    CameraTimerObserver insertObserver = new CameraTimerObserver(presenter, request);
                    insertObservable.subscribe(insertObserver);
                    presenter.addViewDisposable(insertObserver);
                    presenter.view.onUploadQueued();
                    // Set only after the write and queueing succeed, so onComplete and
                    // onViewResumed open an existing file.
                    presenter.photoFile = file;
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrowing sends the failure to onError, which shows the mapped error.
                    throw e;
                }
            }
        };
        Consumer emptyConsumer = Functions.emptyConsumer();
        completed.doOnSubscribe(onSubscribe).doOnError(emptyConsumer).subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(new CompletableObserver() {
            @Override
            public final void onComplete() {
                CameraScreenPresenter presenter = CameraScreenPresenter.this;
                presenter.view.showSort();
                presenter.view.refreshMenu();
                presenter.view.hideCaptureOverlay();
                FolderContentsView view = presenter.view;
                if (view != null) {
                    // A failed write goes to onError instead, so photoFile here holds the photo
                    // just saved.
                    File file = presenter.photoFile;
                    if (file != null) {
                        view.openFile(file);
                        presenter.view.endAnimation();
                    }
                }
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
            }

            @Override
            public final void onError(Throwable th) {
                CameraScreenPresenter presenter = CameraScreenPresenter.this;
                presenter.view.showSort();
                presenter.view.refreshMenu();
                presenter.view.hideCaptureOverlay();
                // A failed photo write is told to the user.
                if (th instanceof IOException) {
                    presenter.view.showError(app.errors.ErrorMapper.fromException(th));
                }
            }
        });
    }

    @Override
    public final void loadPendingUploads() {
        // Runs the DAO query on subscribeScheduler and delivers the list on observeScheduler;
        // errors are ignored.
        Callable loadUploads = new Callable() {
            @Override
            public final Object call() throws Exception {
                CameraScreenPresenter presenter = CameraScreenPresenter.this;
                return presenter.cameraProvider.listByFolder(presenter.folderId);
            }
        };
        Observable uploads = new ObservableFromCallable<>(loadUploads).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
        DisposableObserver uploadsObserver = new DisposableObserver() {
            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(Throwable th) {
            }

            @Override
            public final void onNext(Object o) {
                List list = (List) o;
                ArrayList reversed = new ArrayList<>(list);
                // The stored list is shown reversed, so [a, b, c] is displayed as [c, b, a].
                Collections.reverse(reversed);
                CameraScreenPresenter presenter = CameraScreenPresenter.this;
                presenter.view.showPendingUploads(reversed, presenter.hasUpgrade);
            }
        };
        CompositeDisposable disposables = this.viewDisposables;
        uploads.subscribe(uploadsObserver);
        disposables.add(uploadsObserver);
    }

    public final void copyToCameraRoll(File file, byte[] data, @NonNull String fileName) {
        try {
            // Does nothing unless the camera-roll preference is on. A write failure is logged, not
            // thrown.
            if (saveToCameraRoll) {
                if (AppUtils.isAndroidQOrLater()) {
                    view.saveImageToGallery(file, fileName);
                } else {
                    File target = new File(getCameraRollDirectory() + File.separator + fileName);
                    try (FileOutputStream stream = new FileOutputStream(target)) {
                        stream.write(data);
                    }
                }
            }
        } catch (IOException e) {
            Logger2.log(e);
        }
    }

    @Override
    public final void setScale(float scale) {
        view.applyScale(scale);
    }

    public final File getCameraRollDirectory() {
        // Album named by the view under the public pictures directory, created when missing.
        File directory = new File(view.getPublicPicturesDirectory(), view.getAlbumName());
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    public final File getVideosDirectory() {
        // Album with the same name under the app files directory; photos and recordings are
        // written here.
        File directory = new File(view.getAppFilesDirectory(), view.getAlbumName());
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    @Override
    public final void restartVideoTimer() {
        startVideoTimer();
        // The running flag lets finishScreen cancel this timer later.
        videoTimerRunning = true;
    }

    @Override
    public final void showVideoTimer() {
        view.showVideoTimerHint();
        startVideoTimer();
        videoTimerRunning = true;
    }

    @Override
    public final void restartHintTimer() {
        startHintTimer();
        hintTimerRunning = true;
    }

    @Override
    public final void showCaptureHint() {
        // Only without storage permission; it marks a refresh as pending again.
        if (!view.hasStoragePermission()) {
            view.displayCaptureHint();
            refreshPending = true;
        }
    }

}

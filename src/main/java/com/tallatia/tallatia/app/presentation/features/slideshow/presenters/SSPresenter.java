/*
 * Runs a timed slideshow over folder items. Items of the starting folder are loaded into a shared
 * preload list, the page at currentIndex is bound through a view callback, and a periodic tick
 * advances the index. Further folders are fetched before the list runs out. The folder walk goes
 * through viewState.history: each folder is fetched via itemApi, its items are stored in
 * myStuffDao and read back by parent or category, and when no folders remain the walk either ends
 * or, with looping on, starts again at the settings folder. Boolean flags carry requests from
 * navigation and settings-panel calls to the next page bind, which consumes them. The first
 * onResume creates viewState, which the loaders read.
 */
package com.tallatia.tallatia.app.presentation.features.slideshow.presenters;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.errors.ErrorCallback;
import util.AppUtils;
import util.ViewState;
import io.reactivex.disposables.CompositeDisposable;
import api.errors.ErrorResponse;
import app.data.folder.ItemApi;
import app.mystuff.folder2.ViewModelTask;
import app.folder.model.ImageUrlSelector;
import app.folder.model.MediaSize;
import app.folder.model.ViewSettings;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import app.util.ImageTypeUtils;
import slideshow.preload.SlideshowPreloadList;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.slideshow.selection.SlideshowPageSelectCallback;
import app.slideshow.selection.SlideshowPageSelectTask;
import app.ui.rolls.RollSyncSettingsView;
import app.ui.rolls.RollSyncView;
import app.data.mystuff.MyStuffDao;
import app.network.redirect.UpdateRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The preload list calls back into this presenter: onResume sets preloadList.presenter to this and
 * onPause sets it to null.
 */
public class SSPresenter extends BasePresenter<RollSyncSettingsView> implements RollSyncView, SlideshowPreloadList.PresenterHandle {
    public final ItemApi itemApi;
    public final MyStuffDao myStuffDao;
    public final UpdateRepository updateRepository;
    public final ImageUrlSelector imageUrlSelector;
    /**
     * Passed to getSortedItemsFor to pick which of a folder's item lists is used.
     */
    public final SpecialFoldersInfo specialFolders;
    /**
     * Read once in the constructor. When false, a local HEIC source is swapped for another size
     * before it is shown.
     */
    public final boolean pieOrNewer;

    // Cached slideshow state used during data loading, paging, and UI restoration.
    public ViewSettings viewSettings;
    /**
     * Built on the first onResume. history holds folders still to visit. isLoading mirrors
     * viewSettings.locked and isDirty the multi-select flag, and either one lets the walk descend
     * into child folders.
     */
    public ViewState viewState;
    /**
     * The folder whose items were appended last. loadNextFolder's callable queues this folder's
     * children.
     */
    public Folder2 currentFolder;
    /**
     * Index into preloadList of the shown page. advanceToNext increments it and steps it back
     * again when it runs past the end, so it stays on the last page.
     */
    public int currentIndex;
    /**
     * Sort key from the settings. It is compared with "MOTION_ZOOM", "CROSS_DISSOLVE" and
     * "FADE_IN_OUT" to choose how a page appears.
     */
    public String transitionMode;

    // Flags tracking loading progress, UI visibility, navigation, and resume/reopen state.
    public boolean advancedOpen;
    /**
     * Set by showSummary so a second reload cannot start. It is cleared on load errors or when
     * advanceToNext lands on a valid page. While it is set, loadNextFolder advances as soon as it
     * has appended items.
     */
    public boolean loadingMore;
    /**
     * Set when advanceToNext runs past the last page. While it is set, selectCurrentPage binds
     * nothing and showSyncError reloads through showSummary, which clears it.
     */
    public boolean awaitingMore;
    /**
     * Set by hideProgress and consumed by the next image or video bind in selectCurrentPage to
     * pick a slide transition.
     */
    public boolean pendingForward;
    /**
     * Set by navigateBack and consumed by selectCurrentPage, which then slides in and preloads the
     * right-hand neighbour.
     */
    public boolean pendingBack;
    /**
     * Set when the settings panel closes on a video page. loadCurrentPage consumes it once to play
     * the video.
     */
    public boolean pendingPlayFromStart;
    /**
     * Set when the settings panel closes in zoom mode. loadCurrentPage consumes it once to restart
     * the Ken Burns effect and the timer.
     */
    public boolean pendingRewind;
    /**
     * Set by updateViewSettings when zoom mode is switched on or off for a non-video page.
     * loadCurrentPage rebinds the image and restarts the timer.
     */
    public boolean pendingModeSwitch;
    /**
     * Set when onPause opened the settings panel itself, so that onResume toggles it closed again.
     */
    public boolean pendingNavOnResume;
    /**
     * Holds the view's isChangingConfigurations result from the last onPause. onResume reads it
     * and clears it.
     */
    public boolean changingConfig;
    /**
     * Toggled by showDone. When it is set, the folder walk restarts at the settings folder instead
     * of ending.
     */
    public boolean loopEnabled;
    /**
     * Toggled by showRollList. It selects findByCategory over findByParent when folder items are
     * read back from the DAO.
     */
    public boolean byCategory;
    /**
     * Set when the folder walk fails with the message "end_of_folders". advanceToNext clears it
     * after showing the warning.
     */
    public boolean endReached;
    /**
     * Set by onViewResumed. Once it is set, setViewSettings ignores updates and onResume only
     * restarts the timer instead of reloading. loadCurrentPage clears it after showing a paused
     * video.
     */
    public boolean viewResumed;

    // Active auto-advance tick observer.
    public DisposableObserver tickObserver;
    // Shared page list mutated by add/paging/bind flows.
    public final SlideshowPreloadList<MyStuffItem> preloadList = new SlideshowPreloadList<>();
    /**
     * Keyed by item token. resolveDisplaySize and resolveCurrentSize fill it, and refreshSize and
     * refreshRendition replace entries. This class never removes entries, so a size is reused
     * whenever the same item comes round again.
     */
    public final HashMap<String, MediaSize> sizeCache = new HashMap<>();

    /**
     * Replaces the URL of the item's source or video rendition that matches the given media size's path with the given URL.
     */
    public static void updateMatchingSource(SSPresenter presenter, MyStuffItem myStuffItem, MediaSize mediaSize, String originalUrl) {
        // A null size gives a blank path, so the method returns without changing anything.
        String url = mediaSize != null ? mediaSize.path : "";
        if (AppUtils.isBlank(url)) {
            return;
        }

        // The source is checked first, then the best video version, then the 720 version. Only the
        // first whose URL equals the path, ignoring case, is updated. The source gets setUrl,
        // while the video versions get setLocalVideoUrl.
        if (myStuffItem.getSource() != null && AppUtils.isNotBlank(myStuffItem.getSource().getUrl()) && url.equalsIgnoreCase(myStuffItem.getSource().getUrl())) {
            myStuffItem.getSource().setUrl(originalUrl);
        } else if (myStuffItem.getVideoInfo() != null && myStuffItem.getVideoInfo().getBestVersion() != null && AppUtils.isNotBlank(myStuffItem.getVideoInfo().getBestVersion().getUrl()) && url.equalsIgnoreCase(myStuffItem.getVideoInfo().getBestVersion().getUrl())) {
            myStuffItem.getVideoInfo().getBestVersion().setLocalVideoUrl(originalUrl);
        } else if (myStuffItem.getVideoInfo() != null && myStuffItem.getVideoInfo().get720Version() != null && AppUtils.isNotBlank(myStuffItem.getVideoInfo().get720Version().getUrl()) && url.equalsIgnoreCase(myStuffItem.getVideoInfo().get720Version().getUrl())) {
            myStuffItem.getVideoInfo().get720Version().setLocalVideoUrl(originalUrl);
        }
    }

    public SSPresenter(@NonNull ItemApi itemApi, @NonNull MyStuffDao myStuffDao, @NonNull UpdateRepository updateRepository, @NonNull ImageUrlSelector imageUrlSelector, @NonNull SpecialFoldersInfo specialFolders) {
        this.itemApi = itemApi;
        this.myStuffDao = myStuffDao;
        this.updateRepository = updateRepository;
        this.imageUrlSelector = imageUrlSelector;
        this.specialFolders = specialFolders;
        this.pieOrNewer = ImageTypeUtils.isPieOrNewer();
    }

    @NonNull
    @Override
    public final ViewSettings getViewSettings() {
        return viewSettings;
    }

    @Override
    public final void setViewSettings(@NonNull ViewSettings viewSettings, int currentPosition) {
        // After onViewResumed, later calls leave both the settings and the index unchanged.
        if (this.viewResumed) {
            return;
        }
        this.viewSettings = viewSettings;
        this.currentIndex = currentPosition;
    }

    @Override
    public final MediaSize getCachedSize(@NonNull MyStuffItem myStuffItem) {
        // Returns null for an item whose size has not been resolved yet.
        return sizeCache.get(myStuffItem.getToken());
    }

    @Override
    public final void progressDone() {

    }

    /**
     * Every close and cancel path in this class ends in view.onCancel5.
     */
    @Override
    public final void refresh() {
        view.onCancel5();
    }

    @Override
    public final void onButtonClicked() {
        refresh();
    }

    @Override
    public final void onCloseClick() {
        refresh();
    }

    /**
     * showDone toggles looping.
     */
    @Override
    public final void onPrimaryActionClicked() {
        showDone();
    }

    /**
     * showSyncError opens or closes the settings panel, or reloads when the end of the list was
     * reached.
     */
    @Override
    public final void onSecondaryActionClicked() {
        showSyncError();
    }

    /**
     * showRollList toggles category mode and reloads the current folder.
     */
    @Override
    public final void onAddToFolderClick() {
        showRollList();
    }

    /**
     * Binds the page at currentIndex after a navigation step. Unlike loadCurrentPage, it consumes
     * pendingForward and pendingBack to choose a slide direction and preloads a neighbour image.
     */
    @Override
    public final void selectCurrentPage(@NonNull RollSyncSettingsView.SyncOptionsListener callback) {
        // After running past the end, currentIndex was stepped back, so nothing is bound until
        // more items arrive.
        if (awaitingMore) {
            return;
        }

        boolean isZoomMode = transitionMode.equals("MOTION_ZOOM");
        MyStuffItem myStuffItem = preloadList.get(currentIndex);
        callback.setItem(myStuffItem);
        if (isCurrentPlayableVideo()) {
            // Video pages stop the timer. showRetry restarts it, and it only acts on video pages.
            cancelAutoAdvance();
            callback.showVideoPlayer();
            MediaSize mediaSize = resolveCurrentSize(myStuffItem);
            // A blank label sends the path through updateRepository.prepareDownload while loading
            // is shown. SlideshowPageSelectCallback receives the result and sits in
            // viewDisposables, so it is disposed with the view.
            if (AppUtils.isBlank(mediaSize.label)) {
                view.showLoading();
                CompositeDisposable disposables = this.viewDisposables;
                Observable prepareDownload = updateRepository.prepareDownload(mediaSize.path).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
                SlideshowPageSelectCallback slideshowPageSelectCallback = new SlideshowPageSelectCallback(this, mediaSize, myStuffItem, callback);
                prepareDownload.subscribe(slideshowPageSelectCallback);
                disposables.add(slideshowPageSelectCallback);
            } else {
                callback.loadVideo(mediaSize.label);
            }

            // Direction flags take precedence over the transition mode, and only one is consumed
            // per bind. With no flag set and a mode other than the three listed, no transition
            // call is made.
            if (pendingForward) {
                pendingForward = false;
                callback.slideToVideo();
            } else if (pendingBack) {
                pendingBack = false;
                callback.slideVideoIn();
            } else if (transitionMode.equals("CROSS_DISSOLVE")) {
                callback.crossFadeToVideo();
            } else if (transitionMode.equals("FADE_IN_OUT") || transitionMode.equals("MOTION_ZOOM")) {
                callback.fadeToVideo();
            }
        } else {
            callback.releasePlayer();
            MediaSize mediaSize = resolveDisplaySize(myStuffItem);
            // A blank path makes no image call, but view.hideLoading still runs at the end.
            if (AppUtils.isNotBlank(mediaSize.path)) {
                if (myStuffItem.getSource() != null && AppUtils.isNotBlank(myStuffItem.getSource().getAndLocalSourceUrl())
                        && AppUtils.isNotBlank(mediaSize.path) && mediaSize.path.equals(myStuffItem.getSource().getAndLocalSourceUrl())
                        && myStuffItem.getFileName().contains("heic") && !pieOrNewer) {
                    // A local HEIC file is shown through another size on older devices
                    mediaSize = imageUrlSelector.chooseBestSize(mediaSize, myStuffItem);
                    // This early return also skips view.hideLoading.
                    if (AppUtils.isBlank(mediaSize.path)) {
                        // there's no working image url, show the appropriate callback
                        ImageInfo imageInfo = myStuffItem.getImageInfo();
                        if (imageInfo.isPending()) {
                            callback.showProcessingError();
                        } else if (imageInfo.isFailed()) {
                            callback.showImageError();
                        } else {
                            callback.showUnsupportedFormatError();
                        }
                        return;
                    }
                }

                // Zoom mode loads through Picasso into the Ken Burns view and leaves
                // pendingForward and pendingBack set for a later bind.
                if (isZoomMode) {
                    callback.showKenBurns();
                    callback.loadImageWithPicasso(mediaSize.path);
                } else {
                    callback.showImage();
                    callback.loadImage(mediaSize.path);
                    boolean isRewinding = false;
                    if (pendingBack) {
                        pendingBack = false;
                        isRewinding = true;
                    }
                    if (isRewinding) {
                        // Navigating back: preload the next page as the neighbor
                        int rightIndex = currentIndex + 1;
                        // For example, index 3 in a list of 5 loads page 4 as the temporary image.
                        // On the last page there is no neighbour.
                        if (rightIndex >= 0 && rightIndex < preloadList.size()) {
                            MyStuffItem rightItem = preloadList.get(rightIndex);
                            if (rightItem != null && rightItem.getImageInfo() != null) {
                                callback.loadTemporaryImage(resolveDisplaySize(rightItem).path);
                            }
                        }

                        callback.slideImageIn();
                    } else {
                        // Navigating forward: preload the previous page as the neighbor
                        int leftIndex = currentIndex - 1;
                        // On page 0 there is no left neighbour to preload.
                        if (leftIndex >= 0) {
                            MyStuffItem leftItem = preloadList.get(leftIndex);
                            if (leftItem != null && leftItem.getImageInfo() != null) {
                                callback.loadTemporaryImage(resolveDisplaySize(leftItem).path);
                            }
                        }

                        // When no forward flag is set, the transition mode decides how the image
                        // appears.
                        if (pendingForward) {
                            pendingForward = false;
                            callback.showImageSlide();
                        } else if (transitionMode.equals("CROSS_DISSOLVE")) {
                            callback.crossFadeToImage();
                        } else if (transitionMode.equals("FADE_IN_OUT") || transitionMode.equals("MOTION_ZOOM")) {
                            callback.fadeToImage();
                        }
                    }
                }
            }
        }

        view.hideLoading();
    }

    @Override
    public final void hideSyncing() {

    }

    /**
     * Seconds each slide stays up: the settings keep the slide duration in columnCount (see
     * scheduleAutoAdvance).
     */
    @Override
    public final int getSlideDuration() {
        return viewSettings.columnCount;
    }

    @Override
    public final int getColumnCount() {
        // Uses the same settings field as getSlideDuration.
        return viewSettings.columnCount;
    }

    @Override
    public final void navigateBack() {
        // On page 0 this does nothing. For example, from index 2 it moves to 1, marks the step as
        // backward, preloads around 1, and restarts the timer so a full slide duration counts from
        // this step.
        int leftIndex = currentIndex - 1;
        if (leftIndex >= 0) {
            pendingBack = true;
            currentIndex = leftIndex;
            preloadList.preloadAround(leftIndex);
            scheduleAutoAdvance();
            view.showOptions();
        }
    }

    @Override
    public final boolean isSyncing() {
        // Reports viewSettings.selectable.
        return viewSettings.selectable;
    }

    @Override
    public final void showSyncing() {
        view.refreshState();
    }

    @Override
    public final void showProgress() {
        // The sync control is enabled only while the settings panel is open.
        view.setSyncEnabled(advancedOpen);
    }

    @Override
    public final void showEmptyState() {
        // Loading is shown only while the settings panel is closed.
        if (!advancedOpen) {
            view.showLoading();
        }
    }

    @Override
    public final void showRetry() {
        // Only acts on a playable video page. On the last page it just restarts the timer, whose
        // next tick reaches the end handling in advanceToNext. Otherwise it moves to the next page
        // first.
        if (isCurrentPlayableVideo()) {
            if (currentIndex + 1 >= preloadList.size()) {
                scheduleAutoAdvance();
            } else {
                advanceToNext();
                scheduleAutoAdvance();
            }
        }
    }

    @Override
    public final void showDone() {
        // Looping affects only how loadNextFolder behaves once no folders remain.
        loopEnabled = !loopEnabled;
        view.refreshState();
        if (loopEnabled) {
            view.resetOptions();
        } else {
            view.dismissWarning();
        }
    }

    @Override
    public final void hideProgress() {
        // A manual forward step that does nothing on the last page. pendingForward makes the next
        // selectCurrentPage slide the page in.
        if (currentIndex + 1 < preloadList.size()) {
            pendingForward = true;
            advanceToNext();
            scheduleAutoAdvance();
            view.showOptions();
        }
    }

    @Override
    public final void showRollList() {
        // While the panel is closed, showSyncError opens it and stops the timer. The current
        // folder's items are then loaded again with the other DAO lookup and appended to the
        // existing pages.
        byCategory = !byCategory;
        view.showLoading();
        if (!advancedOpen) {
            showSyncError();
            view.showPicker();
        }
        if (byCategory) {
            view.hideKeyboard7();
        } else {
            view.showKeyboard();
        }

        // currentFolder is first set in onResume, so this needs a prior resume.
        loadFolderItems(currentFolder.getToken());
    }

    @Override
    public final String getRollName() {
        // Reports viewSettings.filterText.
        return viewSettings.filterText;
    }

    @Override
    public final void showSummary() {
        // Cleared even when a reload is already running, so the next bind is no longer blocked.
        awaitingMore = false;
        if (loadingMore) {
            return;
        }

        loadingMore = true;
        view.showLoading();
        if (!advancedOpen) {
            showSyncError();
            view.showPicker();
        }
        // Pages after the current one are dropped so new items follow it directly. For example,
        // index 4 in a list of 10 removes pages 5 to 9 and keeps 0 to 4.
        int nextIndex = currentIndex + 1;
        if (nextIndex < preloadList.size()) {
            preloadList.subList(nextIndex, preloadList.size()).clear();
        }
        viewState.history.clear();
        currentFolder = viewSettings.folder;
        // Multi-select reloads through loadFolderItems. Otherwise the folder is fetched again and
        // read back from the DAO.
        if (viewSettings.isMultiSelect()) {
            loadFolderItems(currentFolder.getToken());
        } else {
            ErrorCallback errorCallback = new ErrorCallback() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(Object value) {
                    Folder2 folder = (Folder2) value;
                    view.hideLoading();
                    if (!AppUtils.isEmptyList(folder.getSortedItemsFor(specialFolders))) {
                        List<MyStuffItem> myStuffItems = folder.getSortedItemsFor(specialFolders);

                        preloadList.addAll(myStuffItems);

                        // Moves from the current page onto the first appended item. advanceToNext
                        // also clears loadingMore.
                        advanceToNext();
                        scheduleAutoAdvance();
                    } else {
                        // An empty folder continues the walk. loadingMore stays set, so
                        // loadNextFolder advances once it finds items.
                        loadNextFolder();
                    }
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    // Clearing the guard lets a later showSummary try again.
                    loadingMore = false;
                    view.hideLoading();
                    view.showError(errorResponse);
                }
            };

            // The fetched folder's items are saved with insertAll and cleared from the folder. The
            // folder is then filled from the DAO by category or by parent, so the displayed order
            // comes from the DAO query.
            itemApi.createCollection(currentFolder.getToken(), "", AppUtils.generateUniqueFileName(), "Retrieve Folder").
                    flatMap(value -> {
                        Folder2 folder = (Folder2) value;
                        myStuffDao.insertAll(folder.getSortedItemsFor(specialFolders));
                        folder.getSortedItemsFor(specialFolders).clear();
                        List<MyStuffItem> items = (byCategory) ? myStuffDao.findByCategory(folder.getToken()) : myStuffDao.findByParent(folder.getToken());
                        folder.setItems(items);
                        return Observable.just(folder);
                    }, false)
                    .subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(errorCallback);
            addViewDisposable(errorCallback);
        }
    }

    /**
     * Loads the next folder and appends its slideshow images.
     */
    public final void loadNextFolder() {
        DisposableObserver loadObserver = new DisposableObserver() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {
                // The end of the walk is recognised only by the message the callable throws. Any
                // other error leaves endReached unchanged.
                if ("end_of_folders".equals(t.getMessage())) {
                    endReached = true;
                }

                // With no pages at all, the timer's next tick runs advanceToNext. Its index then
                // passes the size of 0, and with endReached set it shows the warning and calls
                // onCancel5.
                if (AppUtils.isEmptyList(preloadList)) {
                    scheduleAutoAdvance();
                }
            }

            @Override
            public void onNext(Object value) {
                Folder2 folder = (Folder2) value;
                // Captured before appending, so it tells whether these are the first pages of the
                // show.
                boolean empty = AppUtils.isEmptyList(preloadList);
                currentFolder = folder;
                List<MyStuffItem> myStuffItems = folder.getSortedItemsFor(specialFolders);

                preloadList.addAll(myStuffItems);

                // The folder added nothing, so the walk moves on to the next one.
                if (AppUtils.isEmptyList(preloadList)) {
                    loadNextFolder();
                } else if (empty) {
                    scheduleAutoAdvance();
                } else if (loadingMore) {
                    advanceToNext();
                    scheduleAutoAdvance();
                }
            }
        };

        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                Folder2 folder = SSPresenter.this.currentFolder;
                Folder2 nextFolder = null;
                // Children are inserted at the front and the next folder is taken from the front,
                // so the walk is depth-first. For example, history [B] with children [A1, A2] of A
                // becomes [A1, A2, B], and A1 comes next.
                if ((viewState.isLoading) || (viewState.isDirty)) {
                    Stack<Folder2> history = viewState.history;
                    history.addAll(0, folder.getSortedChildren());
                    if (!history.isEmpty()) {
                        nextFolder = history.remove(0);
                    }
                }

                // When nothing is queued, the walk ends by throwing with the message onError
                // matches, unless looping restarts it at the settings folder.
                if (nextFolder == null) {
                    if (!loopEnabled) {
                        throw new NullPointerException("end_of_folders");
                    }
                    nextFolder = viewSettings.folder;
                    SSPresenter.this.currentFolder = nextFolder;
                }

                return nextFolder;
            }
        };

        new ObservableFromCallable<>(callable)
                .flatMap(value -> {
                    Folder2 folder = (Folder2) value;
                    // When looping in multi-select with the settings folder already current, its
                    // existing object is reused and no fetch is made.
                    if (loopEnabled && viewSettings.isMultiSelect()) {
                        // don't refresh the tree
                        if ((currentFolder != null) && currentFolder.equals(viewSettings.folder)) {
                            return Observable.just(viewSettings.folder);
                        }
                    }
                    return itemApi.createCollection(folder.getToken(), "", AppUtils.generateUniqueFileName(), "Retrieve Folder");
                }, false)
                .flatMap(value -> {
                    Folder2 folder = (Folder2) value;
                    // Unlocked multi-select drops the children, so the callable queues nothing
                    // from this folder.
                    if (viewSettings.isMultiSelect() && !viewSettings.locked) {
                        folder.getSortedChildren().clear();
                    }

                    myStuffDao.insertAll(folder.getSortedItemsFor(specialFolders));
                    folder.getSortedItemsFor(specialFolders).clear();
                    List<MyStuffItem> items = (byCategory) ? myStuffDao.findByCategory(folder.getToken()) : myStuffDao.findByParent(folder.getToken());
                    folder.setItems(items);
                    return Observable.just(folder);
                }, false)
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(loadObserver);
        addViewDisposable(loadObserver);
    }

    @Override
    public final void updateViewSettings(@NonNull ViewSettings viewSettings) {
        // Only set when a mode existed before and the page is not a playable video, with zoom as
        // either the old or the new mode. For example, FADE_IN_OUT to MOTION_ZOOM sets it, while
        // FADE_IN_OUT to CROSS_DISSOLVE does not.
        if ((transitionMode != null) && !isCurrentPlayableVideo()
                && (transitionMode.equals("MOTION_ZOOM") || viewSettings.getSortKey().equals("MOTION_ZOOM"))) {
            pendingModeSwitch = true;
        }
        transitionMode = viewSettings.getSortKey();
        this.viewSettings = viewSettings;
        // viewState must already exist, since onResume creates it.
        viewState.isLoading = viewSettings.locked;
    }

    @Override
    public final void showSyncError() {
        // After the end was reached, this reloads instead of toggling the panel.
        if (awaitingMore) {
            showSummary();
            return;
        }

        // Opening the panel stops the timer. When a mode switch is pending, closing it returns
        // without a timer, because loadCurrentPage restarts it. Video and zoom pages defer their
        // restart to loadCurrentPage through the pending flags. Plain images restart the timer
        // here.
        advancedOpen = !advancedOpen;
        boolean isPlayingVideo = isCurrentPlayableVideo();
        boolean isZoomMode = transitionMode.equals("MOTION_ZOOM");
        if (advancedOpen) {
            cancelAutoAdvance();
            view.restoreState();
            view.showPicker();
        } else {
            if (pendingModeSwitch) {
                view.hideAdvanced();
                view.saveState();
                return;
            }
            if (isPlayingVideo) {
                pendingPlayFromStart = true;
                view.saveState();
            } else if (isZoomMode) {
                pendingRewind = true;
                view.saveState();
            } else {
                scheduleAutoAdvance();
            }
            view.hideAdvanced();
        }
        // Video and zoom pages save state in both directions, so closing on them calls saveState
        // twice.
        if (isZoomMode || isPlayingVideo) {
            view.saveState();
        }
    }

    @Override
    public final void onViewResumed() {
        super.onViewResumed();
        // Keeps the loop and category indicators in step with the flags after the view returns.
        viewResumed = true;
        if (loopEnabled) {
            view.resetOptions();
        } else {
            view.dismissWarning();
        }

        if (byCategory) {
            view.hideKeyboard7();
        } else {
            view.showKeyboard();
        }
    }

    @Override
    public final void dismissDialog() {

    }

    /**
     * Loads the items of the given folder and starts the slideshow, or moves on to the next folder when it is empty.
     */
    public final void loadFolderItems(@NonNull String token) {
        // Runs ViewModelTask with this presenter, the token and 1 as a callable, and treats the
        // result as the item list. An empty list continues with loadNextFolder. Otherwise the
        // items are appended and the timer starts. Success does not clear loadingMore;
        // advanceToNext does that later.
        DisposableObserver loadObserver = new DisposableObserver() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable t) {
                // Clearing the guard lets showSummary start another reload.
                loadingMore = false;
                view.hideLoading();
            }

            @Override
            public void onNext(Object value) {
                List<MyStuffItem> myStuffItems = (List<MyStuffItem>) value;
                if (AppUtils.isEmptyList(myStuffItems)) {
                    // folder is empty, trying another folder
                    loadNextFolder();
                } else {
                    view.hideLoading();
                    view.hideAdvanced();
                    preloadList.addAll(myStuffItems);

                    view.saveState();

                    scheduleAutoAdvance();
                }
            }
        };

        ViewModelTask viewModelTask = new ViewModelTask(this, token, 1);
        new ObservableFromCallable<>(viewModelTask).subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(loadObserver);
        addViewDisposable(loadObserver);
    }

    /**
     * Moves to the next entry in the preload list and repositions preloading around the new page.
     */
    public final boolean advanceToNext() {
        // dismiss the settings window
        advancedOpen = false;
        view.hideAdvanced();

        // advance to the next item
        int nextIndex = ++currentIndex;
        if (nextIndex < preloadList.size()) {
            // Prefetches when fewer than 8 pages remain after the new index. For example, size 20
            // at index 13 leaves 7, so another loadNextFolder starts on each advance in that
            // range.
            if (preloadList.size() - currentIndex < 8) {
                // start loading the next folder before the end of this one is reached
                loadNextFolder();
            }
            preloadList.preloadAround(currentIndex);
            view.showOptions();
            loadingMore = false;
        } else {
            // end of the list
            showSyncError();
            view.showAdvanced();

            awaitingMore = true;
            // The warning only appears once the folder walk has ended with no pages at all.
            if (endReached && AppUtils.isEmptyList(preloadList)) {
                endReached = false;
                view.showWarning();
                view.onCancel5();
            }

            // move the current page back to the last page in the list
            currentIndex--;
            return true;
        }

        return false;
    }

    /**
     * Schedules the periodic auto-advance, using the slide duration from the view settings.
     */
    public final void scheduleAutoAdvance() {
        // Cancelling first keeps a single timer running.
        cancelAutoAdvance();

        tickObserver = new DisposableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
                view.hideLoading();
                view.onCancel5();
            }

            @Override
            public void onNext(Object value) {
                long ticks = (Long) value;
                if (advanceToNext()) {
                    dispose();
                }
            }
        };

        // Tick half a second after each slide's duration (in seconds)
        long duration = viewSettings.columnCount * 1000 + 500L;
        Observable.interval(duration, duration, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(tickObserver);
        // Registered with the resume disposables, so it is cleaned up with the resume lifecycle.
        addResumeDisposable(tickObserver);
    }

    public final void cancelAutoAdvance() {
        if ((tickObserver != null) && !tickObserver.isDisposed()) {
            tickObserver.dispose();
        }
    }

    @Override
    public final MediaSize refreshSize(@NonNull MyStuffItem page) {
        // Only items that already have a cached size are re-chosen, and the cache entry is
        // replaced. Other items get null.
        MediaSize mediaSize = sizeCache.get(page.getToken());
        if (mediaSize != null) {
            mediaSize = imageUrlSelector.chooseBestSize(mediaSize, page);
            sizeCache.put(page.getToken(), mediaSize);
            return mediaSize;
        }
        return null;
    }

    @Override
    public final MediaSize refreshRendition(@NonNull MyStuffItem page) {
        // Same as refreshSize, but re-chosen with chooseBestRendition.
        MediaSize mediaSize = sizeCache.get(page.getToken());
        if (mediaSize != null) {
            mediaSize = imageUrlSelector.chooseBestRendition(mediaSize, page);
            sizeCache.put(page.getToken(), mediaSize);
            return mediaSize;
        }
        return null;
    }

    @Override
    public final void loadCurrentPage(@NonNull RollSyncSettingsView.SyncOptionsListener callback) {
        // Binds the current page without direction flags. The checks run in a fixed order: resumed
        // video, range, HEIC fallback, mode switch, open panel, deferred play, deferred rewind,
        // then a normal bind. The first match returns.
        boolean isZoomMode = transitionMode.equals("MOTION_ZOOM");
        // After a resume, a video page is shown paused and the flag is cleared, so the next call
        // binds normally.
        if (viewResumed && isCurrentPlayableVideo()) {
            viewResumed = false;
            callback.showVideoPlayer();
            callback.pauseVideo();
            return;
        }
        // An index outside the list binds nothing.
        if ((currentIndex >= 0) && (currentIndex < preloadList.size()) && !AppUtils.isEmptyList(preloadList)) {
            boolean playableVideo = isCurrentPlayableVideo();

            MyStuffItem myStuffItem = preloadList.get(currentIndex);
            callback.setItem(myStuffItem);
            if (myStuffItem.isImage()) {
                MediaSize mediaSize = resolveDisplaySize(myStuffItem);

                // A local HEIC file is shown through another size on older devices
                if (myStuffItem.getSource() != null && AppUtils.isNotBlank(myStuffItem.getSource().getAndLocalSourceUrl())
                        && AppUtils.isNotBlank(mediaSize.path) && mediaSize.path.equals(myStuffItem.getSource().getAndLocalSourceUrl())
                        && myStuffItem.getFileName().contains("heic") && !pieOrNewer) {
                    mediaSize = imageUrlSelector.chooseBestSize(mediaSize, myStuffItem);
                    if (AppUtils.isBlank(mediaSize.path)) {
                        // there's no working image url, show the appropriate callback
                        ImageInfo imageInfo = myStuffItem.getImageInfo();
                        if (imageInfo.isPending()) {
                            callback.showProcessingError();
                        } else if (imageInfo.isFailed()) {
                            callback.showImageError();
                        } else {
                            callback.showUnsupportedFormatError();
                        }
                        return;
                    }
                }
            }

            // The image is rebound in the new mode and the timer restarted. This path skips the
            // video checks, which updateViewSettings already excluded when it set the flag.
            if (pendingModeSwitch) {
                pendingModeSwitch = false;
                MediaSize selectedMediaSize = resolveDisplaySize(myStuffItem);
                if (isZoomMode) {
                    callback.showKenBurns();
                    callback.loadImageWithPicasso(selectedMediaSize.path);
                } else {
                    callback.showImage();
                    callback.loadImage(selectedMediaSize.path);
                }
                scheduleAutoAdvance();
                return;
            }
            // Settings panel is open: only refresh the current presentation
            if (advancedOpen) {
                if (playableVideo) {
                    callback.showVideo();
                } else if (isZoomMode) {
                    callback.showKenBurns();
                } else {
                    callback.loadImage(resolveDisplaySize(myStuffItem).path);
                }
                return;
            }
            // Deferred from showSyncError
            if (pendingPlayFromStart) {
                pendingPlayFromStart = false;
                callback.playVideo();
                return;
            }
            // Deferred from showSyncError
            if (pendingRewind) {
                pendingRewind = false;
                callback.restartKenBurns();
                scheduleAutoAdvance();
                return;
            }

            // Follows the same steps as selectCurrentPage, but the download result goes to
            // SlideshowPageSelectTask.
            if (isCurrentPlayableVideo()) {
                cancelAutoAdvance();

                callback.showVideoPlayer();
                MediaSize mediaSize = resolveCurrentSize(myStuffItem);
                if (AppUtils.isBlank(mediaSize.label)) {
                    view.showLoading();
                    CompositeDisposable disposables = this.viewDisposables;
                    Observable prepareDownload = updateRepository.prepareDownload(mediaSize.path).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
                    SlideshowPageSelectTask slideshowPageSelectTask = new SlideshowPageSelectTask(this, mediaSize, myStuffItem, callback);
                    prepareDownload.subscribe(slideshowPageSelectTask);
                    disposables.add(slideshowPageSelectTask);
                } else {
                    callback.loadVideo(mediaSize.label);
                }
            } else {
                callback.releasePlayer();
                MediaSize mediaSize = resolveDisplaySize(myStuffItem);
                if (AppUtils.isNotBlank(mediaSize.path)) {
                    if (isZoomMode) {
                        callback.showKenBurns();
                        callback.loadImageWithPicasso(mediaSize.path);
                    } else {
                        callback.showImage();
                        callback.loadImage(mediaSize.path);
                    }
                }
            }
            view.hideLoading();
        }
    }

    /**
     * Resolves the display size of an item, using [sizeCache] first. On a cache miss it picks the primary size
     * and, when that is the local file and the original is more than twice the selector's maximum size, a better size.
     */
    @NonNull
    public final MediaSize resolveDisplaySize(@NonNull MyStuffItem myStuffItem) {
        MediaSize mediaSize = sizeCache.get(myStuffItem.getToken());
        if (mediaSize == null) {
            mediaSize = imageUrlSelector.pickPrimarySize(myStuffItem);

            if (myStuffItem.getSource() != null && AppUtils.isNotBlank(myStuffItem.getSource().getAndLocalSourceUrl())
                    && AppUtils.isNotBlank(mediaSize.path) && mediaSize.path.equals(myStuffItem.getSource().getAndLocalSourceUrl())) {
                ImageInfo imageInfo = myStuffItem.getImageInfo();
                int origW = imageInfo.getOriginalImageWidth();
                int origH = imageInfo.getOriginalImageHeight();
                // For example, with a maximum width of 1080, an original 2200 wide exceeds 2160
                // and gets a better size, while one 2000 wide keeps the primary size.
                if ((origW > imageUrlSelector.getMaxWidth() * 2) || (origH > imageUrlSelector.getMaxHeight() * 2)) {
                    mediaSize = imageUrlSelector.chooseBestSize(mediaSize, myStuffItem);
                }
            }

            // The result is cached even when its path is blank.
            sizeCache.put(myStuffItem.getToken(), mediaSize);
        }
        return mediaSize;
    }

    /**
     * Resolves the size of a video item, using [sizeCache] first.
     */
    @NonNull
    public final MediaSize resolveCurrentSize(@NonNull MyStuffItem myStuffItem) {
        // Shares sizeCache with resolveDisplaySize, so whichever method resolves a token first
        // decides that token's size.
        MediaSize mediaSize = sizeCache.get(myStuffItem.getToken());
        if (mediaSize == null) {
            mediaSize = imageUrlSelector.pickSizeFromCurrent(myStuffItem);
            sizeCache.put(myStuffItem.getToken(), mediaSize);
        }
        return mediaSize;
    }

    @Override
    public final int getSelectedCount() {
        // Always reports a single selection.
        return 1;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Stops the preload list calling back while the view is paused.
        preloadList.presenter = null;

        changingConfig = view.isChangingConfigurations();

        // A real pause with the panel closed opens the panel, which stops the timer. onResume then
        // toggles it closed, which restarts the timer or defers video and zoom pages.
        if (!changingConfig && !advancedOpen) {
            pendingNavOnResume = true;
            showSyncError();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Later resumes only restart the timer. The first resume, before onViewResumed, sets up
        // state and loads the settings folder.
        if (viewResumed) {
            scheduleAutoAdvance();
        } else {
            transitionMode = viewSettings.getSortKey();

            boolean multiSelect = viewSettings.isMultiSelect();

            // Each setup starts with an empty history. isDirty enables descent into child folders
            // for multi-select.
            viewState = new ViewState();
            viewState.history = new Stack<>();
            viewState.isDirty = multiSelect;

            ViewState viewState = this.viewState;
            viewState.isLoading = viewSettings.locked;

            if (currentFolder == null) {
                currentFolder = viewSettings.folder;
            }

            loadFolderItems(viewSettings.folder.getToken());
        }
        preloadList.presenter = this;

        // After a configuration change, the timer stays stopped on video pages or while the panel
        // is open, and the open panel is shown again.
        if (changingConfig) {
            changingConfig = false;
            view.refreshState();

            if (isCurrentPlayableVideo() || advancedOpen) {
                cancelAutoAdvance();
            }
            if (advancedOpen) {
                view.showPicker();
                view.saveState();
            }
        } else if (pendingNavOnResume) {
            pendingNavOnResume = false;
            showSyncError();
        }
    }

    public final boolean isCurrentPlayableVideo() {
        // Only videos that are not YouTube links count as playable. An index outside the list
        // gives false.
        if ((currentIndex >= 0) && (currentIndex < preloadList.size())) {
            MyStuffItem myStuffItem = preloadList.get(currentIndex);
            return myStuffItem.isVideo() && !myStuffItem.isYoutubeLink();
        }
        return false;
    }
}

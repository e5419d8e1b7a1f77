package com.tallatia.tallatia.app.presentation.features.photoviewer.presenters;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.items.ItemRepositoryImpl;
import app.models.User;
import app.photoviewer.observers.ItemRefreshObserver;
import app.photoviewer.observers.ItemUpdateObserver;
import app.trash.TrashService;
import app.upload.UploadRequestDao;
import util.AppUtils;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.mystuff.data.ApiResponse;
import com.tallatia.tallatia.mystuff.data.RollResponse;
import com.tallatia.tallatia.mystuff.data.RollTokens;

import androidx.work.WorkManager;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import io.reactivex.Completable;
import io.reactivex.Observable;
import uploadprogress.UploadDetailsNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the media viewer. It acts on the page the view shows (share, copy, original
 * quality, close) and holds the upload DAO that the viewer's background tasks write through.
 */
public class MediaViewerPresenter extends BasePresenter<MediaViewerPresenter.MediaScreen> {

    /**
     * What the viewer screen offers its presenter.
     */
    public interface MediaScreen extends MvpView {
        /** The MyStuffItem or UploadRequest of the page on screen, or null with no pages. */
        Object getCurrentMedia();

        void showOriginalQuality(int position);

        void shareLink(@NonNull String title, @NonNull String link);

        void copyToClipboard(@NonNull String text);

        void closeViewer();

        /** The page at the position left the viewer (hidden, trashed or removed). */
        void onPageRemoved(int position);

        void openItemInfo(@NonNull MyStuffItem item);

        void showZoomLevel(int position);

        void showPageProgress(int position);

        void setControlsVisible(boolean visible);

        void downloadMedia(@NonNull String url, @NonNull String title);

        /** The reactions of the page on screen changed (a reaction was added or removed). */
        void onAlbumClick(@NonNull ReactionSummary reactions);

        /** The pages changed in place; they are bound again. */
        void refreshPages();

        /** The loading indicator of a finished request goes away (ItemDeleteObserver). */
        default void onResume3() {
            hideLoading();
        }

        /** The page at the position was deleted (ItemDeleteObserver). */
        default void onZoomChanged(int position) {
            onPageRemoved(position);
        }

        /** No page is left to show (ItemDeleteObserver). */
        default void onStop2() {
            closeViewer();
        }

        /**
         * The stored row of an upload page was read again (ItemRefreshObserver); its page shows
         * the new state. fromStart: the viewer was opened on a list of uploads.
         */
        default void onCommentToggle(@NonNull UploadRequest upload, boolean fromStart) {
            refreshPages();
        }
    }

    /** Failed uploads are recorded here (ModelTask). */
    public final UploadRequestDao failedUploadDao;

    /** Upload rows reset for another try are saved here (TaskCallable). */
    public final UploadRequestDao uploadRepo;

    public final UploadTracker uploadTracker = new UploadTracker();

    /** The pages: MyStuffItem, or UploadRequest for local uploads. The view shows this list. */
    public final List<Object> items = new ArrayList<>();

    /** Pages trashed or removed while the viewer was open; returned to the opener on close. */
    public final List<Object> removedItems = new ArrayList<>();

    /** Reactions are posted through it; null leaves reactions off. */
    public ItemRepositoryImpl itemRepository;

    /** Items are trashed through it; null leaves trashing off. */
    public TrashService trashService;

    /** The page the user is on. */
    public int visiblePosition;

    /** Read-only or offline viewer: no reactions, no changes. */
    public boolean muted;

    /** A video page is playing; the bars belong to its controls. */
    public boolean autoPlay;

    public boolean controlsShown = true;

    /** A trash or reaction request is running. */
    public boolean loading;

    /** The reactions last returned by the server for the page on screen. */
    public ReactionSummary lastReactions;

    /** The viewer was opened on a list of uploads (the pending uploads screen, the camera). */
    public boolean fromStart;

    /** The signed-in user's profile as ItemSetObserver receives it. */
    public User folderState;

    public MediaViewerPresenter(@NonNull UploadRequestDao uploadRequestDao) {
        this.failedUploadDao = uploadRequestDao;
        this.uploadRepo = uploadRequestDao;
    }

    public MediaViewerPresenter(@NonNull UploadRequestDao uploadRequestDao, ItemRepositoryImpl itemRepository, TrashService trashService) {
        this(uploadRequestDao);
        this.itemRepository = itemRepository;
        this.trashService = trashService;
    }

    public final boolean isValidPosition(int position) {
        return position >= 0 && position < items.size();
    }

    /** The page at the position, null when there is none. */
    public final Object getTag(int position) {
        return isValidPosition(position) ? items.get(position) : null;
    }

    @NonNull
    public final String getTitleAt(int position) {
        return titleOf(getTag(position));
    }

    public final void setVisiblePosition(int position) {
        visiblePosition = position;
    }

    public final boolean isMuted() {
        return muted;
    }

    /** The page on screen is a server item whose file is not on the device yet. */
    public final boolean canDownload() {
        Object page = getTag(visiblePosition);
        return page instanceof MyStuffItem && !((MyStuffItem) page).isDownloaded() && AppUtils.isNotBlank(downloadUrlOf(page));
    }

    public final boolean isLoading() {
        return loading;
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }

    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void dismiss() {
        if (view != null) {
            view.closeViewer();
        }
    }

    public final void shareItemAt(int position) {
        onShareClicked(getTag(position));
    }

    public final void openDetailsAt(int position) {
        Object page = getTag(position);
        if (view != null && page instanceof MyStuffItem) {
            view.openItemInfo((MyStuffItem) page);
        }
    }

    public final void showZoomLevel(int position) {
        if (view != null && isValidPosition(position)) {
            view.showZoomLevel(position);
        }
    }

    public final void showLoadingIndicator(int position) {
        if (view != null && isValidPosition(position)) {
            view.showPageProgress(position);
        }
    }

    public final void toggleControls() {
        controlsShown = !controlsShown;
        if (view != null) {
            view.setControlsVisible(controlsShown);
        }
    }

    /** A tap on the page shows or hides the viewer's bars. */
    public final void onScreenTapped() {
        toggleControls();
    }

    public final void downloadItemAt(int position) {
        Object page = getTag(position);
        String url = downloadUrlOf(page);
        if (view != null && AppUtils.isNotBlank(url)) {
            view.downloadMedia(url, titleOf(page));
        }
    }

    /** Takes the page out of this viewer only; the item itself stays. */
    public final void hideItemAt(int position) {
        if (!isValidPosition(position)) return;
        items.remove(position);
        if (view != null) {
            view.onPageRemoved(position);
        }
        if (items.isEmpty()) {
            dismiss();
        }
    }

    /**
     * Deletes the page: a local upload is cancelled and its row removed; a server item goes to
     * the trash (or is deleted for good when it is in the trash already).
     */
    public final void deleteItemAt(int position) {
        final Object page = getTag(position);
        if (page instanceof UploadRequest) {
            final UploadRequest upload = (UploadRequest) page;
            addViewDisposable(Completable.fromAction(() -> {
                if (upload.clientId != null) {
                    WorkManager.getInstance(Tallatia.instance).cancelUniqueWork(upload.clientId);
                }
                uploadRepo.delete(upload);
            }).subscribeOn(ioScheduler).observeOn(observeScheduler).subscribe(() -> onPageDeleted(page)));
        } else if (page instanceof MyStuffItem && trashService != null && !muted) {
            MyStuffItem item = (MyStuffItem) page;
            ArrayList<Object> trashed = new ArrayList<>();
            trashed.add(item);
            RollTokens tokens = new RollTokens(trashed);
            Observable<ApiResponse> request = item.isInTrash()
                    ? trashService.deleteItems(tokens, AppUtils.generateRandomOpId(), "Delete Item")
                    : trashService.trashItems(new RollResponse(tokens), AppUtils.generateRandomOpId(), "Trash Item");
            loading = true;
            if (view != null) view.showLoading();
            ErrorCallback<ApiResponse> observer = new ErrorCallback<ApiResponse>() {
                @Override
                public void onNext(@NonNull ApiResponse response) {
                    loading = false;
                    if (view != null) view.hideLoading();
                    onPageDeleted(page);
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    loading = false;
                    if (view != null) {
                        view.hideLoading();
                        view.showError(errorResponse);
                    }
                }
            };
            request.subscribeOn(ioScheduler).observeOn(observeScheduler).subscribe(observer);
            addViewDisposable(observer);
        }
    }

    /** Tells the opener how many pages left the viewer (ItemDeleteObserver). */
    public static void notifyRemovedItems(@NonNull MediaViewerPresenter presenter) {
        if (presenter.view != null && !presenter.removedItems.isEmpty()) {
            presenter.view.refreshPages();
        }
    }

    /** The remaining pages are bound again once the current frame is done. */
    public final void scheduleRefresh() {
        if (view != null) {
            view.refreshPages();
        }
    }

    public final void onPageDeleted(Object page) {
        int index = items.indexOf(page);
        if (index >= 0) {
            items.remove(index);
            if (view != null) view.onPageRemoved(index);
        }
        removedItems.add(page);
        if (items.isEmpty()) {
            dismiss();
        }
    }

    /** Retry of a failed upload: back to pending and handed to the upload worker again. */
    public final void retryUpload(@NonNull final UploadRequest upload) {
        addViewDisposable(Completable.fromAction(() -> {
            upload.status = "pending";
            upload.lastKnownError = null;
            uploadRepo.update(upload);
            UploadDetailsNavigator.scheduleUpload(upload, upload.forceUploadingOverCellular, false);
        }).subscribeOn(ioScheduler).observeOn(observeScheduler).subscribe(() -> {
            int index = items.indexOf(upload);
            if (view != null && index >= 0) view.showPageProgress(index);
            refreshUpload(upload);
        }));
    }

    /** Reads the upload's stored row again (off the main thread) and takes over its state. */
    public final void refreshUpload(@NonNull final UploadRequest upload) {
        ItemRefreshObserver observer = new ItemRefreshObserver(this, upload);
        Observable.fromCallable(() -> {
            UploadRequest stored = uploadRepo.getById(upload.jobId);
            if (stored != null) {
                upload.status = stored.status;
                upload.progress = stored.progress;
                upload.lastKnownError = stored.lastKnownError;
            }
            return upload;
        }).subscribeOn(ioScheduler).observeOn(observeScheduler).subscribe(observer);
        addViewDisposable(observer);
    }

    /** The upload's page takes the request as refreshed (ItemRefreshObserver). */
    public final void updatePendingState(@NonNull UploadRequest request) {
        int index = items.indexOf(request);
        if (index >= 0) {
            items.set(index, request);
        }
    }

    /** Uploads the page's file now, over any network the device has. */
    public final void uploadNow(@NonNull final UploadRequest upload) {
        addViewDisposable(Completable.fromAction(() -> {
            upload.forceUploadingOverCellular = true;
            uploadRepo.update(upload);
            UploadDetailsNavigator.scheduleUpload(upload, true, true);
        }).subscribeOn(ioScheduler).observeOn(observeScheduler).subscribe());
    }

    /** Sets the user's reaction on the server item at the position. */
    public final void addReaction(int position, @NonNull String reaction) {
        Object page = getTag(position);
        if (muted || itemRepository == null || !(page instanceof MyStuffItem)) return;
        postReaction(position, itemRepository.addOrModifyReaction(reaction, ((MyStuffItem) page).getToken(), AppUtils.generateRandomOpId()));
    }

    /** Takes the user's reaction off the server item at the position. */
    public final void removeReaction(int position) {
        Object page = getTag(position);
        if (muted || itemRepository == null || !(page instanceof MyStuffItem)) return;
        ReactionSummary reactions = ((MyStuffItem) page).getReactions();
        String own = reactions == null ? null : reactions.getOwnReaction();
        if (AppUtils.isBlank(own)) return;
        postReaction(position, itemRepository.deleteReaction(own, ((MyStuffItem) page).getToken(), AppUtils.generateRandomOpId()));
    }

    public final void postReaction(int position, Observable<?> request) {
        ItemUpdateObserver observer = new ItemUpdateObserver(this, position);
        request.subscribeOn(ioScheduler).observeOn(observeScheduler).subscribe(observer);
        addViewDisposable(observer);
    }

    /** Keeps the reactions the server returned for the page on screen. */
    public final void updateLocation(@NonNull ReactionSummary reactions) {
        lastReactions = reactions;
    }

    /** The file to download for a page: the original image, or the item's link. */
    @NonNull
    public static String downloadUrlOf(Object page) {
        String url = null;
        if (page instanceof MyStuffItem) {
            MyStuffItem item = (MyStuffItem) page;
            if (item.getImageInfo() != null && AppUtils.isNotBlank(item.getImageInfo().getFullUrl())) {
                url = item.getImageInfo().getFullUrl();
            } else {
                url = item.getLinkUrl();
            }
        }
        return url == null ? "" : url;
    }

    /** The signed-in user's profile, null until it has been fetched. */
    public final User getUserAccount() {
        return profile;
    }

    public final boolean hasPremiumAccess() {
        User user = profile != null ? profile : folderState;
        return user != null && user.getSubscription() != null && user.getSubscription().isPaid();
    }

    /**
     * The original of a local upload or of a downloaded item is already on the device, so showing
     * it needs no premium account.
     */
    public final boolean isQualityUnlocked() {
        Object media = view != null ? view.getCurrentMedia() : null;
        return media instanceof UploadRequest || (media instanceof MyStuffItem && ((MyStuffItem) media).isDownloaded());
    }

    public final void selectQuality(int position) {
        if (view != null) {
            view.showOriginalQuality(position);
        }
    }

    public final void onShareClicked(Object media) {
        String link = linkOf(media);
        if (view != null && AppUtils.isNotBlank(link)) {
            view.shareLink(titleOf(media), link);
        }
    }

    public final void onCopyTextMenuClick() {
        if (view == null) return;
        String link = linkOf(view.getCurrentMedia());
        if (AppUtils.isNotBlank(link)) {
            view.copyToClipboard(link);
        }
    }

    /** The close control of the viewer. */
    public final void onActionClicked() {
        if (view != null) {
            view.closeViewer();
        }
    }

    /** The web link of an item, or the local path of an upload; "" for anything else. */
    @NonNull
    public static String linkOf(Object media) {
        String link = null;
        if (media instanceof MyStuffItem) {
            link = ((MyStuffItem) media).getLinkUrl();
        } else if (media instanceof UploadRequest) {
            link = ((UploadRequest) media).uploadUrl;
        }
        return link == null ? "" : link;
    }

    @NonNull
    public static String titleOf(Object media) {
        String title = null;
        if (media instanceof MyStuffItem) {
            title = ((MyStuffItem) media).getDisplayTitle();
        } else if (media instanceof UploadRequest) {
            title = ((UploadRequest) media).getTitle();
        }
        return title == null ? "" : title;
    }

    /**
     * Sizes of uploads: the local file's length while it exists, else the size recorded when the
     * upload was queued.
     */
    public static final class UploadTracker {
        public long sizeOf(@NonNull UploadRequest upload) {
            if (AppUtils.isNotBlank(upload.uploadUrl)) {
                File file = new File(upload.uploadUrl);
                if (file.exists()) {
                    return file.length();
                }
            }
            return upload.sizeOfUpload;
        }
    }
}

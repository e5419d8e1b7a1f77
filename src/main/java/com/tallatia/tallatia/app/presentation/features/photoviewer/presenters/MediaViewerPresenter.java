package com.tallatia.tallatia.app.presentation.features.photoviewer.presenters;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.models.User;
import app.upload.UploadRequestDao;
import util.AppUtils;

import java.io.File;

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
    }

    /** Failed uploads are recorded here (ModelTask). */
    public final UploadRequestDao failedUploadDao;

    /** Upload rows reset for another try are saved here (TaskCallable). */
    public final UploadRequestDao uploadRepo;

    public final UploadTracker uploadTracker = new UploadTracker();

    public MediaViewerPresenter(@NonNull UploadRequestDao uploadRequestDao) {
        this.failedUploadDao = uploadRequestDao;
        this.uploadRepo = uploadRequestDao;
    }

    /** The signed-in user's profile, null until it has been fetched. */
    public final User getUserAccount() {
        return profile;
    }

    public final boolean hasPremiumAccess() {
        return profile != null && profile.getSubscription() != null && profile.getSubscription().isPaid();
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

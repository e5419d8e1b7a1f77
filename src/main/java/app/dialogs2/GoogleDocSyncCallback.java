/*
 * Result handler for a document sync started from RefreshGoogleDocDialogFragment. Success posts
 * the returned DriveFileInfo through postFetchedItem. Failure logs an analytics event and the
 * error, hides progress, keeps the document and shows an error notice.
 */
package app.dialogs2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.DriveFileInfo;

import logging.ErrorLogger;
import app.notice.NoticeType;
import reactive.DataObserver;
import api.errors.ErrorResponse;

public final class GoogleDocSyncCallback extends DataObserver {
    public final DriveFileInfo document;
    public final RefreshGoogleDocDialogFragment fragment;

    public GoogleDocSyncCallback(RefreshGoogleDocDialogFragment fragment, DriveFileInfo document) {
        this.fragment = fragment;
        this.document = document;
    }

    @Override
    public void onSuccess(@NonNull Object object) {
        DriveFileInfo googleDocInfo = (DriveFileInfo) object;
        fragment.viewModel.postFetchedItem(googleDocInfo);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Reaches the tracker through fragment.listener, which the fragment's onCreate fills from
        // the screen component.
        fragment.listener.getFirebaseTracker().logEvent("gd_sync_fail_image");
        fragment.setProgressVisible(false);
        ErrorLogger.log(e);
        // Kept so RefreshGoogleDocDialogFragment.onPageChanged(3) can post this document again.
        fragment.viewModel.pendingItem = document;
        fragment.showMessage(new ErrorResponse(), NoticeType.ERROR, 3);
    }

    @Override
    public void onComplete() {

    }
}

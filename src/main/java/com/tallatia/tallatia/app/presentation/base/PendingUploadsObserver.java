/*
 * Receives the pending-upload list fetched on each minute tick and schedules every upload that
 * does not require approval. The cellular setting is read once per list, so every upload in it
 * uses the same setting; uploads needing approval are skipped, and fetch errors are only logged.
 */
package com.tallatia.tallatia.app.presentation.base;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.UploadRequest;

import java.util.List;

import logging.Logger;
import uploadprogress.UploadDetailsNavigator;
import util.AppUtils;
import io.reactivex.observers.DisposableObserver;

public final class PendingUploadsObserver extends DisposableObserver {
    public final AppLifecycleTracker owner;

    public PendingUploadsObserver(AppLifecycleTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(@NonNull final Object o) {
        List<UploadRequest> uploadRequests = (List<UploadRequest>) o;
        boolean allowCellular = AppUtils.isCellularUploadAllowed(owner.userSettings.getUserPrefs());
        for (UploadRequest upload : uploadRequests) {
            if (!upload.requireApproval) {
                UploadDetailsNavigator.scheduleUpload(upload, allowCellular, false);
            }
        }
    }

    @Override
    public final void onError(@NonNull final Throwable e) {
        Logger.error("Error fetching pendingUploads " + e.getMessage());
    }
}

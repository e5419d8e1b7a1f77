package com.tallatia.tallatia.app.presentation.base;

import com.tallatia.tallatia.app.data.models.UploadRequest;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the uploads still waiting to be sent (on a background thread); PendingUploadsObserver
 * then starts the ones that need no approval.
 */
public final class PendingUploadsFetcher implements Callable<List<UploadRequest>> {

    private final AppLifecycleTracker tracker;

    public PendingUploadsFetcher(AppLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public List<UploadRequest> call() {
        return tracker.fileRepository.getPending();
    }
}

package com.tallatia.tallatia.app.data.models;

import api.errors.ErrorItem;

/**
 * Outcome of queueing one file for upload: the stored request, or the error that kept it out.
 */
public final class UploadQueueResult {
    public UploadRequest primary;
    public ErrorItem secondary;
}

package com.tallatia.tallatia.app.data.models;

/**
 * One row of the upload queue together with the uri of the local file it uploads (the copy made
 * when the upload was queued), for cleanup of old uploads.
 */
public final class UploadRecord {

    public final UploadRequest request;
    public final String uri;

    public UploadRecord(UploadRequest request) {
        this.request = request;
        this.uri = request.uploadUrl;
    }
}

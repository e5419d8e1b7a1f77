package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of GET /api/v1/archive_users: the state of the account archive the user asked for. While
 * it is prepared the status is "pending"; a "completed" archive carries its id, creation time,
 * expiry and file size, and whether it was already downloaded or sent by email. Times are in
 * milliseconds.
 */
public final class ArchiveStatus {

    @SerializedName("status")
    private String status;

    @SerializedName("archive_id")
    private long archiveId;

    @SerializedName("created_at")
    private long timestamp;

    @SerializedName("expires_at")
    private long expiration;

    @SerializedName("file_size")
    private String fileSize;

    @SerializedName("downloaded")
    private boolean downloaded;

    @SerializedName("sent")
    private boolean sent;

    public boolean isFailed() {
        return "failed".equalsIgnoreCase(status);
    }

    public boolean isPending() {
        return "pending".equalsIgnoreCase(status);
    }

    public boolean isCompleted() {
        return "completed".equalsIgnoreCase(status);
    }

    public long getArchiveId() {
        return archiveId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getExpiration() {
        return expiration;
    }

    public String getFileSize() {
        return fileSize;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isSent() {
        return sent;
    }
}

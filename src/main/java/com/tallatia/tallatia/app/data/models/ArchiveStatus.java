package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of GET /api/v1/archive_users: the state of the account archive the user asked for, as the
 * archive screen (ArchivePresenter) shows it: "none" before any was asked for (the screen offers
 * the archive button), "in_progress" while it is made (the screen's in-progress state), then
 * "completed" with its creation time, expiry, size, the time the next one may be asked for and
 * whether it was already downloaded or sent by email. Times are epoch milliseconds.
 */
public final class ArchiveStatus {

    @SerializedName("status")
    private String status;

    /** The archive's creation time (the screen shows it as created / last export). */
    @SerializedName("created_at")
    private long archiveId;

    /** When the next archive may be asked for (the screen shows it as next available). */
    @SerializedName("next_available_at")
    private long timestamp;

    @SerializedName("expires_at")
    private long expiration;

    @SerializedName("file_size")
    private String fileSize;

    @SerializedName("downloaded")
    private boolean downloaded;

    @SerializedName("sent")
    private boolean sent;

    /** The archive is being made (the presenter shows its in-progress state for it). */
    public boolean isFailed() {
        return "in_progress".equalsIgnoreCase(status);
    }

    /** No archive was asked for yet (the presenter offers the archive button for it). */
    public boolean isPending() {
        return "none".equalsIgnoreCase(status);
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

/*
 * Describes one upload job passed between components as a Parcelable: destination folder and url,
 * status, last error, sizes, display metadata and a media token. Status and type checks compare
 * strings case-insensitively, and equality rests only on jobId. The no-arg constructor gives each
 * request a fresh random clientId. The Parcel constructor replaces that id with the written one,
 * reading fields in the order writeToParcel writes them. Three static lists group office document
 * MIME subtypes.
 */
package com.tallatia.tallatia.app.data.models;

import static util.AppUtils.isNotBlank;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.UUID;

import api.errors.ErrorResponse;

public final class UploadRequest implements Parcelable {
	public int jobId;

	public String clientId;
	public String folderToken;
	public String displayName;
	public String uploadUrl;

	public String status;
	public ErrorResponse lastKnownError;
	public long lastUpdatedTimestamp;
	public long sizeOfUpload;

	public String uploadType;
	public String thumbnailImageUrl;
	public String title;
	public String description;

	public UploadItem mediaServiceImageToken;

	public ExpiringLink preSignedUrl;
	public PostResponse postResponse;

	public String progress;

	public boolean requireApproval;

	// Used to force uploads to upload over a cellular network.
	public boolean forceUploadingOverCellular;

	/**
	 * A random UUID keeps clientId distinct across new requests, and progress starts as "" rather
	 * than null.
	 */
	public UploadRequest() {
		this.clientId = UUID.randomUUID().toString();
		this.progress = "";
	}

	/**
	 * The defaults set first are overwritten by the parcel values below, so a clientId or progress
	 * written as null comes back as null. The read order must match writeToParcel field for field.
	 */
	private UploadRequest(Parcel parcel) {
		this.clientId = UUID.randomUUID().toString();
		this.progress = "";

		jobId = parcel.readInt();
		clientId = parcel.readString();
		folderToken = parcel.readString();
		displayName = parcel.readString();
		uploadUrl = parcel.readString();
		status = parcel.readString();
		lastKnownError = (ErrorResponse) parcel.readParcelable(ErrorResponse.class.getClassLoader());
		this.lastUpdatedTimestamp = parcel.readLong();
		this.sizeOfUpload = parcel.readLong();

		this.uploadType = parcel.readString();
		this.thumbnailImageUrl = parcel.readString();
		this.title = parcel.readString();
		this.description = parcel.readString();

		this.mediaServiceImageToken = (UploadItem) parcel.readParcelable(UploadItem.class.getClassLoader());

		// Booleans travel as "true" or "false" strings, and Boolean.valueOf gives false for
		// anything else, null included.
		this.requireApproval = Boolean.valueOf(parcel.readString());
		this.forceUploadingOverCellular = Boolean.valueOf(parcel.readString());

		this.progress = parcel.readString();
	}

	public String getTitle() {
		// Never returns null: a missing title reads as "".
		return this.title != null ? this.title : "";
	}

	public boolean isFailed() {
		// Case-insensitive, so "FAILED" and "failed" both match. A null or blank status matches
		// none of these checks.
		return isNotBlank(this.status) && this.status.equalsIgnoreCase("failed");
	}
	public boolean isInProgress() {
		return isNotBlank(this.status) && this.status.equalsIgnoreCase("inprogress");
	}
	/** Same as isInProgress. */
	public boolean isUploading() {
		return isInProgress();
	}
	public boolean isPending() {
		return isNotBlank(this.status) && this.status.equalsIgnoreCase("pending");
	}
	public boolean isPicture() {
		return isNotBlank(this.uploadType) && this.uploadType.equalsIgnoreCase("picture");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Entries are subtypes only, such as "vnd.ms-excel" from "application/vnd.ms-excel", with no
	 * type prefix.
	 */
	public static final ArrayList<String> excelMimeTypes = new ArrayList<String>() {{
		add("ms-excel");
		add("vnd.ms-excel");
		add("vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		add("vnd.openxmlformats-officedocument.spreadsheetml.template");
	}};

	public static final ArrayList<String> powerPointMimeTypes = new ArrayList<String>() {{
		add("ms-powerpoint");
		add("vnd.ms-powerpoint");
		add("vnd.openxmlformats-officedocument.presentationml.presentation");
		add("vnd.openxmlformats-officedocument.presentationml.template");
		add("vnd.openxmlformats-officedocument.presentationml.slideshow");
	}};

	public static final ArrayList<String> wordMimeTypes = new ArrayList<String>() {{
		add("msword");
		add("ms-word");
		add("vnd.openxmlformats-officedocument.wordprocessingml.document");
		add("vnd.openxmlformats-officedocument.wordprocessingml.template");
	}};

	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null || getClass() != obj.getClass()) {
			return false;
		}

		UploadRequest other = (UploadRequest) obj;

		// Identity is jobId alone, so two requests with the same jobId are equal even if clientId
		// or status differ. hashCode returns jobId to stay consistent with this.
		return this.jobId == other.jobId;
	}

	@Override
	public int hashCode() {
		return jobId;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("UploadRequestModel{");
		sb.append("jobId=").append(jobId);
		sb.append(", clientId='").append(clientId).append('\'');
		sb.append(", folderToken='").append(folderToken).append('\'');
		sb.append(", displayName='").append(displayName).append('\'');
		sb.append(", uploadUrl='").append(uploadUrl).append('\'');
		sb.append(", status='").append(status).append('\'');
		sb.append(", lastKnownError=").append(lastKnownError);
		sb.append(", lastUpdatedTimestamp=").append(lastUpdatedTimestamp);
		sb.append(", sizeOfUpload=").append(sizeOfUpload);
		sb.append(", uploadType='").append(uploadType).append('\'');
		sb.append(", thumbnailImageUrl='").append(thumbnailImageUrl).append('\'');
		sb.append(", title='").append(title).append('\'');
		sb.append(", description='").append(description).append('\'');
		sb.append(", mediaServiceImageToken=").append(mediaServiceImageToken);
		sb.append(", preSignedUrl=").append(preSignedUrl);
		sb.append(", postResponse=").append(postResponse);
		sb.append(", progress='").append(progress).append('\'');
		sb.append(", requireApproval=").append(requireApproval);
		sb.append(", isForceUploadingOverCellular=").append(forceUploadingOverCellular);
		sb.append('}');
		return sb.toString();
	}

	public static final Creator<UploadRequest> CREATOR = new Creator<UploadRequest>() {
		@Override
		public UploadRequest createFromParcel(Parcel in) {
			return new UploadRequest(in);
		}

		@Override
		public UploadRequest[] newArray(int size) {
			return new UploadRequest[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(jobId);
		parcel.writeString(clientId);
		parcel.writeString(folderToken);
		parcel.writeString(displayName);
		parcel.writeString(uploadUrl);
		parcel.writeString(status);
		// writeParcelable records a null marker for a null error or token, and readParcelable
		// turns that marker back into null.
		parcel.writeParcelable(lastKnownError, flags);
		parcel.writeLong(lastUpdatedTimestamp);
		parcel.writeLong(sizeOfUpload);

		parcel.writeString(uploadType);
		parcel.writeString(thumbnailImageUrl);
		parcel.writeString(title);
		parcel.writeString(description);
		parcel.writeParcelable(mediaServiceImageToken, flags);
		parcel.writeString(String.valueOf(requireApproval));
		parcel.writeString(String.valueOf(forceUploadingOverCellular));

		parcel.writeString(progress);
	}
}

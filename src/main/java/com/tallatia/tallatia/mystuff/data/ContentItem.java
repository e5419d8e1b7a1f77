/*
 * Holds one piece of content in the My Stuff data model, covering its type, URLs, content types,
 * author, size, photo metadata and checklist. Gson fills it from the JSON keys named in the
 * @SerializedName annotations, and it moves between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the eighteen fields in one fixed order, so the
 * two must change together. isSameAs gives a field-by-field comparison, and the markAs methods
 * stamp fixed values into type, content and contentType.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import androidx.core.util.ObjectsCompat;
import app.tasks.ChecklistData;

public final class ContentItem implements Parcelable {
    /**
     * Starts codecs, andLocalSourceUrl and andRedirectedVideoUrl at fixed initial values. Gson
     * builds the object through this no-arg constructor, so it keeps these values for keys missing
     * from the JSON.
     */
    public ContentItem() {
        this.codecs = "";
        this.andLocalSourceUrl = "";
        this.andRedirectedVideoUrl = "";
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch shifts every
     * later value into the wrong field. The three initial assignments are overwritten by the last
     * reads.
     */
    public ContentItem(Parcel parcel) {
        this.codecs = "";
        this.andLocalSourceUrl = "";
        this.andRedirectedVideoUrl = "";
        this.type = parcel.readString();
        this.url = parcel.readString();
        this.snapshotType = parcel.readString();
        this.currentUrl = parcel.readString();
        this.contentType = parcel.readString();
        this.uploadContentType = parcel.readString();
        this.content = parcel.readString();
        this.subtitle = parcel.readString();
        this.authorName = parcel.readString();
        // Each nested Parcelable needs its own class loader so the framework can recreate it; a
        // null written by writeParcelable comes back as null.
        this.authorAvatar = (Avatar)parcel.readParcelable(Avatar.class.getClassLoader());
        // The size is a double here and in writeToParcel; reading it as any other type would throw
        // off every read after it.
        this.uploadFileSize = parcel.readDouble();
        this.metadata = (PhotoMetadata)parcel.readParcelable(PhotoMetadata.class.getClassLoader());
        this.checklistData = (ChecklistData)parcel.readParcelable(ChecklistData.class.getClassLoader());
        this.uploadFileExtension = parcel.readString();
        this.playableUrl = parcel.readString();
        this.andRedirectedVideoUrl = parcel.readString();
        this.codecs = parcel.readString();
        this.andLocalSourceUrl = parcel.readString();
    }

    public final double getUploadFileSize() {
        return this.uploadFileSize;
    }

    public final String getUrl() {
        return this.url;
    }

    /** The URL the snapshot currently points at, which can differ from url after a redirect. */
    public final String getCurrentUrl() {
        return this.currentUrl;
    }

    /**
     * The file's name: the last path segment of its URL; "" without a URL.
     */
    public final String getFileName() {
        if (this.url == null || this.url.isEmpty()) {
            return "";
        }
        // For a URL whose path is /docs/report.pdf this yields "report.pdf". getLastPathSegment
        // returns null when the path has no segments, and the next line maps that to "".
        String name = android.net.Uri.parse(this.url).getLastPathSegment();
        return name == null ? "" : name;
    }

    /**
     * Overwrites content with the literal "webpage"; like markAsHtml and markAsLink, it replaces
     * whatever Gson or the Parcel put there.
     */
    public final void markAsWebpage() {
        this.content = "webpage";
    }

    /**
     * Sets contentType to the MIME type text/html, which getContentType and getContentTypeValue
     * both return afterwards.
     */
    public final void markAsHtml() {
        this.contentType = "text/html";
    }

    public final void setAndLocalSourceUrl(String string2) {
        this.andLocalSourceUrl = string2;
    }

    public final void setAndRedirectedVideoUrl(String string2) {
        this.andRedirectedVideoUrl = string2;
    }

    public final void markAsLink() {
        this.type = "link";
    }

    public final void setUrl(String string2) {
        this.url = string2;
    }

    /**
     * Returns false for null, then checks uploadFileSize with Double.compare, so NaN matches NaN
     * while 0.0 and -0.0 differ. The strings are then compared with null-tolerant
     * ObjectsCompat.equals. andLocalSourceUrl and andRedirectedVideoUrl are not compared, so two
     * items that differ only there count as the same.
     */
    public final boolean isSameAs(ContentItem contentItem) {
        if (contentItem == null) {
            return false;
        }
        if (Double.compare(contentItem.uploadFileSize, this.uploadFileSize) != 0) {
            return false;
        }
        if (!ObjectsCompat.equals(this.type, contentItem.type)) {
            return false;
        }
        if (!ObjectsCompat.equals(this.url, contentItem.url)) {
            return false;
        }
        if (!ObjectsCompat.equals(this.snapshotType, contentItem.snapshotType)) {
            return false;
        }
        if (!ObjectsCompat.equals(this.currentUrl, contentItem.currentUrl)) {
            return false;
        }
        if (!ObjectsCompat.equals(this.contentType, contentItem.contentType)) {
            return false;
        }
        if (!ObjectsCompat.equals(this.uploadContentType, contentItem.uploadContentType)) {
            return false;
        }
        if (!ObjectsCompat.equals(this.content, contentItem.content)) {
            return false;
        }
        if (!ObjectsCompat.equals(this.subtitle, contentItem.subtitle)) {
            return false;
        }
        if (!ObjectsCompat.equals(this.authorName, contentItem.authorName)) {
            return false;
        }
        // Each nested object matches when both sides are null, or when this side is non-null and
        // its own comparison accepts the other. For example, a null this.authorAvatar against a
        // set contentItem.authorAvatar falls through to the final return false.
        if (this.authorAvatar == null && contentItem.authorAvatar == null || this.authorAvatar != null && this.authorAvatar.isSameAvatar(contentItem.authorAvatar)) {
            if (this.metadata == null && contentItem.metadata == null || this.metadata != null && this.metadata.isSameMetadata(contentItem.metadata)) {
                if (this.checklistData == null && contentItem.checklistData == null || this.checklistData != null && this.checklistData.matchesChecklist(contentItem.checklistData)) {
                    // Reached only after avatar, metadata and checklist all match; the last three
                    // strings finish the check.
                    if (!ObjectsCompat.equals(this.uploadFileExtension, contentItem.uploadFileExtension)) {
                        return false;
                    }
                    if (!ObjectsCompat.equals(this.playableUrl, contentItem.playableUrl)) {
                        return false;
                    }
                    boolean bl = ObjectsCompat.equals(this.codecs, contentItem.codecs);
                    if (!bl) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final Avatar getAuthorAvatar() {
        return this.authorAvatar;
    }

    public final String getAuthorName() {
        return this.authorName;
    }

    public final ChecklistData getChecklistData() {
        return this.checklistData;
    }

    /** The checklist summary, under the name the search cards use. */
    public final ChecklistData getChecklistInfo() {
        return this.checklistData;
    }

    /**
     * No file descriptors are written, so 0 is reported.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getCodecs() {
        return this.codecs;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getContentType() {
        return this.contentType;
    }

    /**
     * Returns the same field as getContentType.
     */
    public final String getContentTypeValue() {
        return this.contentType;
    }

    public final String getAndLocalSourceUrl() {
        return this.andLocalSourceUrl;
    }

    public final PhotoMetadata getMetadata() {
        return this.metadata;
    }

    public final String getPlayableUrl() {
        return this.playableUrl;
    }

    public final String getAndRedirectedVideoUrl() {
        return this.andRedirectedVideoUrl;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUploadContentType() {
        return this.uploadContentType;
    }

    /**
     * The write order must mirror the Parcel constructor field for field; the flags n are passed
     * on to the nested Parcelables.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(this.type);
        parcel.writeString(this.url);
        parcel.writeString(this.snapshotType);
        parcel.writeString(this.currentUrl);
        parcel.writeString(this.contentType);
        parcel.writeString(this.uploadContentType);
        parcel.writeString(this.content);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.authorName);
        parcel.writeParcelable(this.authorAvatar, n);
        parcel.writeDouble(this.uploadFileSize);
        parcel.writeParcelable(this.metadata, n);
        parcel.writeParcelable(this.checklistData, n);
        parcel.writeString(this.uploadFileExtension);
        parcel.writeString(this.playableUrl);
        parcel.writeString(this.andRedirectedVideoUrl);
        parcel.writeString(this.codecs);
        parcel.writeString(this.andLocalSourceUrl);
    }

    public final String getUploadFileExtension() {
        return this.uploadFileExtension;
    }

    @SerializedName(value="upload_content_type")
    private String uploadContentType;
    @SerializedName(value="url")
    private String url;
    @SerializedName(value="type")
    private String type;
    @SerializedName(value="author_avatar")
    private Avatar authorAvatar;
    @SerializedName(value="snapshot_type")
    private String snapshotType;
    @SerializedName(value="subtitle")
    private String subtitle;
    @SerializedName(value="metadata")
    private PhotoMetadata metadata;
    @SerializedName(value="playable_url")
    private String playableUrl;
    @SerializedName(value="upload_file_extension")
    private String uploadFileExtension;
    @SerializedName(value="upload_file_size")
    private double uploadFileSize;
    @SerializedName(value="content")
    private String content;
    @SerializedName(value="codecs")
    private String codecs;
    @SerializedName(value="content_type")
    private String contentType;
    @SerializedName(value="checklist_data")
    private ChecklistData checklistData;
    @SerializedName(value="author_name")
    private String authorName;
    @SerializedName(value="and_local_source_url")
    private String andLocalSourceUrl;
    @SerializedName(value="and_redirected_video_url")
    private String andRedirectedVideoUrl;
    /**
     * Android looks up this public static CREATOR to rebuild ContentItem objects from a Parcel;
     * newArray only allocates.
     */
    public static final Parcelable.Creator<ContentItem> CREATOR = new Parcelable.Creator<ContentItem>(){

        @Override
        public ContentItem createFromParcel(Parcel parcel) {
            return new ContentItem(parcel);
        }

        @Override
        public ContentItem[] newArray(int n) {
            return new ContentItem[n];
        }
    };
    @SerializedName(value="current_url")
    private String currentUrl;

}

/*
 * Models one saved item as Gson reads it from the server, carries it between Android components as
 * a Parcelable, and answers the screens' questions about it: what kind of item it is, which URL or
 * size to use, and which overflow menu options to offer. The kind is worked out once by
 * detectItemType from the subclass, the source type and the MIME type. It is then cached in
 * itemType, which getItemType, the icon helpers, opensAsLink, getTypeCode and writeToParcel all
 * read or fill. Many accessors are second names over the same fields, such as the Room column
 * names over pinned, extraInfo, publishedAt and fileUrl, so a write through one name shows through
 * every other. writeToParcel and the Parcel constructor must keep the same field order and
 * encodings, and equals and hashCode use only the token while contentEquals compares what a screen
 * shows.
 */
package com.tallatia.tallatia.mystuff.data;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.VideoInfo;
import com.tallatia.tallatia.app.data.models.VideoVersion;
import com.tallatia.tallatia.app.data.models.Wrap;
import config.FeatureFlags;
import app.permissions.PermissionLetters;

import config.FeatureConfig;
import api.errors.ErrorResponse;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import lock.LockInfo;
import logging.Logger2;
import app.ui.common.ResourceUtils;
import app.sorting.Highlights;
import util.AppUtils;
import util.ItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills the annotated fields by their JSON names through the no-argument constructor, so
 * field initializers such as title = "" stay in place for keys the response leaves out;
 * unannotated non-transient fields are matched by their Java names.
 */
public class MyStuffItem implements Parcelable {
    /**
     * Set by Gson or setToken; equals and hashCode call methods on it directly, so it must be
     * non-null before the item is compared or put into a hash-based collection.
     */
    @SerializedName("token")
    @NonNull
    protected String token;

    @SerializedName("updated_at")
    protected String updatedAt;

    @SerializedName("created_at")
    protected String createdAt;

    /**
     * Defaults to "" for Gson, but the Parcel constructor can put null here; getDisplayTitle
     * treats null and blank titles alike by falling back to name.
     */
    @SerializedName("title")
    protected String title = "";

    /**
     * Fallback for getDisplayTitle, which replaces a null value with "" in place.
     */
    @SerializedName("name")
    protected String name = "";

    @SerializedName("description")
    protected String description = "";

    @SerializedName("source")
    private ContentItem source;

    @SerializedName("location_label")
    private String locationLabel;

    @SerializedName("image_info")
    protected ImageInfo imageInfo;

    @SerializedName("folder_token")
    private String folderToken;

    @SerializedName("video_embedded_url")
    private String videoEmbeddedUrl;

    /**
     * Parcelled as the text "true" or "false" and read back with Boolean.parseBoolean, which
     * yields false for null or any other text.
     */
    @Deprecated
    public boolean legacyFlag;

    /**
     * Cached classification, null until getItemType, getIconResourceForItem, getIconColorForItem,
     * opensAsLink, getTypeCode or writeToParcel fills it from detectItemType. Setters such as
     * setSource or setVideoInfo do not clear it, so an item already classified keeps its type
     * after its source changes.
     */
    public ItemType itemType;

    @SerializedName("visual_completion_status")
    private String visualCompletionStatus;

    @SerializedName("loading_message")
    private String loadingMessage;

    @SerializedName("permission")
    protected String permission;

    /**
     * Also the random_int column, read and written through getRandomInt and setRandomInt.
     */
    public int sortOrder;

    /**
     * Local marks put on the item (newest first), e.g. the id of a batch of folder items saved
     * together; not sent to or read from the server.
     */
    public transient java.util.List<String> markers = new java.util.ArrayList<>();

    /**
     * Compared with Double.compare in contentEquals, so 0.0 and -0.0 count as different and NaN
     * equals NaN.
     */
    @SerializedName("data_storage_usage")
    private double dataStorageUsage = 0;

    @SerializedName("landing_page_url")
    private String landingPageUrl;

    /**
     * Not annotated, so Gson maps it by its field name; parcelled as text like legacyFlag.
     */
    public boolean offline = false;

    @SerializedName("creator_info")
    private Contributor creatorInfo;

    @SerializedName("video_info")
    private VideoInfo videoInfo;

    @SerializedName("reactions")
    protected ReactionSummary reactions;

    /**
     * Also returned by getStatusText; not compared in contentEquals.
     */
    public String statusMessage = null;

    /**
     * Still parcelled and still compared in contentEquals, so a change here makes two items
     * differ.
     */
    @Deprecated
    public int legacyCount = 0;

    /**
     * One field behind getRecursiveCommentCount, getItemCommentCount, setItemCommentCount,
     * setCommentCount and commentCount().
     */
    @SerializedName("recursive_comment_count")
    protected int recursiveCommentCount;

    /**
     * Also the nth_save column; isSavedOnce reads it together with gmFlag.
     */
    @SerializedName("save_num")
    private int saveNum;

    @SerializedName("is_favorite")
    protected boolean isFavorite;

    @SerializedName("folder_name")
    private String folderName;

    @SerializedName("creator_token")
    private String creatorToken;

    @SerializedName("example_entity")
    private boolean exampleEntity;

    @Nullable
    @SerializedName("highlights")
    protected Highlights highlights;

    @SerializedName("lock_info")
    private LockInfo lockInfo;

    @SerializedName("updated_by")
    private String updatedBy;

    @SerializedName("in_trash")
    protected boolean inTrash;

    /**
     * Neither parcelled nor compared in contentEquals, so a copy rebuilt from a parcel always
     * starts unselected.
     */
    public boolean isSelected;

    @SerializedName("warning_info")
    protected ErrorResponse warningInfo;

    @SerializedName("and_offline_error")
    protected ErrorResponse offlineError;

    /**
     * Same field as the nth_save_gamed column accessors and isGm/setGm.
     */
    @SerializedName("gm")
    private boolean gmFlag;

    /**
     * Holds the list behind getPreviewSessionTokens; getFirstName reads index 0 and throws
     * IndexOutOfBoundsException when the list is empty. The setter stores the caller's list
     * itself, not a copy.
     */
    public List<String> names = new ArrayList<>();

    @SerializedName("last_updater_info")
    private Contributor lastUpdaterInfo;

    @SerializedName("tags")
    private List<String> tags = new ArrayList<>();

    /**
     * Also exposed as offline_direct through getOfflineDirect and setOfflineDirect.
     */
    public boolean pinned;

    /**
     * These fields hold the Room columns named in the accessor comments below: extraInfo the
     * device item token, extraLabel the offline status, publishedAt the last offline sync,
     * modifiedAt the offline storage used and fileUrl the image info token; none of them is
     * compared in contentEquals.
     */
    public String extraInfo;
    public String extraLabel;
    public long publishedAt;
    public long modifiedAt;
    public String fileUrl;
    public boolean downloaded;

    @SerializedName("article_status")
    private String articleStatus;

    @SerializedName("system_updated_at")
    private String systemUpdatedAt;

    @SerializedName("and_local_link_url")
    private String andLocalLinkUrl;

    /**
     * Leaves token null until Gson or setToken fills it.
     */
    public MyStuffItem() {
    }

    /**
     * Reads the fields in exactly the order and encoding writeToParcel writes them; adding,
     * removing or reordering a field on one side without the other shifts every later read.
     * Booleans come in two encodings: the earlier ones as text read with Boolean.parseBoolean, the
     * later ones (pinned onward) as ints where any non-zero value is true.
     */
    public MyStuffItem(Parcel p) {
        this.token = p.readString();
        this.updatedAt = p.readString();
        this.createdAt = p.readString();
        this.title = p.readString();
        this.name = p.readString();
        this.description = p.readString();
        this.source = p.readParcelable(ContentItem.class.getClassLoader());
        this.locationLabel = p.readString();
        this.imageInfo = p.readParcelable(ImageInfo.class.getClassLoader());
        this.folderToken = p.readString();
        this.videoEmbeddedUrl = p.readString();
        this.legacyFlag = Boolean.parseBoolean(p.readString());
        // writeToParcel always writes the ordinal of a detected type, so the index is in range as
        // long as both sides share the same ItemType order.
        this.itemType = ItemType.values()[p.readInt()];
        this.visualCompletionStatus = p.readString();
        this.loadingMessage = p.readString();
        this.permission = p.readString();
        this.sortOrder = p.readInt();
        this.dataStorageUsage = p.readDouble();
        this.landingPageUrl = p.readString();
        this.offline = Boolean.parseBoolean(p.readString());
        this.creatorInfo = p.readParcelable(Contributor.class.getClassLoader());
        this.videoInfo = p.readParcelable(VideoInfo.class.getClassLoader());
        this.reactions = p.readParcelable(ReactionSummary.class.getClassLoader());
        this.statusMessage = p.readString();
        this.legacyCount = p.readInt();
        this.recursiveCommentCount = p.readInt();
        this.saveNum = p.readInt();
        this.isFavorite = Boolean.parseBoolean(p.readString());
        this.folderName = p.readString();
        this.creatorToken = p.readString();
        this.exampleEntity = Boolean.parseBoolean(p.readString());
        this.highlights = p.readParcelable(Highlights.class.getClassLoader());
        this.lockInfo = p.readParcelable(LockInfo.class.getClassLoader());
        this.updatedBy = p.readString();
        // readStringList fills an existing list, so a fresh one is created first; the same holds
        // for tags below.
        this.names = new ArrayList<>();
        p.readStringList(this.names);
        this.lastUpdaterInfo = p.readParcelable(Contributor.class.getClassLoader());
        this.tags = new ArrayList<>();
        p.readStringList(this.tags);
        this.pinned = p.readInt() != 0;
        this.extraInfo = p.readString();
        this.extraLabel = p.readString();
        this.publishedAt = p.readLong();
        this.modifiedAt = p.readLong();
        this.fileUrl = p.readString();
        this.downloaded = p.readInt() != 0;
        this.articleStatus = p.readString();
        this.systemUpdatedAt = p.readString();
        this.andLocalLinkUrl = p.readString();
        this.inTrash = p.readInt() != 0;
        this.gmFlag = p.readInt() != 0;
    }


    /**
     * Lets Parcel and Intent extras rebuild items through the Parcel constructor, and size arrays
     * for typed lists.
     */
    public static final Creator<MyStuffItem> CREATOR = new Creator<MyStuffItem>() {
        @Override
        public MyStuffItem createFromParcel(Parcel in) {
            return new MyStuffItem(in);
        }

        @Override
        public MyStuffItem[] newArray(int size) {
            return new MyStuffItem[size];
        }
    };

    /**
     * Prefers the source URL when it is not blank, then the 720 video version, then the best
     * version, else null. For example, an upload with a blank source URL and no 720 version
     * returns the best version's URL. source must be non-null, and videoInfo too once the source
     * URL is blank.
     */
    public final String getSourceUrl() {
        if (AppUtils.isNotBlank(source.getUrl())) {
            return source.getUrl();
        } else if (videoInfo.get720Version() != null) {
            return videoInfo.get720Version().getUrl();
        } else if (videoInfo.getBestVersion() != null) {
            return videoInfo.getBestVersion().getUrl();
        } else {
            return null;
        }
    }

    public final ContentItem getSource() {
        return source;
    }

    /**
     * Does not clear the cached itemType, so an item classified from its old source keeps that
     * type.
     */
    public final void setSource(ContentItem source) {
        this.source = source;
    }

    /** The item's image (its ImageInfo), as the checklist screen reads it. */
    public final ImageInfo getImage() {
        return getImageInfo();
    }

    public final ImageInfo getImageInfo() {
        return imageInfo;
    }

    public final void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public final boolean hasImage() {
        // Needs both image info and a non-blank URL, unlike hasImageInfo; this check gates the
        // image menu options and isLongNote.
        return imageInfo != null && !AppUtils.isBlank(imageInfo.getUrl());
    }

    /**
     * True when image info is attached, whether or not it already has a url.
     */
    public final boolean hasImageInfo() {
        return imageInfo != null;
    }

    public final String getVideoEmbeddedUrl() {
        return videoEmbeddedUrl;
    }

    public final void setVideoEmbeddedUrl(String videoEmbeddedUrl) {
        this.videoEmbeddedUrl = videoEmbeddedUrl;
    }

    public final String getVisualCompletionStatus() {
        return this.visualCompletionStatus;
    }

    public final void setVisualCompletionStatus(String visualCompletionStatus) {
        this.visualCompletionStatus = visualCompletionStatus;
    }

    public final String getPermission() {
        return this.permission;
    }

    public final void setPermission(String permission) {
        this.permission = permission;
    }

    public final String getPermissionOrDefault() {
        // A blank or null permission reads as "R"; getOverflowMenuOptions stores this default back
        // into permission, and contentEquals compares through it, so blank and "R" match.
        return AppUtils.isBlank(this.permission) ? "R" : this.permission;
    }

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same value as isInTrash.
     */
    public final boolean getInTrash() {
        return inTrash;
    }

    /**
     * The stored loading message, filled once from the token when it is missing (see pickLoadingMessage).
     */
    public final String getLoadingMessage() {
        // Can read string resources and store the chosen message, so the first call needs the
        // application instance to exist.
        return pickLoadingMessage();
    }

    // The Room DAOs name the item columns by their entity property names; these accessors join
    // those names to the fields that hold the same columns (see app/items/ItemInsertAdapter).

    /** image_info_token. */
    public final String getImageInfoToken() {
        return fileUrl;
    }

    public final void setImageInfoToken(String imageInfoToken) {
        this.fileUrl = imageInfoToken;
    }

    /** preview_session_token, stored comma-joined. */
    public final List<String> getPreviewSessionTokens() {
        return names;
    }

    public final void setPreviewSessionTokens(List<String> previewSessionTokens) {
        this.names = previewSessionTokens;
    }

    /** nth_save_gamed. */
    public final boolean getNthSaveGamed() {
        // Same field as isGm and setGm.
        return gmFlag;
    }

    public final void setNthSaveGamed(boolean nthSaveGamed) {
        this.gmFlag = nthSaveGamed;
    }

    /** local_link_url. */
    public final String getLocalLinkUrl() {
        return andLocalLinkUrl;
    }

    public final void setLocalLinkUrl(String localLinkUrl) {
        this.andLocalLinkUrl = localLinkUrl;
    }

    /** random_int. */
    public final int getRandomInt() {
        // Same field as sortOrder.
        return sortOrder;
    }

    public final void setRandomInt(int randomInt) {
        this.sortOrder = randomInt;
    }

    /** Kept on the device for offline use (offline_direct). */
    public final boolean isPinned() {
        return pinned;
    }

    public final void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /** Its file has been downloaded to the device. */
    public final boolean isDownloaded() {
        return downloaded;
    }

    /** offline_direct. */
    public final boolean getOfflineDirect() {
        // Same field as isPinned and setPinned, so pinning and offline_direct can never differ.
        return pinned;
    }

    public final void setOfflineDirect(boolean offlineDirect) {
        this.pinned = offlineDirect;
    }

    /** device_item_token. */
    public final String getDeviceItemToken() {
        return extraInfo;
    }

    public final void setDeviceItemToken(String deviceItemToken) {
        this.extraInfo = deviceItemToken;
    }

    /** offline_status ("marked_offline" once saved for offline use). */
    public final String getOfflineStatus() {
        return extraLabel;
    }

    public final void setOfflineStatus(String offlineStatus) {
        this.extraLabel = offlineStatus;
    }

    /** offline_last_sync, in milliseconds. */
    public final long getOfflineLastSync() {
        // Kept in publishedAt, so writing the sync time also changes what publishedAt reads.
        return publishedAt;
    }

    public final void setOfflineLastSync(long offlineLastSync) {
        this.publishedAt = offlineLastSync;
    }

    /** offline_storage_used, in bytes. */
    public final long getOfflineStorageUsed() {
        // Kept in modifiedAt, so the two names always read the same number.
        return modifiedAt;
    }

    public final void setOfflineStorageUsed(long offlineStorageUsed) {
        this.modifiedAt = offlineStorageUsed;
    }

    /**
     * Maps null and any value AppUtils.isBlank accepts to "", so contentEquals sees a null and an
     * empty description as equal.
     */
    public final String getDescriptionOrEmpty(){
        if(AppUtils.isBlank(description)){
            return "";
        }else{
            return description;
        }
    }

    public final double getDataStorageUsage() {
        return this.dataStorageUsage;
    }

    public final void setDataStorageUsage(double dataStorageUsage) {
        this.dataStorageUsage = dataStorageUsage;
    }

    public final String getLandingPageUrl() {
        return this.landingPageUrl;
    }

    public final void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public final VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public final void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public final ReactionSummary getReactions() {
        return reactions;
    }

    public final void setReactions(ReactionSummary reactions) {
        this.reactions = reactions;
    }

    /**
     * normalizeTypes is called on every read, so totalCount reflects the current counts. The
     * result is 0 when there are no reactions or no counts.
     */
    public int getReactionCount() {
        if (reactions != null && reactions.getReactionTypes() != null) {
            reactions.normalizeTypes();
            return reactions.totalCount;
        }
        return 0;
    }

    public final int getRecursiveCommentCount() {
        return recursiveCommentCount;
    }

    public final void setRecursiveCommentCount(int recursiveCommentCount) {
        this.recursiveCommentCount = recursiveCommentCount;
    }

    public final int getSaveNum() {
        return saveNum;
    }

    public final void setSaveNum(int saveNum) {
        this.saveNum = saveNum;
    }

    public final boolean isFavorite() {
        return isFavorite;
    }

    public final boolean isSavedOnce(){
        // True only for a first save not flagged by gmFlag: saveNum 1 with gmFlag false gives
        // true, while saveNum 1 with gmFlag true, or saveNum 2, gives false.
        return (this.saveNum == 1) && !this.gmFlag;
    }

    public final void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public final String getCreatorToken() {
        return this.creatorToken;
    }

    public final void setCreatorToken(String creatorToken) {
        this.creatorToken = creatorToken;
    }

    public final boolean isExampleEntity() {
        return exampleEntity;
    }

    public final Highlights getHighlights() {
        return highlights;
    }

    public final void setLockInfo(LockInfo lockInfo) {
        this.lockInfo = lockInfo;
    }

    public final boolean isInTrash() {
        return inTrash;
    }

    public final void setInTrash(boolean inTrash) {
        this.inTrash = inTrash;
    }

    public final ErrorResponse getWarningInfo() {
        return warningInfo;
    }

    public final ErrorResponse getOfflineError() {
        return offlineError;
    }

    public final void setOfflineError(ErrorResponse offlineError) {
        this.offlineError = offlineError;
    }

    public final boolean isGm() {
        return gmFlag;
    }

    public final void setGm(boolean gmFlag){
        this.gmFlag = gmFlag;
    }

    public final LockInfo getLockInfo() {
        // Without stored lock info, builds a new placeholder with empty strings and a null last
        // argument on every call and does not store it, so callers never get null but changes made
        // to the placeholder are lost; contentEquals compares these through LockInfo equality.
        return lockInfo == null ? new LockInfo("", "", "", "", "", null) : lockInfo;
    }

    public final List<String> getTags() {
        return tags;
    }

    /**
     * Both overloads store the given list itself, not a copy; an argument typed as ArrayList picks
     * this overload at compile time with the same effect.
     */
    public final void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    /** item_comment_count. */
    public final int getItemCommentCount() {
        // Same field as getRecursiveCommentCount.
        return recursiveCommentCount;
    }

    public final void setItemCommentCount(int itemCommentCount) {
        this.recursiveCommentCount = itemCommentCount;
    }

    /** nth_save. */
    public final int getNthSave() {
        return saveNum;
    }

    public final void setNthSave(int nthSave) {
        this.saveNum = nthSave;
    }

    /** is_favorite. */
    public final boolean getFavorite() {
        return isFavorite;
    }

    public final String getSystemUpdatedAt() {
        return systemUpdatedAt;
    }

    public final void setSystemUpdatedAt(String systemUpdatedAt) {
        this.systemUpdatedAt = systemUpdatedAt;
    }

    public final String getAndLocalLinkUrl() {
        return andLocalLinkUrl;
    }

    public final void setAndLocalLinkUrl(String andLocalLinkUrl) {
        this.andLocalLinkUrl = andLocalLinkUrl;
    }

    /**
     * @return true if the item is a link to a document, image, audio or a non-YouTube video
     */
    public final boolean isLinkItem() {
        // Requires a source of type "link" and then an item type among video (only when
        // isYoutubeLink is false), audio, the document types or image; a link classified as PDF
        // gives true, while one classified as LINK or a YouTube link gives false. Calls
        // getItemType, so it may detect and cache the type.
        if (isLinkItemCheck()) {
            if (((isVideo() && !isYoutubeLink()) || isAudio() || getItemType() == ItemType.OTHER_DOCUMENT
                    || getItemType() == ItemType.EXCEL || getItemType() == ItemType.PDF
                    || getItemType() == ItemType.POWERPOINT || getItemType() == ItemType.WORD || isImage())) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * @return true if the source type is link
     */
    public final boolean isLinkItemCheck() {
        // Case-insensitive match of the source type against "link"; a null source or null type
        // gives false.
        return !(source == null || source.getType() == null) && source.getType().equalsIgnoreCase("link");
    }

    /**
     * Decides whether the item is handled as a link; only when the feature is available and the item is not trashed.
     */
    public final boolean opensAsLink() {
        // Returns false unless both FeatureFlags.areFeaturesEnabled and FeatureConfig.enabled hold
        // and the item is not in the trash. Document, image, note, audio and checklist items then
        // open as links only when their source type is "link"; videos do so whenever they are not
        // uploaded videos, else the same source check applies; authored rolls never do; every
        // other type, such as LINK or ROLL, always does. An uploaded PDF gives false, a YouTube
        // link true.
        if (FeatureFlags.areFeaturesEnabled() && FeatureConfig.enabled) {
            if (inTrash) {
                return false;
            }
            if (itemType == null) {
                // The switch below reads the field directly, so it must be filled first or
                // switching on null would throw NullPointerException.
                itemType = detectItemType();
            }
            switch (itemType) {
                case WORD:
                case PDF:
                case EXCEL:
                case POWERPOINT:
                case OTHER_DOCUMENT:
                case IMAGE:
                case NOTE:
                case AUDIO:
                case CHECKLIST:
                    break;
                case YOUTUBE_VIDEO:
                case VIDEO:
                    if (!isUploadedVideo()) {
                        return true;
                    }
                    break;
                case AUTHORED_ROLL:
                    return false;
                default:
                    return true;
            }
            return isLinkItemCheck();
        }
        return false;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token){
        this.token = token;
    }

    /**
     * Uses the uploaded file size when the source URL is not blank; otherwise, for a complete
     * video, the 720 version's size, then the best version's, else 0; an incomplete video gives 0.
     * source must be non-null, and videoInfo too once the URL is blank.
     */
    public final double getFileSize() {
        if (AppUtils.isNotBlank(source.getUrl())) {
            return source.getUploadFileSize();
        } else if (videoInfo.isComplete()) {
            VideoVersion bestVersion = videoInfo.get720Version();
            if (bestVersion != null) {
                return bestVersion.getSize();
            } else {
                VideoVersion version = videoInfo.getBestVersion();
                if (version != null) {
                    return version.getSize();
                } else {
                    return 0;
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * The date the picture or video was taken, as epoch text (the same value as
     * getVideoSourceUrl); "" when unknown.
     */
    public final String getDatePictureTaken() {
        return getVideoSourceUrl();
    }

    /**
     * Returns a creation date, not a URL: the video's source creation date for video items that
     * have one, otherwise the creation date in the source metadata, otherwise "". Null-safe on
     * source, its metadata and videoInfo.
     */
    public final String getVideoSourceUrl() {
        if (isVideo() && videoInfo != null && AppUtils.isNotBlank(videoInfo.getSourceCreationDate())){
            return videoInfo.getSourceCreationDate();
        }
        if (source != null && source.getMetadata() != null && AppUtils.isNotBlank(source.getMetadata().getCreationDate())){
            return source.getMetadata().getCreationDate();
        }
        return "";
    }

    /**
     * Returns the smaller of the best version's size and the uploaded file size when the video is
     * complete, else the uploaded size: best 40 and upload 100 give 40, best 120 and upload 100
     * give 100. source and videoInfo must be non-null.
     */
    public final double getDurationFallback() {
        if (videoInfo.isComplete()) {
            VideoVersion version = videoInfo.getBestVersion();
            if (version != null && version.getSize() < source.getUploadFileSize()) {
                return version.getSize();
            }
        }
        return source.getUploadFileSize();
    }

    /**
     * For a complete video with a 720 version, the smaller of its size and the upload size (30
     * against 50 gives 30); without one, the upload size when the source URL is set, else the best
     * version's size; in every other case the upload size.
     */
    public final double getVideoFileSize() {
        //return version file size if possible
        if (videoInfo.isComplete()) {
            VideoVersion version720 = videoInfo.get720Version();
            if (version720 != null) {
                if (version720.getSize() < source.getUploadFileSize()) {
                    return version720.getSize();
                } else {
                    return source.getUploadFileSize();
                }
            } else if (AppUtils.isNotBlank(source.getUrl())) {
                return source.getUploadFileSize();
            } else {
                //try best.
                VideoVersion version = videoInfo.getBestVersion();
                if (version != null) {
                    return version.getSize();
                }
            }
        }
        return source.getUploadFileSize();
    }

    /**
     * For a complete video returns the best version's URL when there is one; every other path
     * returns the source URL, which may itself be blank or null.
     */
    public final String getAlternateUrl() {
        if (videoInfo.isComplete()) {
            VideoVersion bestVersion = videoInfo.getBestVersion();

            if (bestVersion != null) {
                return bestVersion.getUrl();
            } else if (AppUtils.isNotBlank(source.getUrl())) {
                return source.getUrl();
            }
        }
        return source.getUrl();
    }

    /**
     * For a complete video tries the 720 version, then a non-blank source URL, then the best
     * version, and finally the source URL; an incomplete video goes straight to the source URL.
     */
    public final String getPreviewUrl() {
        if (videoInfo.isComplete()) {
            //first try best 720
            VideoVersion bestVersion = videoInfo.get720Version();

            if (bestVersion != null) {
                return bestVersion.getUrl();
            } else if (AppUtils.isNotBlank(source.getUrl())) {
                return source.getUrl();
            } else {
                //try best.
                bestVersion = videoInfo.getBestVersion();
                if (bestVersion != null) {
                    return bestVersion.getUrl();
                } else {
                    return source.getUrl();
                }
            }
        }
        return source.getUrl();
    }

    /**
     * Uploads, notes and checklists use the landing page URL; all other items use the source URL,
     * or "" when there is no source.
     */
    public final String getLinkUrl() {
        if (!isUpload() && !isNote() && !isChecklist()) {
            if (source != null) {
                return source.getUrl();
            }
            return "";
        }
        return landingPageUrl;
    }

    public final String getLocationLabel() {
        return locationLabel;
    }

    public final void setLocationLabel(String locationLabel) {
        this.locationLabel = locationLabel;
    }

    public final void setFolderToken(String folderToken) {
        this.folderToken = folderToken;
    }

    public final String getFolderToken() {
        return folderToken;
    }

    /**
     * The item's file as stored (its link), what "download original" fetches.
     */
    public final ContentItem getOriginalFile() {
        return getLink();
    }

    /**
     * The item's preview image, what "download preview" and "download small" fetch.
     */
    public final ImageInfo getPreviewFile() {
        return getImageInfo();
    }

    /**
     * Whether the item has a file that can be saved to the device: uploads, images and media.
     */
    public final boolean isDownloadable() {
        return isUpload() || isImage() || isMedia();
    }

    /**
     * Whether the item is a Google document or sheet, edited in the document editor.
     */
    public final boolean isDocumentFile() {
        return isGoogleDoc() || isGoogleSheet();
    }

    /**
     * The item's token, under the name the feed screen uses for an item id.
     */
    public final String getId() {
        return getToken();
    }

    /**
     * The token of the folder holding the item, under the name the feed screens use.
     */
    public final String getFolderId() {
        return folderToken;
    }

    public final String getFileUrl() {
        return fileUrl;
    }

    /**
     * Uploads take the upload file extension; link items (see isLinkItem) take the extension
     * MimeTypeMap knows for the content type, or failing that the one it reads from the URL; other
     * items and items without a source get null. Any exception is logged and whatever was found so
     * far is returned.
     */
    public final String getFileExtension() {
        String extension = null;

        try {
            if (source != null) {
                if (isUpload()) {
                    extension = source.getUploadFileExtension();
                } else if (isLinkItem()) {
                    extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(source.getContentType());
                    if (AppUtils.isBlank(extension)) {
                        extension = MimeTypeMap.getFileExtensionFromUrl(source.getUrl());
                    }
                }
            }
        } catch (Exception e1) {
            Logger2.logException(e1);
        }

        // Adds a leading dot only when missing: "pdf" becomes ".pdf", ".pdf" stays as it is, and
        // null or blank values pass through unchanged.
        if (AppUtils.isNotBlank(extension) && !extension.startsWith("."))
            extension = "." + extension;

        return extension;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * An upload counts as a video when typeForMimeType gives VIDEO for its content type value,
     * else its upload content type; when both are null the value "application" is used, which
     * never maps to VIDEO.
     */
    public final boolean isUploadedVideo() {
        return source != null && !AppUtils.isBlank(source.getType()) && source.getType().equalsIgnoreCase("upload") && ItemType.VIDEO == typeForMimeType(source.getContentTypeValue() != null ? source.getContentTypeValue() : source.getUploadContentType() != null ? source.getUploadContentType() : "application");
    }


    /**
     * createdAt holds epoch milliseconds as text; a non-numeric value makes Long.parseLong throw
     * NumberFormatException. Created 5 minutes ago gives -300000 + 600000 > 0, true; 15 minutes
     * ago gives -900000 + 600000, false; a time in the future gives true.
     */
    public final boolean isRecentlyCreated() {
        if (AppUtils.isBlank(createdAt)) {
            return false;
        }

        long timePassedSinceCreation = Long.parseLong(createdAt) - System.currentTimeMillis();
        // 600000 ms; the product fits in an int before it widens to long.
        long tenMinutes = 1000*60*10;

        return tenMinutes + timePassedSinceCreation > 0;
    }

    /**
     * The status is checked before createdAt is parsed, and a blank createdAt returns false. The
     * window is 60 * 1000 = 60000 ms.
     */
    public final boolean isPendingUpload() {
        if (AppUtils.isBlank(createdAt) || !"pending".equals(visualCompletionStatus)) {
            return false;
        }
        long createdTime = Long.parseLong(createdAt);
        long now = System.currentTimeMillis();

        // A createdAt 30000 ms old gives true, one 60000 ms or older gives false, and a time in
        // the future makes the difference negative and so gives true.
        return now - createdTime < 60 * 1000;
    }


    public final String getFirstName() {
        return names.get(0);
    }

    /**
     * When no message is stored, picks one from the pending messages array by reading the token's
     * last three characters as a hex number, then stores it so later calls return the same text. A
     * token ending in "0a3" gives 0x0a3 = 163; with ten messages, 163 % 10 = 3 picks the fourth.
     * Tokens shorter than three characters, or whose tail is not hex, get the first message; the
     * array must not be empty.
     */
    public final String pickLoadingMessage() {
        if (this.loadingMessage == null || this.loadingMessage.isEmpty()) {
            //Load loading messages from Strings.xml
            Resources res = Tallatia.instance.getApplicationContext().getResources();
            String[] pendingMessages = res.getStringArray(R.array.list_item_card_pending_messages_array);

            //Generate pending message from token
            String defaultMessage = pendingMessages[0];
            String messageIndexString;

            if (token != null && token.length() >= 3) {
                if (token.length() >= 3) {
                    messageIndexString = token.substring(token.length() - 3);
                } else {
                    messageIndexString = token;
                }

                try {
                    // On success Integer.decode reads three hex digits, at most 0xfff = 4095, so
                    // the value is never negative and the modulo keeps the index within the array;
                    // a sign or non-hex character throws and lands in the catch.
                    int messageIndex = Integer.decode("0x" + messageIndexString);
                    loadingMessage = pendingMessages[messageIndex % pendingMessages.length];
                } catch (NumberFormatException nfe) {
                    Log.e("com.tallatia.tallatia.mystuff.data.c0", nfe.getMessage());
                    loadingMessage = defaultMessage;
                }
            } else {
                loadingMessage = defaultMessage;
            }

        }

        return this.loadingMessage;
    }

    /**
     * Setting null or "" makes the next getLoadingMessage pick a message from the token again.
     */
    public final void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    /**
     * Returns true if item has the same content as input item.
     * This performs a "deep" equality check, unlike equals() which only compares tokens.
     */
    public final boolean contentEquals(MyStuffItem otherItem) {

        if (otherItem == null)
            return false;

        int reactionCount = getReactionCount();
        int otherReactionsCount = otherItem.getReactionCount();
        // Compares the shown fields through their display forms (getDisplayTitle,
        // getDescriptionOrEmpty, getPermissionOrDefault, getLockInfo) and through getItemType,
        // which may detect and cache the type on both items. Nested objects count as equal when
        // both are null or when this item's own same-check accepts the other's. Local fields such
        // as pinned, downloaded, fileUrl, extraInfo, extraLabel, publishedAt, modifiedAt,
        // sortOrder, names, folderName and isSelected are not compared, so a change only there
        // leaves two items content-equal.
        return inTrash == otherItem.inTrash &&
                Double.compare(otherItem.dataStorageUsage, dataStorageUsage) == 0 &&
                recursiveCommentCount == otherItem.recursiveCommentCount &&
                saveNum == otherItem.saveNum &&
                gmFlag == otherItem.gmFlag &&
                isFavorite == otherItem.isFavorite &&
                exampleEntity == otherItem.exampleEntity &&
                legacyCount == otherItem.legacyCount &&
                Intrinsics.areEqual(token, otherItem.token) &&
                Intrinsics.areEqual(updatedAt, otherItem.updatedAt) &&
                Intrinsics.areEqual(createdAt, otherItem.createdAt) &&
                Intrinsics.areEqual(title, otherItem.title) &&
                Intrinsics.areEqual(getDisplayTitle(), otherItem.getDisplayTitle()) &&
                Intrinsics.areEqual(getDescriptionOrEmpty(), otherItem.getDescriptionOrEmpty()) &&
                Intrinsics.areEqual(folderToken, otherItem.folderToken) &&
                ((source == null && otherItem.source == null) || (source != null && source.isSameAs(otherItem.source))) &&
                Intrinsics.areEqual(locationLabel, otherItem.locationLabel) &&
                ((imageInfo == null && otherItem.imageInfo == null) || (imageInfo != null && imageInfo.isSameAs(otherItem.imageInfo))) &&
                Intrinsics.areEqual(videoEmbeddedUrl, otherItem.videoEmbeddedUrl) &&
                Intrinsics.areEqual(visualCompletionStatus, otherItem.visualCompletionStatus) &&
                ((creatorInfo == null && otherItem.creatorInfo == null) || (creatorInfo != null && creatorInfo.isSameContributor(otherItem.creatorInfo))) &&
                ((reactions == null && otherItem.reactions == null) || (reactions != null && reactions.sameAs(otherItem.reactions))) &&
                Intrinsics.areEqual(landingPageUrl, otherItem.landingPageUrl) &&
                ((videoInfo == null && otherItem.videoInfo == null) || (videoInfo != null && videoInfo.isSameVideo(otherItem.videoInfo))) &&
                Intrinsics.areEqual(getPermissionOrDefault(), otherItem.getPermissionOrDefault()) &&
                Intrinsics.areEqual(creatorToken, otherItem.creatorToken) &&
                Intrinsics.areEqual(tags, otherItem.tags) &&
                Intrinsics.areEqual(highlights, otherItem.highlights) &&
                Intrinsics.areEqual(getLockInfo(), otherItem.getLockInfo()) &&
                this.getItemType() == otherItem.getItemType() &&
                Intrinsics.areEqual(articleStatus, otherItem.articleStatus) &&
                Intrinsics.areEqual(systemUpdatedAt, otherItem.systemUpdatedAt) &&
                Intrinsics.areEqual(andLocalLinkUrl, otherItem.andLocalLinkUrl);
    }

    /**
     * Builds the ids of the overflow menu options available for this item in the given folder.
     */
    public final ArrayList<Integer> getOverflowMenuOptions(@NonNull Folder2 folder, @NonNull SpecialFoldersInfo specialFolders) {
        // Stores the defaulted permission in the field, so after this call canTrash, canEdit and
        // the other permission checks see "R" instead of a blank value.
        permission = getPermissionOrDefault();
        // Search results and tag folders count as virtual: they drop move, set-as-folder-image and
        // sync-to-roll, drop trash for items outside the trash, and add highlight-in-folder.
        boolean virtualFolder = folder.isSearchResults() || folder.isTagFolder();
        // An item counts as trashed when it is marked so or when the folder is the trash folder.
        boolean trashed = inTrash || specialFolders.isTrashFolder(folder);
        ArrayList<Integer> options = new ArrayList<>();
        if (PermissionLetters.canTrash(permission) && !virtualFolder) {
            options.add(R.id.item_option_action_move);
        }
        if (!trashed) {
            options.add(R.id.item_option_action_copy);
        }
        if (!trashed) {
            options.add(R.id.item_option_action_favorite);
            options.add(R.id.item_option_action_email);
            options.add(R.id.item_option_action_share);
            options.add(R.id.item_option_action_add_to_calendar);
            if (getItemType() != ItemType.ROLL && PermissionLetters.hasFullControl(permission)) {
                // Rolls never get edit, even with full control.
                options.add(R.id.item_option_action_edit);
            }
            if (PermissionLetters.canTrash(permission) && !virtualFolder) {
                options.add(R.id.item_option_action_trash);
            }
            if (!virtualFolder && !folder.isFavoritesFolder() && !folder.isRecentFolder()
                    && !specialFolders.isSharedFolder(folder) && !isChecklist()) {
                // Sync to roll is offered only in ordinary folders: not virtual, favorites, recent
                // or shared folders, and never for checklists.
                options.add(R.id.item_option_action_sync_item_to_roll);
            }
            if (PermissionLetters.hasFullControl(permission) && isGoogleDoc()) {
                // Needs full control and a Google Docs URL, which also covers sheets.
                options.add(R.id.item_option_action_sync_from_google);
            }
        } else {
            // For trashed items this block adds only the trash action, whatever the permission.
            options.add(R.id.item_option_action_trash);
        }
        if (virtualFolder) {
            options.add(R.id.item_option_action_highlight_in_folder);
        }
        // && binds tighter than ||, so this reads (link source and not a roll and not trashed) or
        // (upload, roll, note or checklist and not trashed): a trashed note gets no shareable
        // link, and a link item that is a roll gets one through the second clause.
        if (isLinkItemCheck() && !isRoll() && !trashed || (isUpload() || isRoll() || isNote() || isChecklist()) && !trashed) {
            options.add(R.id.item_option_action_copy_shareable_link);
        }
        if (!isRoll() && !trashed && hasImage() && !specialFolders.isFavorites(folder) && !virtualFolder) {
            options.add(R.id.item_option_action_set_as_folder_image);
        }
        if (hasImage() && !isVideo() && !trashed) {
            options.add(R.id.item_option_view_image);
        }
        // Not gated on trashed, so uploaded images and other documents keep download even in the
        // trash. A non-trashed uploaded image with an image URL, in an ordinary folder and with a
        // permission passing canTrash and hasFullControl, ends with move, copy, favorite, email,
        // share, calendar, edit, trash, sync to roll, shareable link, set as folder image, view
        // image and download.
        if (isUpload() && (isImage() || getItemType() == ItemType.OTHER_DOCUMENT)) {
            options.add(R.id.item_option_action_download);
        }
        return options;
    }

    /**
     * Reads the raw permission field, not the defaulted one, unless getOverflowMenuOptions has
     * already stored the default; the same holds for canEdit, canManage and canComment.
     */
    public final boolean canTrash() {
        return PermissionLetters.canTrash(permission);
    }

    public final boolean canEdit() {
        return PermissionLetters.hasFullControl(permission);
    }

    public final boolean canManage() {
        return PermissionLetters.canManage(permission);
    }

    public final boolean canComment() {
        return PermissionLetters.canContribute(permission);
    }

    public final boolean isChecklist() {
        return getItemType() == ItemType.CHECKLIST;
    }

    public final boolean isAudio() {
        return getItemType() == ItemType.AUDIO;
    }

    public final boolean isVideo() {
        // YouTube videos count as videos here, so isMedia and the menu's view-image check include
        // them.
        return getItemType() == ItemType.VIDEO || getItemType() == ItemType.YOUTUBE_VIDEO;
    }

    public boolean isYoutubeLink() {
        // Not final, so a subclass can change it, which also changes detectItemType, isLinkItem
        // and skipsImageInfo. The first clause needs a non-blank source URL that
        // AppUtils.isYoutubeUrl accepts.
        return (source != null && AppUtils.isNotBlank(source.getUrl()) && AppUtils.isYoutubeUrl(source.getUrl()))
                || (AppUtils.isBlank(videoEmbeddedUrl) && AppUtils.isYoutubeUrl(videoEmbeddedUrl));
    }

    public final boolean isVimeoLink() {
        if (source != null && AppUtils.isNotBlank(source.getUrl())) {
            String url = source.getUrl();
            // Plain substring match, so any URL containing the Vimeo domain, in its path or query
            // as well, counts.
            if (!AppUtils.isBlank(url) && url.contains("vimeo.com")) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasVideoMimeType() {

        // Substring match on the content type value only; the upload content type is not
        // consulted.
        return source != null && source.getContentTypeValue() != null && source.getContentTypeValue().contains("video");
    }

    public final boolean isImage() {
        return getItemType() == ItemType.IMAGE;
    }

    public final boolean isRoll() {
        return getItemType() == ItemType.ROLL;
    }

    public final boolean isUpload() {
        // Case-insensitive match of the source type against "upload"; null-safe on source and
        // type.
        return source != null && source.getType() != null && source.getType().equalsIgnoreCase("upload");

    }

    /**
     * Subclasses decide first: a FeedItem flagged as suggestion, trending or suggestion-trending,
     * any SuggestedLink and any Wrap get their own types, and a FeedItem with none of the flags
     * goes on to the source rules. No source means LINK, and a null source type is read as "".
     */
    public final ItemType detectItemType() {
        if (this instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) this;
            if (feedItem.isSuggestion()) {
                return ItemType.SUGGESTION;
            } else if (feedItem.isTrending()) {
                return ItemType.TRENDING;
            } else if (feedItem.isSuggestionTrending()) {
                return ItemType.SUGGESTION_TRENDING;
            }
        } else if (this instanceof SuggestedLink) {
            return ItemType.SUGGESTION;
        } else if (this instanceof Wrap) {
            return ItemType.AUTHORED_ROLL;
        }

        if (source == null) {
            return ItemType.LINK; // nothing else to do
        }

        String type = source.getType();
        if (type == null) {
            type = "";
        }

        // A source with a null type is treated as an empty type.
        if (type.equalsIgnoreCase("link")) {
            // For links the order matters: YouTube, then an embedded video URL, then the content
            // kind (webpage, image, pdf, wrap or roll), then the MIME type. source.getContent() is
            // called without a null check, so a link source must have content here.
            if (isYoutubeLink()) {
                return ItemType.YOUTUBE_VIDEO;
            } else if (AppUtils.isNotBlank(videoEmbeddedUrl)) {
                return ItemType.VIDEO;
            } else if (source.getContent().equalsIgnoreCase("webpage")) {
                return ItemType.LINK;
            } else if (source.getContent().equalsIgnoreCase("image")) {
                return ItemType.IMAGE;
            } else if (source.getContent().equalsIgnoreCase("pdf")) {
                return ItemType.PDF;
            } else if (source.getContent().equalsIgnoreCase("wrap") || source.getContent().equalsIgnoreCase("roll")) {
                return ItemType.ROLL;
            } else {
                // A content type "application/vnd.ms-excel" misses the Word list, matches
                // "ms-excel" in the Excel list and gives EXCEL; "audio/mpeg" misses all three
                // lists and gives AUDIO.
                String mimeType = source.getContentTypeValue();
                if (AppUtils.isBlank(mimeType)) {
                    mimeType = source.getContent(); // in case the contentType is null, look at the source content property.
                }

                // Word is tested before Excel and PowerPoint, so a value containing entries from
                // several lists resolves to the first match.
                for (String mime : wordMimeTypes) {
                    if (mimeType.contains(mime)) {
                        return ItemType.WORD;
                    }
                }
                for (String mime : excelMimeTypes) {
                    if (mimeType.contains(mime)) {
                        return ItemType.EXCEL;
                    }
                }
                for (String mime : powerPointMimeTypes) {
                    if (mimeType.contains(mime)) {
                        return ItemType.POWERPOINT;
                    }
                }

                if (mimeType != null && mimeType.contains("audio")) {
                    return ItemType.AUDIO;
                } else if (mimeType != null && mimeType.contains("video")) {
                    return ItemType.VIDEO;
                }

                return ItemType.LINK;
            }
        } else if (type.equalsIgnoreCase("note")) {
            return ItemType.NOTE;
        } else if (type.equalsIgnoreCase("upload")) {
            // Uploads use the content type value, then the upload content type, then
            // "application", which typeForMimeType turns into OTHER_DOCUMENT; "image/png" gives
            // IMAGE and "application/zip" gives OTHER_DOCUMENT.
            String mimeType = source.getContentTypeValue();
            if (mimeType == null) {
                mimeType = source.getUploadContentType();
            }
            if (mimeType == null) {
                mimeType = "application"; // in case the contentType is still null, this will be other document
            }

            ItemType bestType = typeForMimeType(mimeType);
            // An upload is never classified as LINK; a LINK result from typeForMimeType becomes
            // OTHER_DOCUMENT.
            return bestType.equals(ItemType.LINK) ? ItemType.OTHER_DOCUMENT : bestType;
        } else if (type.equalsIgnoreCase("checklist")) {
            return ItemType.CHECKLIST;
        } else {
            // Any other source type, including "", is treated as a document.
            return ItemType.OTHER_DOCUMENT;
        }
    }

    public final boolean isFailed() {
        // Exact, case-sensitive match; isInProgress and isComplete work the same way.
        return AppUtils.isNotBlank(articleStatus) && articleStatus.equals("failed");
    }

    public final boolean isArticleStatusEmpty() {
        return AppUtils.isBlank(articleStatus);
    }

    public final void setArticleStatus(String articleStatus) {
        this.articleStatus = articleStatus;
    }

    public final boolean isInProgress(){
        return AppUtils.isNotBlank(articleStatus) && articleStatus.equals("in_progress");
    }

    public final String getArticleStatus() {
        return articleStatus;
    }

    public final boolean isAuthoredRoll() {
        return getItemType() == ItemType.AUTHORED_ROLL;
    }

    public final boolean isGoogleDoc() {
        // Substring match on the source URL for the Google Docs host. isGoogleSheet requires
        // isGoogleDoc, so isDocumentFile and hasGoogleDoc give the same result as this method.
        return source != null && AppUtils.isNotBlank(source.getUrl()) && source.getUrl().contains("docs.google.com");
    }

    public final boolean isGoogleSheet() {
        // Needs a Google Docs URL that also contains "spreadsheets".
        return isGoogleDoc() && AppUtils.isNotBlank(source.getUrl()) && source.getUrl().contains("spreadsheets");
    }

    @NonNull
    public final String getDocId() {
        // Takes the path segment after "/d/": a URL whose path is /document/d/ABC123/edit gives
        // "ABC123". Any exception, such as one from a null source or URL, is logged and "" is
        // returned.
        try {
            int startPosition = source.getUrl().indexOf("/d/") + 3;
            return source.getUrl().substring(startPosition).split("/")[0];
        } catch (Exception e1) {
            Logger2.logException(e1);
        }
        return "";
    }

    /**
     * This method should not be used to check if an holder needs to rebind/reset the item view data
     */
    @Override
    public boolean equals(Object o) {
        // Only the token counts, and the classes must match exactly, so a subclass instance never
        // equals a plain MyStuffItem with the same token.
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MyStuffItem m = (MyStuffItem) o;

        return this.token.equals(m.token);
    }

    /**
     * Hash code should match with {@link MyStuffItem#equals(Object)}
     */
    @Override
    public int hashCode() {
        // Matches equals: items with the same token hash alike.
        return this.token.hashCode();
    }

    /**
     * Returns a MIME type rather than a name: the upload content type when not blank, else the
     * content type value when non-null, else "". Needs a non-null source.
     */
    @NonNull
    public final String getFileName() {
        String mimeType = AppUtils.isNotBlank(source.getUploadContentType()) ? source.getUploadContentType() : "";
        if (AppUtils.isBlank(mimeType) && source.getContentTypeValue() != null) {
            mimeType = source.getContentTypeValue();
        }

        return mimeType;
    }

    public final Contributor getLastUpdaterInfo() {
        return this.lastUpdaterInfo;
    }

    /**
     * A blank title falls back to name; a null name is replaced by "" in the field itself, so this
     * getter can write.
     */
    public String getDisplayTitle() {
        if (AppUtils.isNotBlank(this.title)) {
            return this.title;
        } else {
            if (this.name == null) {
                this.name = "";
            }
            return this.name;
        }
    }

    public final void setCreatorInfo(Contributor creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    public final Contributor getCreatorInfo() {
        return this.creatorInfo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDescription(String description) {
        this.description = description;
    }


    @DrawableRes
    public static int getIconResource(ItemType itemType) {
        // Null types get the generic document icon; types without a case, such as SUGGESTION or
        // AUTHORED_ROLL, log an error and get the same icon.
        if (itemType == null) {
            return R.drawable.file_lines_standard;
        }
        switch (itemType) {
            case WORD:
                return R.drawable.file_word_standard;
            case PDF:
                return R.drawable.file_pdf_standard;
            case EXCEL:
                return R.drawable.file_excel_standard;
            case POWERPOINT:
                return R.drawable.file_powerpoint_standard;
            case OTHER_DOCUMENT:
                return R.drawable.file_lines_standard;
            case IMAGE:
                return R.drawable.image_standard;
            case NOTE:
                return R.drawable.memo_pad_standard;
            case AUDIO:
                return R.drawable.volume_standard;
            case VIDEO:
                return R.drawable.video_standard;
            case YOUTUBE_VIDEO:
                return R.drawable.youtube_icon_size_18;
            case LINK:
                return R.drawable.link_standard;
            case ROLL:
                return R.drawable.rolls_standard;
            case CHECKLIST:
                return R.drawable.ballot_check_standard;
            default:
                Log.e("com.tallatia.tallatia.mystuff.data.c0", "icon is setting to default");
                return R.drawable.file_lines_standard;
        }
    }

    @DrawableRes
    public final int getIconResourceForItem() {
        if (itemType == null) {
            itemType = detectItemType();
        }
        return getIconResource(itemType);
    }

    /**
     * Colors follow the same cases as getIconResource, except that null and unmatched types fall
     * back to the link color and YouTube videos get a transparent tint.
     */
    public static int getIconColor(ItemType itemType) {
        if (itemType == null) {
            return ResourceUtils.getColor(R.color.link);
        }
        switch (itemType) {
            case WORD:
                return ResourceUtils.getColor(R.color.word_doc);
            case PDF:
                return ResourceUtils.getColor(R.color.pdf);
            case EXCEL:
                return ResourceUtils.getColor(R.color.excel_doc);
            case POWERPOINT:
                return ResourceUtils.getColor(R.color.power_point);
            case OTHER_DOCUMENT:
                return ResourceUtils.getColor(R.color.doc);
            case IMAGE:
                return ResourceUtils.getColor(R.color.image);
            case NOTE:
                return ResourceUtils.getColor(R.color.note_icon);
            case LINK:
                return ResourceUtils.getColor(R.color.link);
            case YOUTUBE_VIDEO:
                return ResourceUtils.getColor(android.R.color.transparent);
            case VIDEO:
                return ResourceUtils.getColor(R.color.video);
            case AUDIO:
                return ResourceUtils.getColor(R.color.audio);
            case ROLL:
                return ResourceUtils.getColor(R.color.roll);
            case CHECKLIST:
                return ResourceUtils.getColor(R.color.checklist_icon);
            default:
                Logger2.log("icon is setting to default");
                return ResourceUtils.getColor(R.color.link);
        }
    }

    @ColorInt
    public final int getIconColorForItem() {
        if (itemType == null) {
            itemType = detectItemType();
        }
        return MyStuffItem.getIconColor(itemType);
    }

    /**
     * Video and YouTube video share code 7; types without a case, such as SUGGESTION, give 0.
     */
    public final int getTypeCode() {
        if (itemType == null) {
            // Called to fill itemType, which the switch below reads directly and would throw on if
            // it were still null.
            getItemType();
        }

        switch (itemType) {
            case OTHER_DOCUMENT:
                return 1;
            case POWERPOINT:
                return 2;
            case EXCEL:
                return 3;
            case WORD:
                return 4;
            case PDF:
                return 5;
            case AUDIO:
                return 6;
            case VIDEO:
                return 7;
            case IMAGE:
                return 8;
            case ROLL:
                return 9;
            case LINK:
                return 10;
            case CHECKLIST:
                return 11;
            case NOTE:
                return 12;
            case YOUTUBE_VIDEO:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Lazily detects and caches the type; it is not final, so a subclass may return another type
     * here, while getIconResourceForItem, getIconColorForItem, getTypeCode, opensAsLink and
     * writeToParcel read the field.
     */
    public ItemType getItemType() {
        if (itemType == null) {
            itemType = detectItemType();
        }
        return itemType;
    }

    /**
     * Tests the broad kind by substring in this order: application (pdf, then the Word, Excel and
     * PowerPoint lists, else OTHER_DOCUMENT), video, image, audio, roll URL, valid URL, any other
     * non-blank text. "application/pdf" gives PDF, "video/mp4" VIDEO, and a blank value LINK.
     */
    public static ItemType typeForMimeType(String mimeType) {
        if (AppUtils.isBlank(mimeType)) {
            return ItemType.LINK;
        }

        if (mimeType.contains("application")) {
            if (mimeType.contains("pdf")) {
                return ItemType.PDF;
            } else {
                for (String mime : wordMimeTypes) {
                    if (mimeType.contains(mime)) {
                        return ItemType.WORD;
                    }
                }
                for (String mime : excelMimeTypes) {
                    if (mimeType.contains(mime)) {
                        return ItemType.EXCEL;
                    }
                }
                for (String mime : powerPointMimeTypes) {
                    if (mimeType.contains(mime)) {
                        return ItemType.POWERPOINT;
                    }
                }
                return ItemType.OTHER_DOCUMENT;
            }
        } else if (mimeType.contains("video")) {
            return ItemType.VIDEO;
        } else if (mimeType.contains("image")) {
            return ItemType.IMAGE;
        } else if (mimeType.contains("audio")) {
            return ItemType.AUDIO;
        } else if (Wrap.isRollUrl(mimeType)) {
            // Values that are not MIME types also arrive here, such as a roll URL (ROLL) or
            // another URL (LINK), as Wrap.isRollUrl and AppUtils.isValidUrl decide.
            return ItemType.ROLL;
        } else if (AppUtils.isValidUrl(mimeType)) {
            return ItemType.LINK;
        } else if (AppUtils.isNotBlank(mimeType)) {
            return ItemType.OTHER_DOCUMENT;
        } else {
            return ItemType.LINK;
        }
    }

    public final boolean isStandardItem() {
        // False for suggested links and wraps, including their subclasses.
        return !(this instanceof SuggestedLink) && !(this instanceof Wrap);
    }

    public final boolean isNote() {
        return getItemType() == ItemType.NOTE;
    }

    /**
     * Counted in characters of the raw description, markup included.
     */
    private static final int LONG_NOTE_CHARACTERS_LIMIT = 200;

    /**
     * The details card plays a YouTube link in its preview instead of showing the image, so the
     * image info is not bound and the preview keeps a touch-target gap above it.
     */
    public final boolean skipsImageInfo() {
        return isYoutubeLink();
    }

    /** See skipsImageInfo: the preview of a played link gets a touch-target top padding. */
    public final boolean needsTopPadding() {
        return skipsImageInfo();
    }

    /** A note's text for display: its description with the HTML markup rendered; null until loaded. */
    public transient CharSequence noteText;

    /** Renders a note's description once, so the note tile can show it without parsing again. */
    public final void loadNote() {
        // Fills noteText only while it is null, so a later change to the description is not
        // rendered until noteText is reset. Html.fromHtml with a flags argument needs API level 24
        // or later.
        if (noteText == null && isNote() && description != null) {
            noteText = android.text.Html.fromHtml(description, android.text.Html.FROM_HTML_MODE_COMPACT);
        }
    }

    public final boolean isLongNote() {
        // A note without an image whose description is over 200 characters: a 200-character
        // description gives false, 201 gives true.
        return isNote() && !hasImage() && AppUtils.isNotBlank(description) && description.length() > LONG_NOTE_CHARACTERS_LIMIT;
    }

    public String getStatusMessage() {
        return this.statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public final boolean isComplete(){
        return AppUtils.isNotBlank(articleStatus) && articleStatus.equals("complete");
    }


    /**
     * Matched as substrings of a MIME type by detectItemType and typeForMimeType, in list order;
     * the lists are public and mutable, so additions change classification everywhere.
     */
    public static final ArrayList<String> wordMimeTypes = new ArrayList<String>() {
        {
            add("msword");
            add("ms-word");
            add("vnd.openxmlformats-officedocument.wordprocessingml.document");
            add("vnd.openxmlformats-officedocument.wordprocessingml.template");
        }
    };


    public static final ArrayList<String> powerPointMimeTypes = new ArrayList<String>() {
        {
            add("ms-powerpoint");
            add("vnd.ms-powerpoint");
            add("vnd.openxmlformats-officedocument.presentationml.presentation");
            add("vnd.openxmlformats-officedocument.presentationml.template");
            add("vnd.openxmlformats-officedocument.presentationml.slideshow");
        }
    };

    public static final ArrayList<String> excelMimeTypes = new ArrayList<String>() {
        {
            add("ms-excel");
            add("vnd.ms-excel");
            add("vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            add("vnd.openxmlformats-officedocument.spreadsheetml.template");
        }
    };

    /**
     * Lowercase and without a leading dot, unlike the values getFileExtension returns.
     */
    public static final String[] imageExtensions = {"jpg", "jpeg", "png", "gif", "heic"};

    /** MIME type prefixes of the images a folder cover can be pasted from (matched by prefix). */
    public static final String[] KEY_SUPPORTED_IMAGE_TYPES = {"image/jpeg", "image/jpg", "image/png", "image/gif", "image/heic", "image/webp"};

    // ----- Read by the item screens (card details, audio player, sharing, tiles) -----

    /**
     * The search the item was opened from (the screen sets it; it is not sent by the server and
     * not parcelled).
     */
    @Nullable
    private transient SearchContext searchContext;

    @Nullable
    public final SearchContext getSearchContext() {
        return searchContext;
    }

    public final void setSearchContext(@Nullable SearchContext searchContext) {
        this.searchContext = searchContext;
    }

    /**
     * The words the item matched in a search, taken from its highlights; "" when it was not found
     * through a search.
     */
    @NonNull
    public final String getSearchQuery() {
        // Joins the highlight matches with single spaces: ["red", "car"] gives "red car".
        if (highlights == null || highlights.getMatches() == null) {
            return "";
        }
        return android.text.TextUtils.join(" ", highlights.getMatches());
    }

    /**
     * The item's file (uploads, attachments, linked documents): its source, which carries the URL.
     */
    @Nullable
    public final ContentItem getFile() {
        // getFile, getLink and getOriginalFile all return the same source object.
        return source;
    }

    /** The item carries a file (its source) that can be opened. */
    public final boolean hasFile() {
        return getFile() != null;
    }

    /**
     * The linked content of a link item: its source.
     */
    @Nullable
    public final ContentItem getLink() {
        return source;
    }

    public String getUrl() {
        // Not final; delegates to getSourceUrl, with its video fallbacks and its need for a
        // non-null source.
        return getSourceUrl();
    }

    public final boolean isLink() {
        return isLinkItemCheck();
    }

    /**
     * A link to a web page (not to a document or media file).
     */
    public final boolean isWebLink() {
        // Only the LINK type counts, so a link source classified as PDF, IMAGE or a video is not a
        // web link.
        return getItemType() == ItemType.LINK;
    }

    /**
     * An uploaded file, downloaded when opened.
     */
    public final boolean isAttachment() {
        return isUpload();
    }

    /**
     * A link to a document or media file, fetched from its URL when opened.
     */
    public final boolean isRemoteFile() {
        return isLinkItem();
    }

    public final boolean isMedia() {
        // Includes YouTube videos through isVideo, which in turn makes them downloadable through
        // isDownloadable.
        return isVideo() || isAudio();
    }

    public final boolean isTextItem() {
        return isNote();
    }

    public final boolean isListItem() {
        return isChecklist();
    }

    /**
     * Sample items (the example content of a new account).
     */
    public final boolean isSampleItem() {
        return exampleEntity;
    }

    /**
     * Opens of an item are logged, except for the sample items.
     */
    public final boolean isTrackable() {
        return !exampleEntity;
    }

    /**
     * The user may not edit the item (no "E" in its permission).
     */
    public final boolean isReadOnly() {
        // Uses PermissionLetters.canEdit, while canEdit() uses hasFullControl, so the two are
        // separate checks.
        return !PermissionLetters.canEdit(permission);
    }

    /**
     * A saved item, not in the trash, that can be saved again into a folder.
     */
    public final boolean canBeSaved() {
        return !inTrash && AppUtils.isNotBlank(token);
    }

    public final boolean hasGoogleDoc() {
        return isGoogleDoc() || isGoogleSheet();
    }

    /**
     * A collection (roll) shared with the user, which the user does not manage.
     */
    public final boolean isSharedCollection() {
        return isRoll() && !PermissionLetters.canManage(permission);
    }

    /**
     * An item of someone else's folder, shared with the user, which the user does not manage.
     */
    public final boolean isSharedWithMe() {
        // A blank or null permission gives false, so items without a permission never count as
        // shared.
        return AppUtils.isNotBlank(permission) && !PermissionLetters.canManage(permission);
    }

    // The link states the server sets as the article status of a link it can't open.

    public final boolean isLinkBlocked() {
        // Null-safe because the literal is the receiver; the match is exact and case-sensitive, as
        // in the three checks below.
        return "blocked".equals(articleStatus);
    }

    public final boolean isLinkUnavailable() {
        return "unavailable".equals(articleStatus);
    }

    public final boolean isLinkRestricted() {
        return "restricted".equals(articleStatus);
    }

    public final boolean isLinkExpired() {
        return "expired".equals(articleStatus);
    }

    /**
     * The item's content can't be opened: its link is blocked, unavailable, restricted or expired.
     */
    public final boolean isLocked() {
        return isLinkBlocked() || isLinkUnavailable() || isLinkRestricted() || isLinkExpired();
    }

    /**
     * A finished video has its transcoded versions, so it plays from the fast preview.
     */
    public final boolean usesFastPreview() {
        // Null-safe on videoInfo, unlike the size and URL helpers above that call isComplete
        // directly.
        return videoInfo != null && videoInfo.isComplete();
    }

    /**
     * Aliases for getReactions and setReactions on the same field.
     */
    public final ReactionSummary getReactionSummary() {
        return reactions;
    }

    public final void setReactionSummary(ReactionSummary reactionSummary) {
        this.reactions = reactionSummary;
    }

    public final void setCommentCount(int commentCount) {
        this.recursiveCommentCount = commentCount;
    }

    /**
     * Token of the folder holding the item.
     */
    public final String getParentToken() {
        // Same value as getFolderToken and getFolderId.
        return folderToken;
    }

    /**
     * Same field as getStatusMessage.
     */
    public final String getStatusText() {
        return statusMessage;
    }

    /**
     * Full-quality size: the size of the uploaded original. Needs a non-null source.
     */
    public final double getSizeFallback() {
        return source.getUploadFileSize();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.updatedAt);
        dest.writeString(this.createdAt);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeParcelable(source, flags);
        dest.writeString(locationLabel);
        dest.writeParcelable(imageInfo, flags);
        dest.writeString(folderToken);
        dest.writeString(videoEmbeddedUrl);
        // Written as text to match Boolean.parseBoolean in the constructor; pinned and the later
        // booleans use 1 and 0 instead.
        dest.writeString(String.valueOf(legacyFlag));
        if (itemType == null) {
            // we making sure item type is detected before storing.
            itemType = detectItemType();
        }
        // The constructor indexes ItemType.values() with this ordinal.
        dest.writeInt(itemType.ordinal());
        dest.writeString(visualCompletionStatus);
        dest.writeString(loadingMessage);
        dest.writeString(permission);
        dest.writeInt(sortOrder);
        dest.writeDouble(dataStorageUsage);
        dest.writeString(landingPageUrl);
        dest.writeString(String.valueOf(offline));
        dest.writeParcelable(creatorInfo, flags);
        dest.writeParcelable(videoInfo, flags);
        dest.writeParcelable(reactions, flags);
        dest.writeString(statusMessage);
        dest.writeInt(legacyCount);
        dest.writeInt(recursiveCommentCount);
        dest.writeInt(saveNum);
        dest.writeString(String.valueOf(isFavorite));
        dest.writeString(folderName);
        dest.writeString(creatorToken);
        dest.writeString(String.valueOf(exampleEntity));
        dest.writeParcelable(highlights, flags);
        dest.writeParcelable(lockInfo, flags);
        dest.writeString(updatedBy);
        dest.writeStringList(names);
        dest.writeParcelable(lastUpdaterInfo, flags);
        dest.writeStringList(tags);
        dest.writeInt(this.pinned ? 1 : 0);
        dest.writeString(this.extraInfo);
        dest.writeString(this.extraLabel);
        dest.writeLong(this.publishedAt);
        dest.writeLong(this.modifiedAt);
        dest.writeString(this.fileUrl);
        dest.writeInt(this.downloaded ? 1 : 0);
        dest.writeString(this.articleStatus);
        dest.writeString(this.systemUpdatedAt);
        dest.writeString(this.andLocalLinkUrl);
        dest.writeInt(this.inTrash ? 1 : 0);
        dest.writeInt(this.gmFlag ? 1 : 0);
    }

    // Names the comments screen (CommentsPresenter.bindItem/bindRoll) uses.
    public final String id() { return getToken(); }
    /**
     * commentCount reads the recursive comment count, title() the display title with its name
     * fallback, and itemType() the lazily detected type.
     */
    public final int commentCount() { return getItemCommentCount(); }
    public final String title() { return getDisplayTitle(); }
    public final ItemType itemType() { return getItemType(); }
}

/*
 * Holds one comment as parsed from JSON, together with the screen state the comments list keeps on
 * it, and carries both through an Android Parcel. Some server values have two sources: getText
 * prefers commentText over text, and getTimestamp prefers creationDate over createdAt. In
 * collections, equals and hashCode treat the token as the comment's identity. sameAs compares
 * nearly every field, so a list can tell whether a row's content changed. The short accessors at
 * the end are aliases over the same fields: setParentId and setRootId both write rootCommentId,
 * and getPreviousRepliesCursor reads mediaUrl.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import ui.contracts.ContentType;
import app.sorting.Highlights;
import util.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Comment implements Parcelable {

    /**
     * getTimestamp uses this value when it is above 0 and falls back to createdAt otherwise.
     */
    @SerializedName("comment_creation_date")
    private long creationDate;

    @SerializedName("comment_deleted")
    private boolean deleted;

    @SerializedName("comment_edit_date")
    private long editDate;

    /**
     * getText uses this when it is not blank; the text field further down is the fallback.
     */
    @SerializedName("comment_text")
    private String commentText = "";

    @SerializedName("commenter_token")
    private String commenterToken = "";

    /**
     * Exposed through repliesCount and setRepliesCount. It is a separate counter from replyCount,
     * which is the one hasReplies checks.
     */
    @SerializedName("comments_available")
    private int commentsAvailable;

    /**
     * This token is the comment's identity: equals, hashCode, id and isPending all read it, and
     * setId writes it.
     */
    @SerializedName("token")
    private String token = "";

    /**
     * Exposed as mentions(). copy hands the same list instance to the copy, so a change through
     * either object shows in both.
     */
    @SerializedName("included_usernames")
    private List<String> includedUsernames = new ArrayList<>();

    @SerializedName("entity_id")
    private String entityId = "";

    /**
     * isFolderComment, isItemComment and isRollComment compare this against the ContentType names.
     * A blank or unknown value makes all three return false.
     */
    @SerializedName("entity_type")
    private String entityType = "";

    @SerializedName("entity_title")
    private String entityTitle = "";

    @SerializedName("commenter_avatar")
    private String commenterAvatar = "";

    @SerializedName("commenter_username")
    private String commenterUsername = "";

    @SerializedName("folder_id")
    private String folderId = "";

    @SerializedName("folder_title")
    private String folderTitle = "";

    /**
     * May stay null. sameAs compares it with a null-aware equality, and the Parcel carries it as a
     * nested Parcelable.
     */
    @SerializedName("highlights")
    private Highlights highlights = null;

    @SerializedName("in_trash")
    private boolean inTrash = false;

    /**
     * getText falls back to this when commentText is blank. getRawText returns it unchanged.
     */
    @SerializedName("text")
    private String text = "";

    /**
     * Blank for a top-level comment. It backs parentId, rootId and both of their setters. A
     * non-blank value makes isReply true and makes sameAs count replyCount as 1.
     */
    @SerializedName("root_comment_id")
    private String rootCommentId = "";

    @SerializedName("reactions")
    private ReactionSummary reactions;

    @SerializedName("created_at")
    private long createdAt;

    public boolean clickable;
    public boolean repliesClickable;
    public boolean autoLike;

    public int displayMode;
    public boolean showFeedback;

    public String subtitle = "";
    /**
     * Always read through getRole, which turns a blank value into viewer. As a result, sameAs
     * treats a blank role and viewer as equal.
     */
    public String role = "";
    /**
     * hasReplies is true from 1 upward. For replies (non-blank rootCommentId), sameAs replaces
     * this value with 1.
     */
    public int replyCount;

    /**
     * Also serves as the previous-replies cursor through getPreviousRepliesCursor, so both sameAs
     * and the Parcel include that cursor.
     */
    public String mediaUrl = "";

    /**
     * sameAs compares this field, but copy does not copy it and the Parcel does not carry it.
     * After either, it holds the empty-string default.
     */
    public String entityThumbUrl = "";

    public String shareToken = "";

    /**
     * Also serves as the loading-previous state through getLoadingPrevious and setLoadingPrevious.
     * sameAs compares it, but writeToParcel leaves it out, so it reads false after a round trip.
     */
    public boolean flagged;

    public Comment() {}

    public String getRole() {
        return AppUtils.isBlank(role) ? "viewer" : role;
    }

    public String getRootCommentId() {
        return rootCommentId;
    }

    public String getToken() {
        return token;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isFolderComment() {
        return ContentType.FOLDERS.toString().equals(entityType);
    }

    public boolean isItemComment() {
        return ContentType.ITEMS.toString().equals(entityType);
    }

    /**
     * Reads replyCount, not commentsAvailable. Zero or a negative count gives false.
     */
    public boolean hasReplies() {
        return replyCount >= 1;
    }

    public boolean isRollComment() {
        return ContentType.ROLLS.toString().equals(entityType);
    }

    public void markDeleted() {
        deleted = true;
    }

    public void setCommenterAvatar(String commenterAvatar) {
        this.commenterAvatar = commenterAvatar;
    }

    public void setCommentsAvailable(int commentsAvailable) {
        this.commentsAvailable = commentsAvailable;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setReactions(ReactionSummary reactions) {
        this.reactions = reactions;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The same comparison as sameAs, under the name the search result lists use. */
    public boolean contentEquals(Comment o) {
        return sameAs(o);
    }

    /**
     * A content comparison for list updates, unlike equals, which looks only at the token.
     * Intrinsics.areEqual counts two nulls as equal. The reply-count term counts every reply as 1.
     * For example, two comments with rootCommentId r and replyCount 0 and 5 pass that term, but
     * two top-level comments with 0 and 5 fail it. The comparison leaves out editing,
     * formerMember, level, authorName, flagU, flagV and flagX, so toggling those never makes two
     * comments differ here.
     */
    public boolean sameAs(Comment o) {
        if (o == null) {
            return false;
        }

        return (this.creationDate == o.creationDate)
                && (this.deleted == o.deleted)
                && (this.editDate == o.editDate)
                && (this.commentsAvailable == o.commentsAvailable)
                && (this.createdAt == o.createdAt)
                && (this.inTrash == o.inTrash)
                && (AppUtils.isNotBlank(this.rootCommentId) ? 1 : this.replyCount) == (AppUtils.isNotBlank(o.rootCommentId) ? 1 : o.replyCount)
                && (this.showFeedback == o.showFeedback)
                && this.clickable == o.clickable
                && this.displayMode == o.displayMode
                && (this.repliesClickable == o.repliesClickable)
                && (this.autoLike == o.autoLike)
                && (this.flagged == o.flagged)
                && Intrinsics.areEqual(getText(), o.getText())
                && Intrinsics.areEqual(this.commenterToken, o.commenterToken)
                && Intrinsics.areEqual(this.token, o.token)
                && Intrinsics.areEqual(this.includedUsernames, o.includedUsernames)
                && Intrinsics.areEqual(this.entityId, o.entityId)
                && Intrinsics.areEqual(this.entityType, o.entityType)
                && Intrinsics.areEqual(this.entityTitle, o.entityTitle)
                && Intrinsics.areEqual(this.commenterAvatar, o.commenterAvatar)
                && Intrinsics.areEqual(this.commenterUsername, o.commenterUsername)
                && Intrinsics.areEqual(this.folderId, o.folderId)
                && Intrinsics.areEqual(this.folderTitle, o.folderTitle)
                && Intrinsics.areEqual(this.highlights, o.highlights)
                && Intrinsics.areEqual(this.text, o.text)
                && Intrinsics.areEqual(this.rootCommentId, o.rootCommentId)
                && Intrinsics.areEqual(this.subtitle, o.subtitle)
                && Intrinsics.areEqual(this.getRole(), o.getRole())
                && Intrinsics.areEqual(this.mediaUrl, o.mediaUrl)
                && Intrinsics.areEqual(this.entityThumbUrl, o.entityThumbUrl)
                && Intrinsics.areEqual(this.shareToken, o.shareToken)
                && Intrinsics.areEqual(this.reactions, o.reactions);
    }

    /**
     * Copies all 21 JSON-bound fields and leaves every screen field at its default, both the
     * public ones (clickable, replyCount, role, mediaUrl, flagU and the rest) and the private ones
     * such as level. includedUsernames, highlights and reactions are shared with the original, not
     * duplicated. The copy is equal to the original under equals but can differ under sameAs.
     */
    public Comment copy() {
        Comment comment = new Comment();
        comment.creationDate = this.creationDate;
        comment.deleted = this.deleted;
        comment.editDate = this.editDate;
        comment.commentText = this.commentText;
        comment.commenterToken = this.commenterToken;
        comment.commentsAvailable = this.commentsAvailable;
        comment.token = this.token;
        comment.includedUsernames = this.includedUsernames;
        comment.entityType = this.entityType;
        comment.entityId = this.entityId;
        comment.entityTitle = this.entityTitle;
        comment.commenterAvatar = this.commenterAvatar;
        comment.commenterUsername = this.commenterUsername;
        comment.createdAt = this.createdAt;
        comment.folderTitle = this.folderTitle;
        comment.folderId = this.folderId;
        comment.highlights = this.highlights;
        comment.inTrash = this.inTrash;
        comment.text = this.text;
        comment.rootCommentId = this.rootCommentId;
        comment.reactions = this.reactions;
        return comment;
    }

    /**
     * A creationDate of 0 or less switches to createdAt.
     */
    public long getTimestamp() {
        // For example, creationDate 0 with createdAt 40 gives 40; creationDate 7 gives 7 whatever
        // createdAt holds.
        return creationDate > 0 ? creationDate : createdAt;
    }

    public String getText() {
        // A blank commentText falls through to text, so a comment that carries only text still
        // shows something.
        return AppUtils.isNotBlank(commentText) ? commentText : text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCommenterAvatar() {
        return commenterAvatar;
    }

    /**
     * Identity is the token alone, and hashCode follows the token. A null token on this side
     * throws here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Comment comment = (Comment) o;
        return token.equals(comment.token);
    }

    @Override
    public int hashCode() {
        return token != null ? token.hashCode() : 0;
    }

    public String getCommenterToken() {
        return commenterToken;
    }

    public String getCommenterUsername() {
        return commenterUsername;
    }

    public int getCommentsAvailable() {
        return commentsAvailable;
    }

    public String getFolderTitle() {
        return folderTitle;
    }

    public String getFolderId() {
        return folderId;
    }

    public Highlights getHighlights() {
        return highlights;
    }

    public List<String> getIncludedUsernames() {
        return includedUsernames;
    }

    public String getEntityTitle() {
        return entityTitle;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. Comment(Parcel) reads the fields in the
        // same order, so any new field must be added at the same position in both. Booleans travel
        // as the strings true and false. Fields that are never written (entityThumbUrl, flagged,
        // flagU, flagV, flagX, editing, formerMember, level, authorName) arrive at their defaults.
        dest.writeLong(creationDate);
        dest.writeString(String.valueOf(deleted));
        dest.writeLong(editDate);
        dest.writeString(commentText);
        dest.writeString(commenterToken);
        dest.writeInt(commentsAvailable);
        dest.writeString(token);
        dest.writeString(entityId);
        dest.writeString(entityType);

        dest.writeInt(replyCount);
        dest.writeString(subtitle);
        dest.writeString(role);
        dest.writeString(String.valueOf(showFeedback));
        dest.writeString(String.valueOf(clickable));
        dest.writeInt(displayMode);
        dest.writeString(mediaUrl);
        dest.writeString(String.valueOf(repliesClickable));
        dest.writeString(String.valueOf(autoLike));
        dest.writeString(shareToken);
        dest.writeStringList(includedUsernames);
        dest.writeString(entityTitle);
        dest.writeString(commenterAvatar);
        dest.writeString(commenterUsername);
        dest.writeLong(createdAt);
        dest.writeString(folderId);
        dest.writeString(folderTitle);
        dest.writeParcelable(highlights, flags);
        dest.writeString(Boolean.toString(inTrash));
        dest.writeString(text);
        dest.writeString(rootCommentId);
        dest.writeParcelable(reactions, flags);
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public ReactionSummary getReactions() {
        return reactions;
    }

    public Comment(Parcel parcel) {
        creationDate = parcel.readLong();
        // Boolean.parseBoolean returns true only for the string true, ignoring case, so a null
        // string reads as false.
        deleted = Boolean.parseBoolean(parcel.readString());
        editDate = parcel.readLong();
        commentText = parcel.readString();
        commenterToken = parcel.readString();
        commentsAvailable = parcel.readInt();
        // A null written for a String field comes back as null here and replaces the empty-string
        // default set by the field initializer.
        token = parcel.readString();
        entityId = parcel.readString();
        entityType = parcel.readString();

        replyCount = parcel.readInt();
        subtitle = parcel.readString();
        role = parcel.readString();
        showFeedback = Boolean.parseBoolean(parcel.readString());
        clickable = Boolean.parseBoolean(parcel.readString());
        displayMode = parcel.readInt();
        mediaUrl = parcel.readString();
        repliesClickable = Boolean.parseBoolean(parcel.readString());
        autoLike = Boolean.parseBoolean(parcel.readString());
        shareToken = parcel.readString();
        // Fills the list the field initializer already created, because initializers run before
        // this constructor body.
        parcel.readStringList(includedUsernames);
        entityTitle = parcel.readString();
        commenterAvatar = parcel.readString();
        commenterUsername = parcel.readString();
        createdAt = parcel.readLong();
        folderId = parcel.readString();
        folderTitle = parcel.readString();
        // The class loader of Highlights is passed so its Creator can be found; a null that was
        // written reads back as null.
        highlights = parcel.readParcelable(Highlights.class.getClassLoader());
        inTrash = Boolean.parseBoolean(parcel.readString());
        text = parcel.readString();
        rootCommentId = parcel.readString();
        reactions = parcel.readParcelable(ReactionSummary.class.getClassLoader());
    }

    // ---------------------------------------------------------------------------------------
    // Comments screen state and the accessor names CommentsPresenter, CommentListUpdater and
    // CommentsPageCallback use. Display state only; none of it is read from JSON.
    // ---------------------------------------------------------------------------------------

    /** Replies of this comment are shown under it (set when a reply page is merged). */
    public boolean flagU;
    /** How many replies come before the shown ones (the starting index of the reply page). */
    public int flagV;
    /** A reply page load for this comment is running. */
    public boolean flagX;
    /** The comment row is in edit mode. */
    private boolean editing;
    /** The author is no longer a member of the folder. */
    private boolean formerMember;
    /** Nesting level: 0 for a top-level comment, 1 for a reply. */
    private int level;
    /**
     * getAuthorName prefers this when it is not blank and otherwise returns commenterUsername.
     */
    private String authorName = "";

    public String id() { return token; }
    public void setId(String id) { this.token = id; }
    /**
     * Either a root id from the server or a level set by the screen marks a reply. A comment with
     * only a level above 0 still counts as one.
     */
    public boolean isReply() { return AppUtils.isNotBlank(rootCommentId) || level > 0; }
    /** Posted on this device and not yet saved by the server, so it has no token yet. */
    public boolean isPending() { return AppUtils.isBlank(token); }
    /**
     * parentId and rootId read the same field, and their setters write it, so setting one changes
     * what the other returns.
     */
    public String parentId() { return rootCommentId; }
    public void setParentId(String parentId) { this.rootCommentId = parentId; }
    public String rootId() { return rootCommentId; }
    public void setRootId(String rootId) { this.rootCommentId = rootId; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public boolean getRepliesExpanded() { return flagU; }
    public void setRepliesExpanded(boolean expanded) { this.flagU = expanded; }
    /** The cursor of the replies before the shown ones; blank when all earlier replies show. */
    public String getPreviousRepliesCursor() { return mediaUrl; }
    public void setPreviousRepliesCursor(String cursor) { this.mediaUrl = cursor; }
    public int getShownReplies() { return flagV; }
    public void setShownReplies(int shown) { this.flagV = shown; }
    public boolean getLoadingReplies() { return flagX; }
    public void setLoadingReplies(boolean loading) { this.flagX = loading; }
    /**
     * Backed by flagged, which sameAs compares, so toggling it makes a row differ under sameAs.
     */
    public boolean getLoadingPrevious() { return flagged; }
    public void setLoadingPrevious(boolean loading) { this.flagged = loading; }
    public boolean isEditing() { return editing; }
    public void setEditing(boolean editing) { this.editing = editing; }
    public boolean isFormerMember() { return formerMember; }
    public void setFormerMember(boolean formerMember) { this.formerMember = formerMember; }
    public String getAuthorName() { return AppUtils.isNotBlank(authorName) ? authorName : commenterUsername; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }
    /** The text as typed, mentions unresolved. */
    public String getRawText() { return text; }
    /**
     * Unlike getRawText, this applies the rule that commentText is preferred over text.
     */
    public String text() { return getText(); }
    public List<String> mentions() { return includedUsernames; }
    public String authorId() { return commenterToken; }
    public String userToken() { return commenterToken; }
    public String avatarUrl() { return commenterAvatar; }
    public void setAvatarUrl(String avatarUrl) { this.commenterAvatar = avatarUrl; }
    /**
     * Returns getTimestamp rather than the createdAt field, so a positive creationDate takes
     * precedence.
     */
    public long createdAt() { return getTimestamp(); }
    /**
     * Counts from commentsAvailable, which is separate from replyCount and from hasReplies.
     */
    public int repliesCount() { return commentsAvailable; }
    public void setRepliesCount(int count) { this.commentsAvailable = count; }
    public ReactionSummary reaction() { return reactions; }
    public void setReaction(ReactionSummary reaction) { this.reactions = reaction; }
}

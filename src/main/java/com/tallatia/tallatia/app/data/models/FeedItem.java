/*
 * Extends SuggestedLink with feed fields that Gson fills from JSON keys such as myfeed_type,
 * category and folder, and carries them across Android parcels. The myfeed_type string decides the
 * kind of entry: the is* predicates compare it with fixed literals, and getItemType maps the
 * trending and suggestion kinds onto ItemType values before falling back to the parent's type.
 * Folder predicates test the attached Folder2. writeToParcel and the Parcel constructor handle the
 * parent's data first, then this class's fields in one shared order.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import util.AppUtils;
import util.ItemType;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class FeedItem extends SuggestedLink {

    public boolean selected;
    /**
     * Starts as "" for objects built by the no-argument constructor, but a parcel holding a null
     * string restores null.
     */
    @SerializedName("category")
    protected String category = "";

    @SuppressWarnings("unused")
    @SerializedName("score")
    private String score;
    @SuppressWarnings("unused")
    @SerializedName("raw_category")
    private String rawCategory;

    @SerializedName("myfeed_type")
    private String myfeedType;

    @SuppressWarnings("unused")
    @SerializedName("owned")
    private boolean owned;

    @SerializedName("folder")
    private Folder2 folder;

    @SuppressWarnings("unused")
    @SerializedName("preference_key")
    private String preferenceKey;

    public FeedItem() {
    }

    /**
     * Reads the parent's data through super(in), then this class's fields in exactly the order
     * writeToParcel writes them. Reordering or adding a field on one side only shifts every later
     * read. Booleans come back through Boolean.parseBoolean, so any text other than "true"
     * (ignoring case) reads as false.
     */
    public FeedItem(final Parcel in) {
        super(in);

        category = in.readString();
        score = in.readString();
        selected = Boolean.parseBoolean(in.readString());
        rawCategory = in.readString();
        myfeedType = in.readString();
        owned = Boolean.parseBoolean(in.readString());
        // A null folder written by writeParcelable comes back as null, so isFolderUpdate and
        // isGroupUpdate both stay false after a round trip.
        folder = in.readParcelable(Folder2.class.getClassLoader());
        preferenceKey = in.readString();
    }

    @Override
    public final ItemType getItemType() {
        if (isTrending()) {
            itemType = ItemType.TRENDING;
            return itemType;
        }

        if (isSuggestion()) {
            itemType = ItemType.SUGGESTION;
            return itemType;
        }

        if (isSuggestionTrending()) {
            itemType = ItemType.SUGGESTION_TRENDING;
            return itemType;
        }

        return super.getItemType();
    }

    public final String getCategory() {
        return category;
    }

    public final Folder2 getFolder() {
        return folder;
    }

    public final String getMyfeedType() {
        return myfeedType;
    }

    public final boolean getOwned() {
        return owned;
    }

    public final boolean isOwned() {
        return owned;
    }

    public final String getPreferenceKey() {
        return preferenceKey;
    }

    public final String getRawCategory() {
        return rawCategory;
    }

    public final String getScore() {
        return score;
    }

    /**
     * Determines if this feed item is a normal item as opposed to a trending or suggestion item.
     *
     * @return True if the feed type is "item", false otherwise
     */
    /** A feed entry about a (non-group) folder, which carries that folder. */
    public final boolean isFolderUpdate() {
        return folder != null && !folder.isGroupFolder();
    }

    /** A feed entry about a group folder. */
    public final boolean isGroupUpdate() {
        return folder != null && folder.isGroupFolder();
    }

    public final boolean isItem() {
        // The comparison is exact and case-sensitive, so "Item" or " item" gives false; the three
        // predicates below follow the same rule.
        return AppUtils.isNotBlank(myfeedType) && myfeedType.equals("item");
    }

    public final boolean isSuggestion() {
        return AppUtils.isNotBlank(myfeedType) && myfeedType.equals("suggestion");
    }

    public final boolean isSuggestionTrending() {
        return AppUtils.isNotBlank(myfeedType) && myfeedType.equals("suggestion_trending");
    }

    public final boolean isTrending() {
        return AppUtils.isNotBlank(myfeedType) && myfeedType.equals("trending");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setFolder(Folder2 folder) {
        this.folder = folder;
    }

    public final void setMyfeedType(String myfeedType) {
        this.myfeedType = myfeedType;
    }

    public final void setOwned(final boolean owned) {
        this.owned = owned;
    }

    public final void setPreferenceKey(String preferenceKey) {
        this.preferenceKey = preferenceKey;
    }

    public final void setRawCategory(String rawCategory) {
        this.rawCategory = rawCategory;
    }

    public final void setScore(String score) {
        this.score = score;
    }

    @Override
    @NonNull
    public final String toString() {
        // Serializes every field Gson can reach, including those inherited from SuggestedLink, and
        // builds a new Gson on each call.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // Parent data goes first so that super(in) in the Parcel constructor reads it back before
        // the fields below.
        super.writeToParcel(dest, flags);

        dest.writeString(category);
        dest.writeString(score);
        // Booleans are written as text; the constructor reverses this with Boolean.parseBoolean.
        dest.writeString(String.valueOf(selected));
        dest.writeString(rawCategory);
        dest.writeString(myfeedType);
        dest.writeString(String.valueOf(owned));
        dest.writeParcelable(folder, flags);
        dest.writeString(preferenceKey);
    }

    /**
     * Android's Parcelable contract looks up this static field by name to rebuild FeedItem objects
     * and arrays.
     */
    public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {

        public FeedItem createFromParcel(Parcel parcel) {
            return new FeedItem(parcel);
        }

        public FeedItem[] newArray(int i) {
            return new FeedItem[i];
        }
    };


    /**
     * A link to a hosted video (YouTube or Vimeo) rather than to a web page.
     */
    public final boolean isVideoLink() {
        return isYoutubeLink() || isVimeoLink();
    }

    /**
     * A web page the server parsed as an article (it carries an article status).
     */
    public final boolean isArticle() {
        return !isArticleStatusEmpty();
    }

    /**
     * A trending recommendation (a trending item or a trending suggestion).
     */
    public final boolean isReco() {
        return isTrending() || isSuggestionTrending();
    }

    /**
     * A page suggested for one of the user's folders.
     */
    public final boolean isSuggestedDocument() {
        return isSuggestion();
    }

    /**
     * Feed items in the trash count as archived: the feed hides their counts.
     */
    public final boolean isArchived() {
        return isInTrash();
    }
}

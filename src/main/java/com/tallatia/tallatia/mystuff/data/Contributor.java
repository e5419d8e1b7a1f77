/*
 * Describes who created and last updated an entry: a username, an avatar thumbnail URL, creator
 * and last-updater tokens and a locally stored thumbnail URL. Gson fills it from JSON, setters let
 * callers patch individual fields, and it moves between components both as a Parcelable and
 * through Java serialization. isActiveUser derives account state from the creator token, and
 * isSameContributor compares the four fields that come from the server.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Creator and last updater info of an entry.
 */

public final class Contributor implements Parcelable, Serializable {

    @SerializedName("username")
    private String username;

    @SerializedName("avatar_thumb_url")
    private String avatarThumbUrl;

    @SerializedName("creator_token")
    private String creatorToken;

    @SerializedName("last_updater_token")
    private String lastUpdaterToken;

    @SerializedName("and_local_thumb_url")
    private String localThumbUrl;

    public Contributor() {

    }

    /**
     * Reads the five strings in the order writeToParcel writes them.
     */
    public Contributor(Parcel in) {
        this.username = in.readString();
        this.avatarThumbUrl = in.readString();
        this.creatorToken = in.readString();
        this.lastUpdaterToken = in.readString();
        this.localThumbUrl = in.readString();
    }

    public String getAvatarThumbUrl() {
        return avatarThumbUrl;
    }

    public String getCreatorToken() {
        return creatorToken;
    }

    public String getLocalThumbUrl() {
        return localThumbUrl;
    }

    public String getLastUpdaterToken() {
        return lastUpdaterToken;
    }

    /** True while the creator still has an account here (a creator token); a former user has none. */
    public boolean isActiveUser() {
        // Trims before testing, so a token of only spaces counts as absent: "  " gives false,
        // "abc" gives true and null gives false.
        return creatorToken != null && !creatorToken.trim().isEmpty();
    }

    /** The creator's display name (the user name). */
    public String getName() {
        return getUsername();
    }

    public String getUsername() {
        return username;
    }

    /**
     * Checks if two {@link Contributor} objects contains the same payload, been interchangeable and could be swapped without loss of meaningful data).
     **/

    public boolean isSameContributor(Contributor other) {
        // A null other yields false rather than an exception. localThumbUrl is not compared, so
        // two contributors that differ only in their local thumbnail copy still count as the same.
        if (other == null) return false;
        return Objects.equals(username, other.username) &&
                Objects.equals(avatarThumbUrl, other.avatarThumbUrl) &&
                Objects.equals(creatorToken, other.creatorToken) &&
                Objects.equals(lastUpdaterToken, other.lastUpdaterToken);
    }

    public void setAvatarThumbUrl(String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public void setCreatorToken(String creatorToken) {
        this.creatorToken = creatorToken;
    }

    public void setLocalThumbUrl(String localThumbUrl) {
        this.localThumbUrl = localThumbUrl;
    }

    public void setLastUpdaterToken(String lastUpdaterToken) {
        this.lastUpdaterToken = lastUpdaterToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keeps the order username, avatar URL, creator token, last updater token, local thumb URL
        // that the Parcel constructor expects.
        dest.writeString(this.username);
        dest.writeString(this.avatarThumbUrl);
        dest.writeString(this.creatorToken);
        dest.writeString(this.lastUpdaterToken);
        dest.writeString(this.localThumbUrl);
    }

    public static final Creator<Contributor> CREATOR = new Creator<Contributor>() {
        public Contributor createFromParcel(Parcel in) {
            return new Contributor(in);
        }

        public Contributor[] newArray(int size) {
            return new Contributor[size];
        }
    };
}

/*
 * Models one member of a folder or workspace as Gson parses it from JSON, passes it between
 * components as a Parcelable, and exposes it to the CallOutInfo and ContactItem interfaces through
 * matches and the title, prefix, suffix and name getters. Several getters resolve fallbacks: the
 * token falls back to orgMemberToken, the display name to fullName and the avatar URL to the
 * avatar info's thumbnail. equals and hashCode rest only on that resolved token, while
 * isSameMember compares the full payload. Besides the no-argument constructor, there are
 * constructors for the current user, for the synthetic folder root node and for a Parcel, whose
 * read order mirrors writeToParcel.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.AvatarInfo;
import com.google.gson.annotations.SerializedName;

import app.sync.callbacks2.CallOutInfo;
import app.contacts3.ContactItem;
import app.models.User;
import util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class Member extends FolderPermissions implements Parcelable, CallOutInfo, ContactItem, Serializable {

    /**
     * String fields default to "" so a key missing from the JSON leaves an empty string;
     * getDisplayName falls back to fullName when this one is blank.
     */
    @SerializedName("display_name")
    private String displayName = "";

    @SerializedName("owner")
    private boolean owner = false;

    /**
     * Set true by the User constructor; isDismissable returns this flag.
     */
    @SerializedName("is_me")
    public boolean isMe = false;
    
    /**
     * note, pinned and isHidden travel through the Parcel; note and pinned are compared in
     * isSameMember, and isHidden is not.
     */
    public String note = "";

    public boolean pinned = false;

    public boolean isHidden;

    /**
     * The primary identity: getToken returns it, or orgMemberToken when it is blank, and equals
     * and hashCode use that resolved value.
     */
    @SerializedName("token")
    @NonNull
    private String token = "";

    @SerializedName("user_token")
    private String userToken = "";

    @SerializedName("role")
    private String role = "";

    @SerializedName("display_role")
    private String displayRole = "";

    @SerializedName("avatar_url")
    private String avatarUrl = "";

    @SerializedName("handle")
    private String handle = "";

    @SerializedName("email")
    private String email = "";

    /**
     * Written with writeStringList, read back into a fresh ArrayList and compared as a list in
     * isSameMember, so element order matters.
     */
    @SerializedName("and_team_tokens")
    private List<String> teamTokens = new ArrayList<>();

    @SerializedName("org_member_token")
    private String orgMemberToken = "";

    @SerializedName("full_name")
    private String fullName = "";

    @SerializedName("avatar_info")
    private AvatarInfo avatarInfo;

    @SerializedName("max_role")
    private String maxRole = "";

    @SerializedName("invite_role")
    private String inviteRole = "";

    @SerializedName("and_input_text")
    private String inputText = "";

    @SerializedName("direct")
    private boolean direct;

    @SerializedName("max_invite_role")
    private String maxInviteRole;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("restricted_from_contributing")
    private boolean restrictedFromContributing;

    /**
     * isRoot and isFolder mark the synthetic member built by Member(int) that stands for the
     * folder itself.
     */
    public boolean isRoot = false;

    public boolean isFolder = false;

    public Member() {
    }

    /**
     * Builds a member for the given user and marks it as the current user. The token is filled
     * from AppUtils.generateUniqueFileName rather than left blank; a blank token would make
     * getToken fall back to orgMemberToken, which this constructor leaves as "".
     */
    public Member(@NonNull User user) {
        this.displayName = user.getDisplayName();
        this.avatarUrl = user.getUserAvatarUrl();
        this.userToken = user.getUserToken();
        this.token = AppUtils.generateUniqueFileName();
        this.handle = user.getHandle();
        this.isMe = true;
    }

    /**
     * Reads 26 values in the exact order writeToParcel writes them; booleans come back from
     * strings through Boolean.parseBoolean, and teamTokens gets a fresh list first because
     * readStringList fills an existing list.
     */
    public Member(Parcel in) {
        this.displayName = in.readString();
        this.owner = Boolean.parseBoolean(in.readString());
        this.isMe = Boolean.parseBoolean(in.readString());
        this.token = in.readString();
        this.role = in.readString();
        this.displayRole = in.readString();
        this.avatarUrl = in.readString();
        this.handle = in.readString();
        this.note = in.readString();
        this.pinned = Boolean.parseBoolean(in.readString());
        this.isHidden = Boolean.parseBoolean(in.readString());
        this.email = in.readString();
        this.teamTokens = new ArrayList<>();
        in.readStringList(this.teamTokens);
        this.orgMemberToken = in.readString();
        this.fullName = in.readString();
        // avatarInfo may have been written as null, in which case readParcelable returns null
        // here.
        this.avatarInfo = in.readParcelable(AvatarInfo.class.getClassLoader());
        this.maxRole = in.readString();
        this.inviteRole = in.readString();
        this.inputText = in.readString();
        this.direct = Boolean.parseBoolean(in.readString());
        this.isRoot = Boolean.parseBoolean(in.readString());
        this.maxInviteRole = in.readString();
        this.userId = in.readString();
        this.restrictedFromContributing = Boolean.parseBoolean(in.readString());
        this.userToken = in.readString();
        this.isFolder = Boolean.parseBoolean(in.readString());
    }

    /**
     * Creates a root-node member which represents the folder itself
     *
     * @param ignored arg serves only as differentiator from the other constructor with no args
     */
    public Member(int ignored) {
        // The fixed token "@folder" gives every root node the same identity under equals and
        // hashCode, and toString renders it as "@folder".
        handle = "folder";
        token = "@folder";
        isFolder = true;
        isRoot = true;
    }

    @Override
    public boolean matches(@NonNull String query) {
        // Case-insensitive substring search over display name, handle and email, skipping blank
        // fields; for example, query "ANN" matches handle "joanna" because both sides are
        // lowercased. It tests the raw displayName field, so fullName is not searched.
        return (AppUtils.isNotBlank(displayName) && displayName.toLowerCase().contains(query.toLowerCase()))
                || (AppUtils.isNotBlank(handle) && handle.toLowerCase().contains(query.toLowerCase()))
                || (AppUtils.isNotBlank(email) && email.toLowerCase().contains(query.toLowerCase()));
    }

    /**
     * Checks if two {@link Member} objects contain the same payload (i.e, they are interchangeable and could be swapped without loss of meaningful data).
     **/
    public boolean isSameMember(Member other) {
        // other must be non-null. Where a getter resolves a fallback (display name, token, title,
        // avatar URL, handle), the resolved values are compared rather than the raw fields;
        // isHidden and maxInviteRole are not compared.
        return this.owner == other.owner &&
                this.isMe == other.isMe &&
                this.pinned == other.pinned &&
                this.isFolder == other.isFolder &&
                Objects.equals(this.getDisplayName(), other.getDisplayName()) &&
                Objects.equals(this.getToken(), other.getToken()) &&
                Objects.equals(this.getUserToken(), other.getUserToken()) &&
                Objects.equals(this.getTitle(), other.getTitle()) &&
                Objects.equals(this.displayRole, other.displayRole) &&
                Objects.equals(this.getAvatarUrlOrDefault(), other.getAvatarUrlOrDefault()) &&
                Objects.equals(this.getSafeHandle(), other.getSafeHandle()) &&
                Objects.equals(this.note, other.note) &&
                Objects.equals(this.email, other.email) &&
                Objects.equals(this.teamTokens, other.teamTokens) &&
                Objects.equals(this.orgMemberToken, other.orgMemberToken) &&
                Objects.equals(this.fullName, other.fullName) &&
                Objects.equals(this.avatarInfo, other.avatarInfo) &&
                Objects.equals(this.maxRole, other.maxRole) &&
                Objects.equals(this.inviteRole, other.inviteRole) &&
                Objects.equals(this.inputText, other.inputText) &&
                Objects.equals(this.direct, other.direct) &&
                this.isRoot == other.isRoot &&
                Objects.equals(this.userId, other.userId) &&
                this.restrictedFromContributing == other.restrictedFromContributing;
    }

    public String getDisplayName() {
        // For example, displayName "" and fullName "Ann Lee" gives "Ann Lee"; a non-blank
        // displayName always wins.
        return AppUtils.isBlank(displayName) ? fullName : displayName;
    }

    public String getDisplayRole() {
        return displayRole;
    }

    @Override
    @NonNull
    public String getEmail() {
        return this.handle;
    }

    public String getSafeHandle() {
        // Returns handle only when AppUtils.isNotBlank accepts it, otherwise "".
        return (AppUtils.isNotBlank(handle)) ? handle : "";
    }

    public String getInputText() {
        return inputText;
    }

    public String getInviteRole() {
        return inviteRole;
    }

    public String getEmail3() {
        return email;
    }

    public boolean isRestrictedFromContributing() {
        return restrictedFromContributing;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMaxInviteRole() {
        return maxInviteRole;
    }

    public String getMaxRole() {
        return maxRole;
    }

    public String getOrgMemberToken() {
        return orgMemberToken;
    }

    @Override
    @NonNull
    public String getPrefix() {
        return "@";
    }

    @Override
    @NonNull
    public String getSecondaryName() {
        // Same fallback as getDisplayName: the display name, or fullName when it is blank.
        return (AppUtils.isNotBlank(displayName)) ? displayName : fullName;
    }

    @Override
    @NonNull
    public String getSuffix() {
        // Same rule as getAvatarUrlOrDefault: when avatarUrl is blank and avatarInfo exists, the
        // avatar info's thumbnail URL is used; otherwise avatarUrl is returned even if it is
        // blank.
        return AppUtils.isBlank(avatarUrl) && avatarInfo != null ? avatarInfo.getAvatarThumbUrl() : avatarUrl;
    }

    public List<String> getTeamTokens() {
        return teamTokens;
    }

    @Override
    public String getTitle() {
        // The owner flag overrides role: owner true with role "viewer" gives "owner".
        return owner ? "owner" : role;
    }

    @NonNull
    public String getToken() {
        // For example, token "" with orgMemberToken "om1" gives "om1"; equals, hashCode,
        // isSameMember and contactToken all go through this.
        return AppUtils.isBlank(token) ? orgMemberToken : token;
    }

    @Override
    public boolean isDismissable() {
        // Dismissable exactly when isMe is set.
        return isMe;
    }

    @Override
    public boolean isVisibleOnScreen() {
        return restrictedFromContributing;
    }

    // 1 for roles that may invite others, 2 otherwise
    @Override
    public int getStep() {
        // For example, role "editor" is not listed and gives 2, while "invite_other_editors" gives
        // 1.
        switch (role) {
            case "invite_other_contributors":
            case "invite_other_viewers":
            case "admin":
            case "owner":
            case "invite_other_editors":
                return 1;
            default:
                return 2;
        }
    }

    // 2 for owner and admin, 3 for contributors, 4 for editors, 1 for anything else
    @Override
    public int getAnchorId() {
        // The owner flag is checked before role, so owner true with role "viewer" still gives 2;
        // role "owner" without the flag also gives 2.
        if (owner) {
            return 2;
        }
        switch (role) {
            case "contributor":
            case "invite_other_contributors":
                return 3;
            case "editor":
            case "invite_other_editors":
                return 4;
            case "admin":
            case "owner":
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public int getGravity() {
        return 1;
    }

    public String getUserId() {
        return userId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact Member class, then compares resolved tokens, so two members with
        // different fields but the same token are equal; isSameMember is the payload comparison.
        if (o == null || o.getClass() != Member.class) {
            return false;
        }

        Member member = (Member) o;
        return Objects.equals(this.getToken(), member.getToken());
    }

    public int hashCode() {
        // Hashes getToken, as equals does, which can fall back to orgMemberToken.
        return Objects.hashCode(getToken());
    }

    @Override
    @NonNull
    public String toString() {
        // For example, handle "ann" renders as "@ann".
        return "@" + handle;
    }

    @NonNull
    public String getUserToken() {
        // Maps a null field, which a Parcel read can produce, to "", so isActive and getHasProfile
        // need no null check.
        return userToken == null ? "" : userToken;
    }

    /**
     * An active member has joined with an account (a user token); an invitation not yet accepted
     * has none.
     */
    public boolean isActive() {
        // For example, user token "u1" makes the member active, and "" does not.
        return AppUtils.isNotBlank(getUserToken());
    }

    public boolean isDirect() {
        return this.direct;
    }

    // Property-style getters under the names the members DAO (app/data/dao/MemberDao2) writes by.
    public boolean getOwner() {
        return this.owner;
    }

    public boolean getDirect() {
        return this.direct;
    }

    public boolean getRestrictedFromContributing() {
        return this.restrictedFromContributing;
    }

    public void setTeamTokens(List<String> teamTokens) {
        this.teamTokens = teamTokens;
    }

    public boolean isOwner() {
        return this.owner;
    }

    public String getHandle() {
        return handle;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getRole() {
        return role;
    }

    public boolean isMe() {
        return isMe;
    }

    public void setAvatarInfo(AvatarInfo avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayRole(String displayRole) {
        this.displayRole = displayRole;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public void setInviteRole(String inviteRole) {
        this.inviteRole = inviteRole;
    }

    public void setMe(boolean isMe) {
        this.isMe = isMe;
    }

    public void setMaxInviteRole(String maxInviteRole) {
        this.maxInviteRole = maxInviteRole;
    }

    public void setMaxRole(String maxRole) {
        this.maxRole = maxRole;
    }

    public void setOrgMemberToken(String orgMemberToken) {
        this.orgMemberToken = orgMemberToken;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setRestrictedFromContributing(boolean restrictedFromContributing) {
        this.restrictedFromContributing = restrictedFromContributing;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTeamTokens(ArrayList<String> teamTokens) {
        this.teamTokens = teamTokens;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor's reads field for field. Booleans go out as text through
     * Boolean.toString or String.valueOf, which give the same "true" or "false" that
     * Boolean.parseBoolean reads back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(Boolean.toString(this.owner));
        dest.writeString(Boolean.toString(this.isMe));
        dest.writeString(this.token);
        dest.writeString(this.role);
        dest.writeString(this.displayRole);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.handle);
        dest.writeString(this.note);
        dest.writeString(String.valueOf(this.pinned));
        dest.writeString(String.valueOf(this.isHidden));
        dest.writeString(this.email);
        dest.writeStringList(this.teamTokens);
        dest.writeString(this.orgMemberToken);
        dest.writeString(this.fullName);
        // avatarInfo is nested with flags 0 and read back with AvatarInfo's class loader.
        dest.writeParcelable(this.avatarInfo, 0);
        dest.writeString(this.maxRole);
        dest.writeString(this.inviteRole);
        dest.writeString(this.inputText);
        dest.writeString(String.valueOf(this.direct));
        dest.writeString(String.valueOf(this.isRoot));
        dest.writeString(this.maxInviteRole);
        dest.writeString(this.userId);
        dest.writeString(String.valueOf(this.restrictedFromContributing));
        dest.writeString(this.userToken);
        dest.writeString(String.valueOf(this.isFolder));
    }

    public static final Creator<Member> CREATOR = new Creator<Member>() {
        public Member createFromParcel(Parcel in) {
            return new Member(in);
        }

        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    public String getAvatarUrlOrDefault() {
        // For example, avatarUrl "" with avatarInfo present returns the avatar info's thumbnail
        // URL; with avatarInfo null, it returns the blank avatarUrl.
        return AppUtils.isBlank(avatarUrl) && this.avatarInfo != null
                ? avatarInfo.getAvatarThumbUrl()
                : avatarUrl;
    }

    public AvatarInfo getAvatarInfo() {
        return this.avatarInfo;
    }

    // Names the comments screen (CommentsPresenter) uses.
    public String contactToken() { return getToken(); }
    /**
     * These delegate to the main getters, so their fallbacks apply; userToken() never returns
     * null.
     */
    public String userToken() { return getUserToken(); }
    public String avatarUrl() { return getAvatarUrl(); }
    public String displayName() { return getDisplayName(); }
    /** A member with no user account behind it any more is a former member. */
    public boolean getHasProfile() { return AppUtils.isNotBlank(getUserToken()); }
    /**
     * setOwnerRole sets role and setPrimary sets the owner flag, which getTitle and getAnchorId
     * check before role.
     */
    public void setOwnerRole(String role) { setRole(role); }
    public void setPrimary(boolean primary) { setOwner(primary); }
}

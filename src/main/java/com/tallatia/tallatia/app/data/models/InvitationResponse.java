/*
 * Describes an invitation to a folder as the server returns it: who invited, the folder and its
 * token, the invitee's email or handle, the role, and flags such as whether the user already
 * belongs or must consent. Gson fills it from JSON, and it travels between Android components as a
 * Parcelable whose write and read methods mirror each other field for field. Booleans cross the
 * Parcel as strings and are parsed back, while the nested folder and inviter objects are written
 * as Parcelables of their own.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallatia.tallatia.mystuff.data.Folder2;

import com.google.gson.annotations.SerializedName;

public final class InvitationResponse implements Parcelable {

    @SerializedName("role")
    private String role;

    @SerializedName("display_role")
    private String displayRole;

    @SerializedName("inviter_display_name")
    private String inviterDisplayName;

    @SerializedName("inviter_id")
    private String inviterId;

    @SerializedName("is_owner")
    private boolean owner;

    @SerializedName("already_a_member")
    private boolean alreadyAMember;

    @SerializedName("folder_token")
    private String folderToken;

    @SerializedName("folder_info")
    private Folder2 folderInfo;

    @SerializedName("inviter_info")
    private InviterInfo inviterInfo;

    @SerializedName("message")
    private String message;

    @SerializedName("email")
    private String email;

    @SerializedName("handle")
    private String handle;

    @SerializedName("token")
    private String token;

    @SerializedName("invitation_type")
    private String invitationType;

    @SerializedName("open_link_accept_url")
    private String openLinkAcceptUrl;

    @SerializedName("requires_consent")
    private boolean requiresConsent;

    @SerializedName("invited_user_exists")
    private boolean invitedUserExists;

    @SerializedName("user_is_the_invitee")
    private boolean userIsInvitee;

    @SerializedName("owner_display_name")
    private String ownerDisplayName;

    /**
     * consented is public and unannotated, so Gson maps it by its field name and other code can
     * set it directly; it is parcelled like the other flags.
     */
    public boolean consented;

    /**
     * Kept alongside the Parcel constructor so an empty instance can be built, as Gson does before
     * applying JSON values.
     */
    public InvitationResponse() {

    }

    public String getEmail() {
        return email;
    }

    public Folder2 getFolderInfo() {
        return folderInfo;
    }

    public String getFolderToken() {
        return folderToken;
    }

    public String getHandle() {
        return handle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getInviterDisplayName() {
        return inviterDisplayName;
    }

    public String getMessage() {
        return message;
    }

    public String getOwnerDisplayName() {
        return ownerDisplayName;
    }

    /** True when the invitation names whom it is from (the owner's display name is set). */
    public boolean isVisible() {
        // A name made only of whitespace counts as absent, so "  " gives false; a null name gives
        // false without trim being called.
        return ownerDisplayName != null && !ownerDisplayName.trim().isEmpty();
    }

    public String getRole() {
        return role;
    }

    public String getToken() {
        return token;
    }

    public boolean isAlreadyAMember() {
        return alreadyAMember;
    }

    public boolean isInvitedUserExists() {
        return invitedUserExists;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isUserIsInvitee() {
        return userIsInvitee;
    }

    @Override
    public String toString() {
        // Lists every field, the nested folder and inviter through their own toString.
        return "InvitationResponse{" +
                "role='" + role + '\'' +
                ", displayRole='" + displayRole + '\'' +
                ", inviterId='" + inviterId + '\'' +
                ", folderInfo=" + folderInfo +
                ", inviterInfo=" + inviterInfo +
                ", message='" + message + '\'' +
                ", inviterDisplayName='" + inviterDisplayName + '\'' +
                ", email='" + email + '\'' +
                ", handle='" + handle + '\'' +
                ", token='" + token + '\'' +
                ", alreadyAMember=" + alreadyAMember +
                ", folderToken='" + folderToken + '\'' +
                ", isOwner=" + owner +
                ", invitedUserExists=" + invitedUserExists +
                ", userIsInvitee=" + userIsInvitee +
                ", invitationType='" + invitationType + '\'' +
                ", openLinkUrl='" + openLinkAcceptUrl + '\'' +
                ", requiresConsent=" + requiresConsent +
                ", ownerDisplayName='" + ownerDisplayName + '\'' +
                ", consented='" + consented + '\'' +
                '}';
    }

    public boolean isRequiresConsent() {
        return requiresConsent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the contract with the Parcel constructor: each field must
        // be read back at the same position and with the matching type, or every later field
        // shifts.
        dest.writeString(this.role);
        dest.writeString(this.displayRole);
        dest.writeString(this.inviterId);
        // writeParcelable records the object's class along with its data so the reader can
        // recreate it with the class loader it passes; a null object is allowed.
        dest.writeParcelable(this.folderInfo, flags);
        dest.writeParcelable(this.inviterInfo, flags);
        dest.writeString(this.message);
        dest.writeString(this.inviterDisplayName);
        dest.writeString(this.email);
        dest.writeString(this.handle);
        dest.writeString(this.token);
        // Booleans go across as the strings "true" or "false" and come back through
        // Boolean.parseBoolean.
        dest.writeString(String.valueOf(this.alreadyAMember));
        dest.writeString(String.valueOf(this.owner));
        dest.writeString(String.valueOf(this.invitedUserExists));
        dest.writeString(String.valueOf(this.userIsInvitee));
        dest.writeString(String.valueOf(this.invitationType));
        dest.writeString(String.valueOf(this.openLinkAcceptUrl));
        dest.writeString(String.valueOf(this.requiresConsent));
        dest.writeString(this.ownerDisplayName);
        dest.writeString(String.valueOf(this.consented));
    }

    public InvitationResponse(Parcel in) {
        this.role = in.readString();
        this.displayRole = in.readString();
        this.inviterId = in.readString();
        // The class loader given here must be able to load the type that was written; the model
        // class's own loader is used for that.
        this.folderInfo = in.readParcelable(Folder2.class.getClassLoader());
        this.inviterInfo =in.readParcelable(InviterInfo.class.getClassLoader());
        this.message = in.readString();
        this.inviterDisplayName = in.readString();
        this.email = in.readString();
        this.handle = in.readString();
        this.token = in.readString();
        // Any string other than a case-insensitive "true", null included, becomes false.
        this.alreadyAMember = Boolean.parseBoolean(in.readString());
        this.owner = Boolean.parseBoolean(in.readString());
        this.invitedUserExists = Boolean.parseBoolean(in.readString());
        this.userIsInvitee = Boolean.parseBoolean(in.readString());
        this.invitationType = in.readString();
        this.openLinkAcceptUrl = in.readString();
        this.requiresConsent = Boolean.parseBoolean(in.readString());
        this.ownerDisplayName = in.readString();
        this.consented = Boolean.parseBoolean(in.readString());
    }

    /**
     * Android uses this creator to rebuild an invitation, or an array of them, from a Parcel.
     */
    public static final Creator<InvitationResponse> CREATOR = new Creator<InvitationResponse>() {
        @Override
        public InvitationResponse createFromParcel(Parcel in) {
            return new InvitationResponse(in);
        }

        @Override
        public InvitationResponse[] newArray(int size) {
            return new InvitationResponse[size];
        }
    };
}

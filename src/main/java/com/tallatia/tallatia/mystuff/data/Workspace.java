/*
 * Holds a workspace as Gson parses it: slot limit and usage, warning info, members, open and other
 * invitations, permission flags, teams and managed teams of the separate workspace.model.Workspace
 * type, role strings, owner and current-user memberships and member search data. It moves between
 * components as a Parcelable, where writeToParcel and the Parcel constructor handle the same
 * nineteen values in the same order. Lists start empty, so a key missing from the JSON leaves an
 * empty list.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import api.errors.ErrorResponse;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A workspace entity containing its members, invitations and teams.
 */

public class Workspace implements Parcelable {

    /**
     * slotsUsed can be changed through setSlotsUsed, while slotLimit only comes from JSON or a
     * Parcel.
     */
    @SerializedName("slot_limit")
    private int slotLimit;

    @SerializedName("slots_used")
    private int slotsUsed;

    @SerializedName("warning_info")
    private ErrorResponse warningInfo;

    @SerializedName("members")
    private ArrayList<Member> members = new ArrayList<>();

    @SerializedName("open_invitations")
    private List<Invitation> openInvitations = new ArrayList<>();

    @SerializedName("invitations")
    private List<Invitation> invitations = new ArrayList<>();

    @SerializedName("can_set_branding")
    private boolean canSetBranding;

    @SerializedName("admin_role_available")
    private boolean adminRoleAvailable;

    @SerializedName("can_hide_suggestions")
    private boolean canHideSuggestions;

    @SerializedName("teams")
    private List<workspace.model.Workspace> teams = new ArrayList<>();

    /**
     * Holds untyped entries, so it is parcelled with writeList and readList, which record each
     * element's own type instead of using a CREATOR.
     */
    @SerializedName("and_teams_and_members")
    private List<Object> andTeamsAndMembers = new ArrayList<>();

    @SerializedName("invite_role")
    private String inviteRole = "";

    @SerializedName("and_widget_count")
    private int widgetCount = 0;

    @SerializedName("max_role")
    private String maxRole = "";

    @SerializedName("has_open_invitations")
    private boolean hasOpenInvitations;

    @SerializedName("owner_membership")
    private Member ownerMembership;

    @SerializedName("current_user_membership")
    private Member currentUserMembership;

    @SerializedName("managed_teams")
    private List<workspace.model.Workspace> managedTeams = new ArrayList<>();
    @SerializedName("search_data")
    private MemberSearchData searchData;

    public Workspace() {
    }

    public Member getCurrentUserMembership() {
        return currentUserMembership;
    }

    public List<Invitation> getInvitations() {
        return invitations;
    }

    public int getSlotLimit() {
        return slotLimit;
    }

    public List<workspace.model.Workspace> getManagedTeams() {
        return managedTeams;
    }

    public MemberSearchData getSearchData() {
        return searchData;
    }
    public ArrayList<Member> getMembers() {
        return members;
    }

    /**
     * Returns null rather than throwing when there is no open invitation.
     */
    public Invitation getFirstOpenInvitation() {
        if (AppUtils.isNotEmpty(openInvitations)) {
            return openInvitations.get(0);
        }
        return null;
    }

    public List<Invitation> getOpenInvitations() {
        return openInvitations;
    }

    public Member getOwnerMembership() {
        return this.ownerMembership;
    }

    public int getSlotsUsed() {
        return slotsUsed;
    }

    public List<workspace.model.Workspace> getTeams() {
        return teams;
    }

    public ErrorResponse getWarningInfo() {
        return warningInfo;
    }

    public boolean isAdminRoleAvailable() {
        return adminRoleAvailable;
    }

    public void setSlotsUsed(int slotsUsed) {
        this.slotsUsed = slotsUsed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor;
        // adding a field means adding it to both at the same place, or every later value is
        // misread.
        dest.writeInt(this.slotLimit);
        dest.writeInt(this.slotsUsed);
        dest.writeParcelable(this.warningInfo, 0);
        // Typed lists omit per-item class names, so the reader must pass the matching CREATOR, as
        // the constructor does for Member, Invitation and workspace.model.Workspace.
        dest.writeTypedList(this.members);
        dest.writeTypedList(this.openInvitations);
        dest.writeTypedList(this.invitations);
        // Booleans go out as "true" or "false" strings and come back through Boolean.parseBoolean.
        dest.writeString(String.valueOf(this.canSetBranding));
        dest.writeString(String.valueOf(this.adminRoleAvailable));
        dest.writeString(String.valueOf(this.canHideSuggestions));
        dest.writeTypedList(this.teams);
        dest.writeList(andTeamsAndMembers);
        dest.writeString(inviteRole);
        dest.writeInt(widgetCount);
        dest.writeString(maxRole);
        dest.writeString(String.valueOf(this.hasOpenInvitations));
        // Nested memberships and search data may be null; writeParcelable records that, and
        // readParcelable returns null for it.
        dest.writeParcelable(this.ownerMembership, 0);
        dest.writeParcelable(this.currentUserMembership, 0);
        dest.writeParcelable(this.searchData, 0);
        dest.writeTypedList(this.managedTeams);
    }

    public Workspace(Parcel in) {
        this.slotLimit = in.readInt();
        this.slotsUsed = in.readInt();
        this.warningInfo = in.readParcelable(ErrorResponse.class.getClassLoader());
        // Each list is recreated before readTypedList because that call fills an existing list
        // rather than returning one.
        this.members = new ArrayList<>();
        in.readTypedList(this.members, Member.CREATOR);
        this.openInvitations = new ArrayList<>();
        in.readTypedList(this.openInvitations, Invitation.CREATOR);
        this.invitations = new ArrayList<>();
        in.readTypedList(this.invitations, Invitation.CREATOR);
        this.canSetBranding = Boolean.parseBoolean(in.readString());
        this.adminRoleAvailable = Boolean.parseBoolean(in.readString());
        this.canHideSuggestions = Boolean.parseBoolean(in.readString());
        this.teams = new ArrayList<>();
        in.readTypedList(this.teams, workspace.model.Workspace.CREATOR);
        this.andTeamsAndMembers = new ArrayList<>();
        in.readList(this.andTeamsAndMembers, List.class.getClassLoader());
        this.inviteRole = in.readString();
        widgetCount = in.readInt();
        maxRole = in.readString();
        this.hasOpenInvitations = Boolean.parseBoolean(in.readString());
        this.ownerMembership = in.readParcelable(Member.class.getClassLoader());
        this.currentUserMembership = in.readParcelable(Member.class.getClassLoader());
        this.searchData = in.readParcelable(MemberSearchData.class.getClassLoader());
        this.managedTeams = new ArrayList<>();
        in.readTypedList(this.managedTeams, workspace.model.Workspace.CREATOR);
    }

    /**
     * Lets Android rebuild Workspace instances and arrays through the Parcel constructor.
     */
    public static final Creator<Workspace> CREATOR = new Creator<Workspace>() {
        public Workspace createFromParcel(Parcel in) {
            return new Workspace(in);
        }

        public Workspace[] newArray(int size) {
            return new Workspace[size];
        }
    };
}

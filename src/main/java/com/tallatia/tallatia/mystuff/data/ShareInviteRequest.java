/*
 * Request body for a share invitation, built by callers through setters and static helpers and
 * serialized by Gson under the snake_case names. The role starts as "viewer", includeMembers as
 * false, and emails and handles as empty lists. Instance setters and static helpers overlap:
 * setRole and setRoleOf write the same field, as do resetIncludeMembers and clearIncludeMembers.
 */
package com.tallatia.tallatia.mystuff.data;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class ShareInviteRequest
{
	@SerializedName("role")
	private String role = "viewer";

	@SerializedName("allow_anyone_to_share")
	private boolean allowAnyoneToShare;

	@SerializedName("emails")
	private List<String> emails = new ArrayList<>();

	@SerializedName("handles")
	private List<String> handles = new ArrayList<>();

	@SerializedName("message")
	private String message;

	@SerializedName("include_members")
	private boolean includeMembers = false;

	@SerializedName("invitation_type")
	private String invitationType;

	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * show up in the request.
	 */
	public final void setEmails(ArrayList emails) {
		this.emails = emails;
	}

	public final void setHandles(ArrayList handles) {
		this.handles = handles;
	}

	public final void resetIncludeMembers() {
		this.includeMembers = false;
	}

	public final String getMessage() {
		return message;
	}

	public final String getRole() {
		return role;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setRole(String role) {
		this.role = role;
	}

	public static void setRoleOf(ShareInviteRequest invite, String role) {
		invite.role = role;
	}

	public static void setInvitationType(ShareInviteRequest invite, String type) {
		invite.invitationType = type;
	}

	public static void setAllowAnyoneToShare(ShareInviteRequest request, boolean allowAnyoneToShare) {
		request.allowAnyoneToShare = allowAnyoneToShare;
	}

	public static void clearIncludeMembers(ShareInviteRequest request) {
		request.includeMembers = false;
	}

	/**
	 * Sets handles to null rather than to an empty list; by default Gson leaves null fields out of
	 * the JSON, while an empty list would be written as [].
	 */
	public static void clearHandles(ShareInviteRequest request) {
		request.handles = null;
	}

	public static void clearMessage(ShareInviteRequest request) {
		request.message = null;
	}
}

/*
 * Gson-mapped folder invitation that also crosses a Parcel, where the constructor reads fields in
 * the order writeToParcel writes them. Besides plain getters, it implements CallOutInfo by turning
 * role and the open-link accept URL into small integer codes and flags. It also supports keyword
 * filtering by e-mail or handle. Equality and hashing rest on token alone, and whether an
 * invitation is an open link depends only on openLinkAcceptUrl.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.sync.callbacks2.CallOutInfo;
import util.AppUtils;

/**
 * An invitation to a folder, with the invitee's role and the inviter's details.
 */
public final class Invitation extends FolderPermissions implements Parcelable, CallOutInfo, Serializable
{
	@SerializedName( "allow_anyone_to_share")
	private boolean allowAnyoneToShare;

	@SerializedName( "display_role")
	private String displayRole;

	@SerializedName( "email" )
	private String email;

	@SerializedName( "token" )
	private String token;

	@SerializedName( "handle" )
	private String handle;

	@SerializedName( "invitation_type" )
	private String invitationType;

	@SerializedName( "message" )
	private String message;

	@SerializedName( "nickname" )
	private String nickname;

	@SerializedName( "open_link_accept_url" )
	private String openLinkAcceptUrl;

	@SerializedName( "role" )
	private String role;

	@SerializedName( "folder_info" )
	private Folder2 folderInfo;

	@SerializedName( "inviter_display_name")
	private String inviterDisplayName;

	@SerializedName( "inviter_id")
	private String inviterId;

	public Invitation(){}

	public Invitation( Parcel parcel )
	{
		token = parcel.readString();
		email = parcel.readString();
		role = parcel.readString();
		displayRole = parcel.readString();
		message = parcel.readString();
		inviterDisplayName = parcel.readString();
		// folderInfo is nested with Folder2's class loader and must be written at the same
		// position by writeToParcel.
		folderInfo = parcel.readParcelable(Folder2.class.getClassLoader());
		inviterId = parcel.readString();
		handle = parcel.readString();
		invitationType = parcel.readString();
		nickname = parcel.readString();
		openLinkAcceptUrl = parcel.readString();
		// allowAnyoneToShare travels as the string "true" or "false"; any other text read back
		// becomes false.
		allowAnyoneToShare = Boolean.parseBoolean( parcel.readString() );
	}

	public final String getEmail()
	{
		return email;
	}

	public final String getHandle(){
		return handle;
	}

	public final String getInviterId(){
		return inviterId;
	}

	public final String getMessage(){
		// A message that fails AppUtils.isNotBlank comes back as "", so callers do not get null
		// here.
		return AppUtils.isNotBlank( message ) ? message : "";
	}

	public final String getOpenLinkAcceptUrl(){
		return openLinkAcceptUrl;
	}

	public final String getToken(){
		return token;
	}

	public final boolean hasOpenLinkAcceptUrl(){
		return AppUtils.isNotBlank( openLinkAcceptUrl );
	}

	/** The open invitation link of a folder is the invitation that carries an accept url. */
	public final boolean isLink(){
		return hasOpenLinkAcceptUrl();
	}

	public final void setAllowAnyoneToShare( boolean b ){
		allowAnyoneToShare = b;
	}

	public final void setMessage( String s ){
		message = s;
	}

	public final void setOpenLinkAcceptUrl( String s ){
		openLinkAcceptUrl = s;
	}

	public final String getRole(){
		return role;
	}

	public final void setRole( String s ){
		role = s;
	}

	public final void setToken( String s ){
		token = s;
	}

	public final boolean isAllowAnyoneToShare(){
		return allowAnyoneToShare;
	}

	@Override
	public final boolean matches( @NonNull String keyword ){
		// Case-insensitive substring match on email or handle, each tried only when it passes
		// AppUtils.isNotBlank; e.g. keyword "Ann" matches handle "joanna".
		return ( AppUtils.isNotBlank( email ) && email.toLowerCase().contains( keyword.toLowerCase() ) ) ||
				( AppUtils.isNotBlank( handle ) && handle.toLowerCase().contains( keyword.toLowerCase() ) );
	}

	@Override
	public final int getAnchorId()
	{
		// Roles map to 1 for viewer and any unlisted role (the default label falls into the viewer
		// case), 2 for admin, 3 for contributor and 4 for editor. Each invite_other_ variant
		// shares its base role's code.
		switch( role )
		{
			default:
			case "viewer":
			case "invite_other_viewers":
				return 1;

			case "admin":
				return 2;

			case "contributor":
			case "invite_other_contributors":
				return 3;

			case "editor":
			case "invite_other_editors":
				return 4;
		}
	}

	@Override
	public final int getGravity()
	{
		// 0 for an open-link invitation (accept URL present), 2 for any other.
		return AppUtils.isNotBlank( openLinkAcceptUrl ) ? 0 : 2;
	}

	@Override
	public final int getStep()
	{
		// The three invite_other_ roles and admin give 1; every other role, plain viewer,
		// contributor and editor included, gives 2.
		switch( role )
		{
			case "invite_other_contributors":
			case "invite_other_viewers":
			case "admin":
			case "invite_other_editors":
				return 1;

			default:
				return 2;
		}
	}

	/** The invitee's name as the inviter gave it (nickname); null for an invitation by e-mail only. */
	public final String getName()
	{
		return nickname;
	}

	@Override
	public final String getTitle()
	{
		return role;
	}

	@Override
	public final boolean isDismissable()
	{
		return false;
	}

	@Override
	public final boolean isVisibleOnScreen()
	{
		return false;
	}

	@Override
	public final int hashCode()
	{
		// Hashing and equals use only token, so two invitations with the same token are equal
		// whatever their other fields; token must be set before either is called.
		return token.hashCode();
	}

	@Override
	public final boolean equals( Object o )
	{
		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;
		Invitation invitation = ( Invitation ) o;
		return token.equals( invitation.token );
	}

	public static final Creator< Invitation > CREATOR = new Creator< Invitation >(){
		@Override
		public Invitation createFromParcel( Parcel parcel )
		{
			return new Invitation( parcel );
		}

		@Override
		public Invitation[] newArray( int numOfEntries )
		{
			return new Invitation[ numOfEntries ];
		}
	};

	@Override
	public final boolean canDelete(){
		// canDelete holds only for open-link invitations, and canMove only for the rest.
		return AppUtils.isNotBlank( openLinkAcceptUrl );
	}

	@Override
	public final boolean canMove(){
		return AppUtils.isBlank( openLinkAcceptUrl );
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel( Parcel parcel, int flags )
	{
		parcel.writeString( token );
		parcel.writeString( email );
		parcel.writeString( role );
		parcel.writeString( displayRole );
		parcel.writeString( message );
		parcel.writeString( inviterDisplayName );
		parcel.writeParcelable( folderInfo, flags );
		parcel.writeString( inviterId );
		parcel.writeString( handle );
		parcel.writeString( invitationType );
		parcel.writeString( nickname );
		parcel.writeString( openLinkAcceptUrl );
		parcel.writeString( String.valueOf( allowAnyoneToShare ) );
	}
}

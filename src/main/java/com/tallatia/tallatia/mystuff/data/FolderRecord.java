/*
 * Gson-mapped folder record that can cross a Parcel and be turned into a Folder2. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so a field added to one
 * must be added at the same position in the other. toFolder copies the record onto a fresh Folder2
 * and substitutes a placeholder token when the record has none.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

public final class FolderRecord implements Parcelable{
	@SerializedName( "name" )
	private String name;

	@SerializedName( "token" )
	private String token;

	@SerializedName( "updated_at" )
	private String updatedAt;

	@SerializedName( "image_info" )
	private ImageInfo imageInfo;

	@SerializedName( "ancestors" )
	private List< AuthToken > ancestors = new ArrayList<>();

	@SerializedName("is_group_folder")
	private boolean groupFolder;

	@SerializedName("share_token")
	private String shareToken;

	@SerializedName( "is_root_of_group_folder")
	private boolean rootOfGroupFolder;

	@SerializedName("methods")
	private String methods;

	@SerializedName("permission")
	private String permission;

	@SerializedName("is_favorite")
	private boolean favorite;

	public FolderRecord( Parcel parcel ){
		name = parcel.readString();
		token = parcel.readString();
		updatedAt = parcel.readString();
		// Booleans travel as single bytes here, 1 for true and 0 for false, while favorite below
		// travels as the string "true" or "false".
		groupFolder = parcel.readByte()!=0;
		rootOfGroupFolder = parcel.readByte()!=0;
		// The list is created and assigned inside the call, so readTypedList fills a fresh list;
		// it must match the element order and count that writeTypedList wrote.
		parcel.readTypedList( ancestors = new ArrayList<>(), AuthToken.CREATOR );
		imageInfo = parcel.readParcelable( ImageInfo.class.getClassLoader() );
		permission = parcel.readString();
		shareToken = parcel.readString();
		methods = parcel.readString();
		favorite = Boolean.parseBoolean( parcel.readString() );
	}

	public final Folder2 toFolder(){
		Folder2 folder = Folder2.create( name, "" );

		folder.setGroupFolder( groupFolder );

		// A record whose token fails AppUtils.isNotBlank gets the key "new_folder_key_" plus its
		// name and no image, e.g. name "Recipes" gives "new_folder_key_Recipes".
		if(AppUtils.isNotBlank( token )){
			folder.setToken( token );
			folder.setImageInfo( imageInfo );
		}
		else{
			folder.setToken( "new_folder_key_" + name );
			folder.setImageInfo( null );
		}

		// Only the last ancestor in the list is converted and appended to the folder's ancestor
		// list; a list of three adds just the third.
		if(ancestors != null && ancestors.size() > 0){
			List< Folder2 > parents = folder.getAncestors();
			parents.add( ancestors.get( ancestors.size() - 1 ).createAccount() );
		}

		// updatedAt is always set to the literal "suggested", not to the record's own updatedAt
		// value.
		folder.setUpdatedAt( "suggested" );
		folder.setPermission( permission );
		folder.setRootOfGroupFolder( rootOfGroupFolder );
		folder.setShareToken( shareToken );
		folder.methods = methods;
		folder.setFavorite( favorite );

		return folder;
	}

	public static final Creator< FolderRecord > CREATOR = new Creator< FolderRecord >(){
		@Override
		public FolderRecord createFromParcel( Parcel parcel ){
			return new FolderRecord( parcel );
		}

		@Override
		public FolderRecord[] newArray( int numOfEntries ){
			return new FolderRecord[ numOfEntries ];
		}
	};

	@Override
	public final int describeContents(){
		return 0;
	}

	@Override
	public final void writeToParcel( Parcel parcel, int flag ){
		parcel.writeString( name );
		parcel.writeString( token );
		parcel.writeString( updatedAt );
		parcel.writeByte( ( byte ) ( groupFolder ? 1 : 0 ) );
		parcel.writeByte( ( byte ) ( rootOfGroupFolder ? 1 : 0 ) );
		parcel.writeTypedList( ancestors );
		parcel.writeParcelable( imageInfo, flag );
		parcel.writeString( permission );
		parcel.writeString( shareToken );
		parcel.writeString( methods );
		parcel.writeString( String.valueOf( favorite ) );
	}
}

/*
 * Gson-mapped description of an image in up to three renditions (thumb, medium, full), plus the
 * original's dimensions, dominant and tint colour lists, a token and a processing status. It
 * crosses process boundaries as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, including three long and three string extras that carry no JSON
 * name. isSameAs compares two instances field by field, and convenience getters such as getUrl,
 * getWidth, getType and getFileSize map onto particular renditions.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import util.AppUtils;

public final class ImageInfo implements Parcelable
{
	/**
	 * Decides whether the dragged selection may be dropped at a drop position of the folder list
	 * (adapter position and index within the row); the drop-target decorations ask it.
	 */
	public interface SelectionChecker {
		boolean canMoveTo(int[] selected);
	}

	/**
	 * Strings default to "" and colour lists to empty lists, so a default-constructed instance, or
	 * JSON missing those keys, has no null URLs or lists; token has no default.
	 */
	@SerializedName( "thumb_url" )
	private String thumbUrl = "";

	@SerializedName( "thumb_width" )
	private int thumbWidth;

	@SerializedName( "thumb_height" )
	private int thumbHeight;

	@SerializedName( "full_url" )
	private String fullUrl = "";

	@SerializedName( "full_width" )
	private int fullWidth;

	@SerializedName( "full_height" )
	private int fullHeight;

	@SerializedName( "rgb_dominant" )
	private List< Integer > rgbDominant = new ArrayList<>();

	@SerializedName( "rgb_tint" )
	private List< Integer > rgbTint = new ArrayList<>();

	@NonNull
	@SerializedName( "token" )
	private String token;

	@SerializedName( "status" )
	private String status = "";

	@SerializedName( "full_file_size" )
	private double fullFileSize;

	@SerializedName( "thumb_file_size" )
	private double thumbFileSize;

	@SerializedName( "medium_url" )
	private String mediumUrl = "";

	@SerializedName( "medium_width" )
	private int mediumWidth;

	@SerializedName( "medium_height" )
	private int mediumHeight;

	@SerializedName( "medium_file_size" )
	private double mediumFileSize;

	@SerializedName( "original_image_width" )
	private int originalImageWidth;

	@SerializedName( "original_image_height" )
	private int originalImageHeight;

	/**
	 * Extra slots carried only through the Parcel; isSameAs does not compare them.
	 */
	public long extraLongOne = 0;
	public long extraLongTwo = 0;
	public long extraLongThree = 0;

	public String extraStringOne;
	public String extraStringTwo;
	public String extraStringThree;

	/**
	 * With a null argument the result is true only when token and all three URLs pass
	 * AppUtils.isBlank and status is exactly "completed", so an empty but completed image counts
	 * as matching no image.
	 */
	public final boolean isSameAs( ImageInfo imageInfo )
	{
		if( imageInfo == null )
		{
			if( AppUtils.isBlank( token ) &&
					AppUtils.isBlank( thumbUrl ) &&
					AppUtils.isBlank( mediumUrl ) &&
					AppUtils.isBlank( fullUrl ) )
			{
				return status != null && status.equals( "completed" );
			}
			return false;
		}

		// Otherwise every JSON-mapped field must match. Sizes go through Double.compare, so NaN
		// equals NaN while 0.0 and -0.0 differ. Strings and lists go through Kotlin's null-safe
		// Intrinsics.areEqual, where lists match only with equal elements in the same order.
		return  thumbWidth == imageInfo.thumbWidth &&
				thumbHeight == imageInfo.thumbHeight &&
				fullWidth == imageInfo.fullWidth &&
				fullHeight == imageInfo.fullHeight &&
				Double.compare( imageInfo.fullFileSize, fullFileSize ) == 0 &&
				Double.compare( imageInfo.thumbFileSize, thumbFileSize ) == 0 &&
				mediumWidth == imageInfo.mediumWidth &&
				mediumHeight == imageInfo.mediumHeight &&
				Double.compare( imageInfo.mediumFileSize, mediumFileSize ) == 0 &&
				originalImageWidth == imageInfo.originalImageWidth &&
				originalImageHeight == imageInfo.originalImageHeight &&
				Intrinsics.areEqual( token, imageInfo.token ) &&
				Intrinsics.areEqual( thumbUrl, imageInfo.thumbUrl ) &&
				Intrinsics.areEqual( fullUrl, imageInfo.fullUrl ) &&
				Intrinsics.areEqual( rgbDominant, imageInfo.rgbDominant ) &&
				Intrinsics.areEqual( rgbTint, imageInfo.rgbTint ) &&
				Intrinsics.areEqual( status, imageInfo.status ) &&
				Intrinsics.areEqual( mediumUrl, imageInfo.mediumUrl );
	}

	public final double getFullFileSize()
	{
		return fullFileSize;
	}

	public final int getFullHeight()
	{
		return fullHeight;
	}

	public final String getFullUrl()
	{
		return fullUrl;
	}

	public final int getFullWidth()
	{
		return fullWidth;
	}

	public final String getToken()
	{
		return token;
	}

	public final double getMediumFileSize()
	{
		return mediumFileSize;
	}

	public final int getMediumHeight()
	{
		return mediumHeight;
	}

	public final String getMediumUrl()
	{
		return mediumUrl;
	}

	public final int getMediumWidth()
	{
		return mediumWidth;
	}

	public final int getOriginalImageHeight()
	{
		return originalImageHeight;
	}

	public final int getOriginalImageWidth()
	{
		return originalImageWidth;
	}

	/**
	 * The list getters return the stored lists themselves, so callers that change them change this
	 * instance.
	 */
	public final List< Integer > getRgbDominant()
	{
		return rgbDominant;
	}

	public final List< Integer > getRgbTint()
	{
		return rgbTint;
	}

	public final double getThumbFileSize()
	{
		return thumbFileSize;
	}

	public final int getThumbHeight()
	{
		return thumbHeight;
	}

	public final String getThumbUrl()
	{
		return thumbUrl;
	}

	public final int getThumbWidth()
	{
		return thumbWidth;
	}

	/**
	 * True when at least one rendition URL passes AppUtils.isNotBlank; status is not consulted.
	 */
	public final boolean hasAnyUrl() {
		return AppUtils.isNotBlank( thumbUrl ) || AppUtils.isNotBlank( mediumUrl ) || AppUtils.isNotBlank( fullUrl );
	}

	public final boolean isFailed() {
		// status must equal "failed" exactly, case included, so "FAILED" does not count; isPending
		// works the same way with "pending".
		return AppUtils.isNotBlank( status ) && status.equals( "failed" );
	}

	public final boolean isPending() {
		return AppUtils.isNotBlank( status ) && status.equals( "pending" );
	}

	public final void setFullFileSize( double v )
	{
		fullFileSize = v;
	}

	public final void setFullHeight( int v )
	{
		fullHeight = v;
	}

	public final void setFullUrl( String v )
	{
		fullUrl = v;
	}

	public final void setFullWidth( int v )
	{
		fullWidth = v;
	}

	public final void setToken( String v )
	{
		token = v;
	}

	public final void setMediumFileSize( double v )
	{
		mediumFileSize = v;
	}

	public final void setMediumHeight( int v )
	{
		mediumHeight = v;
	}

	public final void setMediumUrl( String v )
	{
		mediumUrl = v;
	}

	public final void setMediumWidth( int v )
	{
		mediumWidth = v;
	}

	public final void setOriginalImageHeight( int v )
	{
		originalImageHeight = v;
	}

	public final void setOriginalImageWidth( int v )
	{
		originalImageWidth = v;
	}

	/**
	 * Both the ArrayList and List overloads store the argument itself, not a copy, so later
	 * changes to the caller's list show through the getters.
	 */
	public final void setRgbDominant( ArrayList< Integer > v )
	{
		rgbDominant = v;
	}

	public final void setRgbTint( ArrayList< Integer > v )
	{
		rgbTint = v;
	}

	public final void setRgbDominant( List< Integer > v )
	{
		rgbDominant = v;
	}

	public final void setRgbTint( List< Integer > v )
	{
		rgbTint = v;
	}

	public final void setStatus( String v )
	{
		status = v;
	}

	public final void setThumbFileSize( double v )
	{
		thumbFileSize = v;
	}

	public final void setThumbHeight( int v )
	{
		thumbHeight = v;
	}

	public final void setThumbUrl( String v )
	{
		thumbUrl = v;
	}

	public final void setThumbWidth( int v )
	{
		thumbWidth = v;
	}

	public final String getStatus()
	{
		return status;
	}

	/**
	 * The image's own URL: the full-size one.
	 */
	public final String getUrl()
	{
		return fullUrl;
	}

	/**
	 * The small rendition of the image (its thumbnail).
	 */
	public final String getSmallUrl()
	{
		return getThumbnailUrl();
	}

	public final String getThumbnailUrl()
	{
		return thumbUrl;
	}

	/**
	 * getWidth and getHeight report the full rendition, the same values as getFullWidth and
	 * getFullHeight.
	 */
	public final int getWidth()
	{
		return fullWidth;
	}

	public final int getHeight()
	{
		return fullHeight;
	}

	/**
	 * MIME type of the image, worked out from the extension of its URL; "" when unknown.
	 */
	@NonNull
	public final String getType()
	{
		// The extension is taken from fullUrl only and lowercased before lookup, e.g. a URL ending
		// in "photo.JPG" yields "jpg" and then "image/jpeg"; a blank or unknown extension gives
		// "".
		String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl( fullUrl );
		String type = AppUtils.isBlank( extension ) ? null
				: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension( extension.toLowerCase() );
		return type == null ? "" : type;
	}

	/**
	 * Size of the image as shared: the medium version.
	 */
	public final double getFileSize()
	{
		return mediumFileSize;
	}

	/**
	 * Size of the original (full) image.
	 */
	public final double getOriginalSize()
	{
		return fullFileSize;
	}

	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	@Override
	public final int describeContents()
	{
		return 0;
	}

	/**
	 * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor.
	 */
	public final static Parcelable.Creator< ImageInfo > CREATOR = new Parcelable.Creator< ImageInfo >(){
		@Override
		public ImageInfo createFromParcel( Parcel parcel )
		{
			return new ImageInfo( parcel );
		}

		@Override
		public ImageInfo[] newArray( int numOfEntries )
		{
			return new ImageInfo[ numOfEntries ];
		}
	};

	/**
	 * The no-arg constructor keeps the field defaults; token stays null until set.
	 */
	public ImageInfo(){}

	public ImageInfo( Parcel parcel )
	{
		thumbUrl = parcel.readString();
		thumbWidth = parcel.readInt();
		thumbHeight = parcel.readInt();
		fullUrl = parcel.readString();
		fullWidth = parcel.readInt();
		fullHeight = parcel.readInt();
		// Fresh lists are assigned before each readList because readList appends into the list it
		// is given.
		rgbDominant = new ArrayList<>();
		parcel.readList( rgbDominant, Integer.class.getClassLoader() );
		rgbTint = new ArrayList<>();
		parcel.readList( rgbTint, Integer.class.getClassLoader() );
		token = parcel.readString();
		status = parcel.readString();
		fullFileSize = parcel.readDouble();
		thumbFileSize = parcel.readDouble();
		mediumUrl = parcel.readString();
		mediumWidth = parcel.readInt();
		mediumHeight = parcel.readInt();
		mediumFileSize = parcel.readDouble();
		originalImageWidth = parcel.readInt();
		originalImageHeight = parcel.readInt();
		// The extras are read as long-then-string pairs, one, two, three, matching the interleaved
		// order that writeToParcel uses.
		extraLongOne = parcel.readLong();
		extraStringOne = parcel.readString();
		extraLongTwo = parcel.readLong();
		extraStringTwo = parcel.readString();
		extraLongThree = parcel.readLong();
		extraStringThree = parcel.readString();
	}

	@Override
	public final void writeToParcel( Parcel parcel, int flags )
	{
		parcel.writeString( thumbUrl );
		parcel.writeInt( thumbWidth );
		parcel.writeInt( thumbHeight );
		parcel.writeString( fullUrl );
		parcel.writeInt( fullWidth );
		parcel.writeInt( fullHeight );
		// writeList stores each Integer with its type, which the Integer class loader passed in
		// the constructor reads back.
		parcel.writeList( rgbDominant );
		parcel.writeList( rgbTint );
		parcel.writeString( token );
		parcel.writeString( status );
		parcel.writeDouble( fullFileSize );
		parcel.writeDouble( thumbFileSize );
		parcel.writeString( mediumUrl );
		parcel.writeInt( mediumWidth );
		parcel.writeInt( mediumHeight );
		parcel.writeDouble( mediumFileSize );
		parcel.writeInt( originalImageWidth );
		parcel.writeInt( originalImageHeight );
		parcel.writeLong( extraLongOne );
		parcel.writeString( extraStringOne );
		parcel.writeLong( extraLongTwo );
		parcel.writeString( extraStringTwo );
		parcel.writeLong( extraLongThree );
		parcel.writeString( extraStringThree );
	}
}

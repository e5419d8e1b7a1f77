/*
 * A suggested web page built on MyStuffItem. Gson fills its link, snippet, type and publication
 * fields, and a Parcel carries it with the superclass's fields first. copy and duplicate build a
 * new instance from selected fields. equals requires super.equals plus matching link fields, and
 * hashCode combines token with those fields. Some getters normalise values, such as an empty
 * suggestion type or a publication time in milliseconds.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import app.sorting.Highlights;
import util.AppUtils;

public class SuggestedLink extends MyStuffItem
{
	@SerializedName( "url" )
	protected String url;

	@SerializedName( "snippet" )
	protected String snippet;

	@SerializedName( "snapshot_type" )
	protected String snapshotType;

	@SerializedName( "method" )
	protected String method;

	@SerializedName( "content_type" )
	protected String contentType;

	@SerializedName( "label" )
	protected String label;

	@SerializedName( "suggestion_type" )
	private String suggestionType;

	/**
	 * Stored in the unit the JSON provides; getPublishedAtMillis multiplies it by 1000.
	 */
	@SerializedName( "published_at" )
	private long publishedAt;

	@SerializedName( "suggestion_highlights" )
	protected Highlights suggestionHighlights;

	@SerializedName( "attribution" )
	protected SourceLink attribution;

	/**
	 * Public flag carried through the Parcel as "true" or "false" text; it is not part of equals,
	 * hashCode or copy.
	 */
	public boolean flag;

	public SuggestedLink()
	{
		super();
	}

	public SuggestedLink( Parcel parcel )
	{
		// The superclass reads its own fields first, so the order here must follow
		// super.writeToParcel and then this class's writeToParcel exactly.
		super( parcel );
		url = parcel.readString();
		snippet = parcel.readString();
		snapshotType = parcel.readString();
		method = parcel.readString();
		contentType = parcel.readString();
		suggestionType = parcel.readString();
		publishedAt = parcel.readLong();
		flag = Boolean.parseBoolean( parcel.readString() );
		suggestionHighlights = parcel.readParcelable( Highlights.class.getClassLoader() );
		attribution = parcel.readParcelable( SourceLink.class.getClassLoader() );
	}

	@NonNull
	/** The title a quick save sends as the new item's label and title. */
	public final String getItemId()
	{
		return getTitle();
	}

	/** The description a quick save sends with it. */
	public final String getItemName()
	{
		return getDescription();
	}

	/** The suggestion's id in events and in the saved-suggestion bookkeeping: its token. */
	public final String getSnapshotId()
	{
		return token;
	}

	/** A copy handed to observers, so they can change it without touching the paged list's item. */
	public final SuggestedLink duplicate()
	{
		return copy();
	}

	public final SuggestedLink copy()
	{
		// The copy shares the Highlights object, placed in the inherited highlights field. Label,
		// attribution and flag keep their defaults, and suggestionHighlights stays null in the
		// copy.
		SuggestedLink suggestedLink = new SuggestedLink();
		suggestedLink.token = token;
		suggestedLink.setContentType( contentType );
		suggestedLink.createdAt = createdAt;
		suggestedLink.setUrl( url );
		suggestedLink.description = description;
		suggestedLink.title = title;
		suggestedLink.setMethod( method );
		suggestedLink.name = name;
		suggestedLink.setPublishedAt( publishedAt );
		suggestedLink.setSnapshotType( snapshotType );
		suggestedLink.setSnippet( snippet );
		suggestedLink.setSuggestionType( suggestionType );
		suggestedLink.highlights = suggestionHighlights;
		return suggestedLink;
	}

	public final SourceLink getAttribution()
	{
		return attribution;
	}

	@Nullable
	public final String getContentType()
	{
		return contentType;
	}

	@Nullable
	public final String getMethod()
	{
		return method;
	}

	public final long getPublishedAt()
	{
		return publishedAt;
	}

	public final long getPublishedAtMillis()
	{
		// The multiplication is done in long arithmetic, e.g. 1500 becomes 1500000.
		return publishedAt * 1000L;
	}

	@Nullable
	public final String getSnapshotType()
	{
		return snapshotType;
	}

	@Nullable
	public final String getSnippet()
	{
		return snippet;
	}

	public final Highlights getSuggestionHighlights()
	{
		return suggestionHighlights;
	}

	public final String getSuggestionType()
	{
		// A suggestion type that passes AppUtils.isBlank is reported as "", so callers can compare
		// without a null check.
		if( AppUtils.isBlank( suggestionType ) ){
			return "";
		}
		return suggestionType;
	}

	@NonNull
	/**
	 * The suggested page's URL, the one opened or saved for the suggestion.
	 */
	public final String getSuggestionUrl()
	{
		return getUrl();
	}

	public final String getUrl()
	{
		return url;
	}

	public final boolean isPremium()
	{
		// Case-insensitive, so label "Premium" or "PREMIUM" both count.
		return AppUtils.isNotBlank( label ) && label.equalsIgnoreCase( "premium" );
	}

	public final void setContentType( String contentType )
	{
		this.contentType = contentType;
	}

	public final void setMethod( String method )
	{
		this.method = method;
	}

	public final void setPublishedAt( long publishedAt )
	{
		this.publishedAt = publishedAt;
	}

	public final void setSnapshotType( String snapshotType )
	{
		this.snapshotType = snapshotType;
	}

	public final void setSnippet( String snippet )
	{
		this.snippet = snippet;
	}

	public final void setSuggestionHighlights( Highlights highlights )
	{
		suggestionHighlights = highlights;
	}

	@Override
	public final boolean isYoutubeLink()
	{
		// Decided from url alone through AppUtils.isYoutubeUrl.
		return AppUtils.isYoutubeUrl( url );
	}

	public final void setSuggestionType( String suggestionType )
	{
		this.suggestionType = suggestionType;
	}

	public final void setUrl( String url )
	{
		this.url = url;
	}

	public static final Creator< SuggestedLink > CREATOR = new Creator< SuggestedLink >(){
		@Override
		public SuggestedLink createFromParcel( Parcel parcel )
		{
			return new SuggestedLink( parcel );
		}

		@Override
		public SuggestedLink[] newArray( int numOfEntries )
		{
			return new SuggestedLink[ numOfEntries ];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public final boolean equals( Object o )
	{
		if( this == o ) return true;
		if( !( o instanceof SuggestedLink ) ) return false;
		if( !super.equals( o ) ) return false;
		SuggestedLink link = ( SuggestedLink ) o;
		// url is dereferenced directly, so equals expects this object's url to be set; label,
		// flag, attribution and highlights are not compared.
		return publishedAt == link.publishedAt
				&& url.equals( link.url )
				&& Objects.equals( snippet, link.snippet )
				&& Objects.equals( snapshotType, link.snapshotType )
				&& Objects.equals( method, link.method )
				&& Objects.equals( contentType, link.contentType )
				&& Objects.equals( suggestionType, link.suggestionType );
	}

	@Override
	public final int hashCode()
	{
		// token is dereferenced directly here, so it must be set; the hash covers the same link
		// fields as equals plus token.
		return Objects.hash(
				token.hashCode(),
				url,
				snippet,
				snapshotType,
				method,
				contentType,
				suggestionType,
				publishedAt );
	}

	@Override
	public void writeToParcel( @NonNull Parcel parcel, int flag )
	{
		// Superclass fields go first; the reading constructor relies on this order.
		super.writeToParcel( parcel, flag );
		parcel.writeString( url );
		parcel.writeString( snippet );
		parcel.writeString( snapshotType );
		parcel.writeString( method );
		parcel.writeString( contentType );
		parcel.writeString( suggestionType );
		parcel.writeLong( publishedAt );
		parcel.writeString( String.valueOf( this.flag ) );
		// The int flag parameter passed to writeParcelable is the Parcelable write flag, distinct
		// from the boolean field flag written just above.
		parcel.writeParcelable( suggestionHighlights, flag );
		parcel.writeParcelable( attribution, flag );
	}
}

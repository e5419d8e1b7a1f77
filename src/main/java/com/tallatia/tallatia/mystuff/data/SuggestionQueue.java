/*
 * Gson-mapped page of suggested links with paging and refresh metadata, made Parcelable so it can
 * be passed between components. writeToParcel and the Parcel constructor must keep the same field
 * order. The links list is preceded by a "true" or "false" marker so an empty or null list can be
 * skipped.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionQueue implements Parcelable
{
    @SerializedName( value = "new_queue")
    private String newQueue;

    @SerializedName( value = "more_suggestions" )
    private Boolean moreSuggestions;

    @SerializedName( "created_at" )
    private int createdAt;

    @SerializedName( value = "next_index" )
    private int nextIndex;

    @SerializedName( value = "refresh_required" )
    private boolean refreshRequired;

    @SerializedName( value = "suggestion_variety" )
    private String suggestionVariety;

    @SerializedName( value = "suggested_links" )
    private List< SuggestedLink > suggestedLinks = new ArrayList<>();

    @SerializedName( value = "queue_ttl" )
    private int queueTtl;

    public SuggestionQueue(){}

    public SuggestionQueue( Parcel parcel )
    {
        queueTtl = parcel.readInt();
        nextIndex = parcel.readInt();

        suggestedLinks = new ArrayList<>();
        // Without the marker no list follows, and suggestedLinks stays an empty list, so a null
        // list that was written out comes back empty, not null.
        boolean hasSuggestions = Boolean.parseBoolean( parcel.readString() );
        if( hasSuggestions ) parcel.readTypedList( suggestedLinks, SuggestedLink.CREATOR );

        // A null moreSuggestions is written as "null", which Boolean.valueOf reads as false, so
        // null does not survive the round trip.
        moreSuggestions = Boolean.valueOf( parcel.readString() );
        createdAt = parcel.readInt();
        newQueue = parcel.readString();
        suggestionVariety = parcel.readString();
        refreshRequired = Boolean.parseBoolean( parcel.readString() );
    }

    public final Boolean getMoreSuggestions()
    {
        return moreSuggestions;
    }

    public final int getNextIndex()
    {
        return nextIndex;
    }

    public final List< SuggestedLink > getSuggestedLinks()
    {
        return suggestedLinks;
    }

    /**
     * The Integer is unboxed on assignment, so passing null throws NullPointerException.
     */
    public final void setNextIndex( Integer nextIndex ){
        this.nextIndex = nextIndex;
    }

    @Override
    public final int describeContents(){
        return 0;
    }

    public static final Parcelable.Creator< SuggestionQueue > CREATOR = new Parcelable.Creator< SuggestionQueue >(){
        @Override
        public SuggestionQueue createFromParcel( Parcel parcel )
        {
            return new SuggestionQueue( parcel );
        }

        @Override
        public SuggestionQueue[] newArray( int numOfEntries )
        {
            return new SuggestionQueue[ numOfEntries ];
        }
    };

    @Override
    public final void writeToParcel( Parcel parcel, int flag ){
        parcel.writeInt( queueTtl );
        parcel.writeInt( nextIndex );
        // Only a non-null, non-empty list is written, after a "true" marker; otherwise just
        // "false" is written.
        if( suggestedLinks != null && suggestedLinks.size() > 0 ){
            parcel.writeString( String.valueOf( true ) );
            parcel.writeTypedList( suggestedLinks );
        }
        else parcel.writeString( String.valueOf( false ) );
        parcel.writeString( String.valueOf( moreSuggestions ) );
        parcel.writeInt( createdAt );
        parcel.writeString( newQueue );
        parcel.writeString( suggestionVariety );
        // refreshRequired uses the same text encoding and is read back with Boolean.parseBoolean.
        parcel.writeString( String.valueOf( refreshRequired ) );
    }
}

/*
 * Models one entry of a grouped item list as Gson reads it from JSON, plus two client-side
 * positions, index and groupSize, that ItemList.sameGroupItems fills in. equals and hashCode use
 * only priority, description, groupName, identifier and title, so two entries that differ only in
 * image, state or order compare equal. The Parcel constructor reads fields in the order
 * writeToParcel writes them, and that order, not the declaration order, is the parcel format.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import util.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ItemGroup implements Parcelable {

    @SuppressWarnings ("unused")
    @SerializedName ("total_in_group")
    private int totalInGroup;

    @SuppressWarnings ("unused")
    @SerializedName ("extra_data")
    private ExtraData extraData;

    @SuppressWarnings ("unused")
    @SerializedName ("description")
    private String description = "";

    @SuppressWarnings ("unused")
    @SerializedName ("group_name")
    private String groupName = "";

    @SerializedName ("id")
    private String identifier = "";

    @SuppressWarnings ("unused")
    @SerializedName ("title")
    private String title = "";

    @SuppressWarnings ("unused")
    @SerializedName ("image")
    private String image;

    @SuppressWarnings ("unused")
    @SerializedName ("state")
    private String state;

    @SuppressWarnings("unused")
    @SerializedName("group_type")
    private String groupType;

    @SuppressWarnings ("unused")
    @SerializedName ("order")
    private int order;

    /**
     * Set by ItemList.sameGroupItems to the entry's 1-based position within its group. It is
     * parcelled but plays no part in equals.
     */
    public int index;

    /**
     * Number of entries that share this group, set together with index.
     */
    public int groupSize;

    @SuppressWarnings("unused")
    @SerializedName("priority")
    private float priority;

    public final String getDescription() {
        return description;
    }

    public final ExtraData getExtraData() {
        return extraData;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final String getGroupType() {
        // Falls back to "" whenever AppUtils.isNotBlank rejects group_type, so an absent value
        // reaches callers as an empty string.
        return AppUtils.isNotBlank(groupType) ? groupType : "";
    }


    @Override
    public int describeContents () {
        return 0;
    }

    public final String getIdentifier() {
        return identifier;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof ItemGroup))
            return false;

        ItemGroup group = (ItemGroup) o;

        // priority is compared with float ==, so 0.0 equals -0.0. description, identifier and
        // title are dereferenced directly and must be non-null. groupName may be null because it
        // goes through Objects.equals.
        return priority == group.priority &&
                description.equals(group.description) &&
                Objects.equals(groupName, group.groupName) &&
                identifier.equals(group.identifier) &&
                title.equals(group.title);
    }

    @Override
    public final int hashCode() {
        // Turns -0.0 into 0.0 before boxing. Float.hashCode tells the two apart while == in equals
        // does not, so without this step two equal entries could hash differently.
        return Objects.hash(priority == 0f ? 0f : priority, description, groupName, identifier, title);
    }

    public final String getImage() {
        return image;
    }

    public final int getOrder() {
        return order;
    }

    public final float getPriority() {
        return priority;
    }

    public final String getState() {
        return state;
    }

    public final String getTitle() {
        return title;
    }

    public final int getTotalInGroup() {
        return totalInGroup;
    }

    @NonNull
    @Override
    public final String toString() {
        // Returns only the identifier, so logs show the id and not the other fields.
        return identifier;
    }

    /**
     * The field initializers run before this body, but a null string read from the parcel still
     * overwrites the "" defaults.
     */
    public ItemGroup (final Parcel in) {

        description = in.readString ();
        groupName = in.readString ();
        identifier = in.readString ();
        priority = in.readFloat ();
        title = in.readString ();
        index = in.readInt ();
        groupSize = in.readInt ();
        groupType = in.readString ();
        totalInGroup = in.readInt ();
        order = in.readInt ();
        state = in.readString ();
        image = in.readString ();
        // extraData is loaded with ExtraData's class loader; a null written by writeParcelable
        // comes back as null.
        extraData = in.readParcelable (ExtraData.class.getClassLoader ());
    }

    @Override
    public void writeToParcel (final Parcel dest, final int flags) {
        dest.writeString (description);
        dest.writeString (groupName);
        dest.writeString (identifier);
        dest.writeFloat (priority);
        dest.writeString (title);
        dest.writeInt (index);
        dest.writeInt (groupSize);
        dest.writeString (groupType);
        dest.writeInt (totalInGroup);
        dest.writeInt (order);
        dest.writeString (state);
        dest.writeString (image);
        dest.writeParcelable (extraData, flags);
    }

    public static final Parcelable.Creator<ItemGroup> CREATOR = new Parcelable.Creator<ItemGroup> () {

        @Override
        public ItemGroup createFromParcel (Parcel in) {
            return new ItemGroup (in);
        }

        @Override
        public ItemGroup[] newArray (int size) {
            return new ItemGroup[size];
        }
    };
}

/*
 * Describes one stored image: its status, token, colour values and three renditions (thumb, medium
 * and full), each with a URL, pixel size and file size. fromMap fills it from a Gson
 * LinkedTreeMap, the generic form Gson builds when no target class is given, and copies each key
 * only when it is present and not null. The object travels through a Parcel in a fixed field order
 * that writeToParcel and the Parcel constructor share. Only the thumb URL and dimensions have
 * getters.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ImageFile implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("token")
    private String token;

    /**
     * Stays null when the JSON leaves it out. After a Parcel round trip a null list comes back
     * empty, because the constructor always creates a new list and Parcel.readList adds nothing
     * for a null marker.
     */
    @SerializedName("rgb_value")
    private List<Integer> rgbValues = null;

    @SerializedName("rgb_tint_value")
    private List<Integer> rgbTintValues = null;

    @SerializedName("original_file_size")
    private long originalFileSize;

    @SerializedName("source_url")
    private String sourceUrl;

    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("updated_at")
    private long updatedAt;

    @SerializedName("thumb_url")
    private String thumbUrl;

    @SerializedName("thumb_width")
    private int thumbWidth;

    @SerializedName("thumb_height")
    private int thumbHeight;

    @SerializedName("thumb_file_size")
    private long thumbFileSize;

    @SerializedName("medium_url")
    private String mediumUrl;

    @SerializedName("medium_width")
    private int mediumWidth;

    @SerializedName("medium_height")
    private int mediumHeight;

    @SerializedName("medium_file_size")
    private long mediumFileSize;

    @SerializedName("full_url")
    private String fullUrl;

    @SerializedName("full_width")
    private int fullWidth;

    @SerializedName("full_height")
    private int fullHeight;

    @SerializedName("full_file_size")
    private long fullFileSize;

    /**
     * A null map returns an object with every field at its default: null strings and lists, and
     * zero numbers. Each value must have the runtime type its cast expects, otherwise a
     * ClassCastException is thrown. Text keys need a String, the colour keys a List, and numbers a
     * Double, which is what Gson's map parsing produces for JSON numbers.
     */
    public static ImageFile fromMap(com.google.gson.internal.LinkedTreeMap map) {
        ImageFile file = new ImageFile();

        if (map != null) {

            // A key present with a JSON null leaves the field at its default, exactly as an absent
            // key does.
            if (map.containsKey("status") && map.get("status") != null) {
                file.status = (String) map.get("status");
            }

            if (map.containsKey("token") && map.get("token") != null) {
                file.token = (String) map.get("token");
            }

            if (map.containsKey("rgb_value") && map.get("rgb_value") != null) {
                file.rgbValues = (List) map.get("rgb_value");
            }

            if (map.containsKey("rgb_tint_value") && map.get("rgb_tint_value") != null) {
                file.rgbTintValues = (List) map.get("rgb_tint_value");
            }

            // Like the sizes below, this is unboxed as double first and then narrowed to long.
            if (map.containsKey("original_file_size") && map.get("original_file_size") != null) {
                file.originalFileSize = (long) ((double) map.get("original_file_size"));
            }

            if (map.containsKey("source_url") && map.get("source_url") != null) {
                file.sourceUrl = (String) map.get("source_url");
            }

            if (map.containsKey("created_at") && map.get("created_at") != null) {
                // Narrowing truncates toward zero, so 1500.9 becomes 1500. A double outside the
                // long range clamps to Long.MAX_VALUE or Long.MIN_VALUE.
                file.createdAt = (long) ((double) map.get("created_at"));
            }

            if (map.containsKey("updated_at") && map.get("updated_at") != null) {
                file.updatedAt = (long) ((double) map.get("updated_at"));
            }

            if (map.containsKey("thumb_url") && map.get("thumb_url") != null) {
                file.thumbUrl = (String) map.get("thumb_url");
            }

            if (map.containsKey("thumb_width") && map.get("thumb_width") != null) {
                // Narrowing to int works the same way and clamps at the int range, so 3.0e9
                // becomes 2147483647.
                file.thumbWidth = (int) ((double) map.get("thumb_width"));
            }

            if (map.containsKey("thumb_height") && map.get("thumb_height") != null) {
                file.thumbHeight = (int) ((double) map.get("thumb_height"));
            }

            if (map.containsKey("thumb_file_size") && map.get("thumb_file_size") != null) {
                file.thumbFileSize = (long) ((double) map.get("thumb_file_size"));
            }

            if (map.containsKey("medium_url") && map.get("medium_url") != null) {
                file.mediumUrl = (String) map.get("medium_url");
            }

            if (map.containsKey("medium_width") && map.get("medium_width") != null) {
                file.mediumWidth = (int) ((double) map.get("medium_width"));
            }

            if (map.containsKey("medium_height") && map.get("medium_height") != null) {
                file.mediumHeight = (int) ((double) map.get("medium_height"));
            }

            if (map.containsKey("medium_file_size") && map.get("medium_file_size") != null) {
                file.mediumFileSize = (long) ((double) map.get("medium_file_size"));
            }

            if (map.containsKey("full_url") && map.get("full_url") != null) {
                file.fullUrl = (String) map.get("full_url");
            }

            if (map.containsKey("full_width") && map.get("full_width") != null) {
                file.fullWidth = (int) ((double) map.get("full_width"));
            }

            if (map.containsKey("full_height") && map.get("full_height") != null) {
                file.fullHeight = (int) ((double) map.get("full_height"));
            }

            if (map.containsKey("full_file_size") && map.get("full_file_size") != null) {
                file.fullFileSize = (long) ((double) map.get("full_file_size"));
            }
        }

        return file;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the format. The constructor reads status, token, both colour lists,
        // originalFileSize, sourceUrl, the two timestamps and then each rendition's URL, width,
        // height and file size in exactly this sequence. A change on one side must be matched on
        // the other.
        out.writeString(status);
        out.writeString(token);
        out.writeList(rgbValues);
        out.writeList(rgbTintValues);
        out.writeLong(originalFileSize);
        out.writeString(sourceUrl);
        out.writeLong(createdAt);
        out.writeLong(updatedAt);
        out.writeString(thumbUrl);
        out.writeInt(thumbWidth);
        out.writeInt(thumbHeight);
        out.writeLong(thumbFileSize);
        out.writeString(mediumUrl);
        out.writeInt(mediumWidth);
        out.writeInt(mediumHeight);
        out.writeLong(mediumFileSize);
        out.writeString(fullUrl);
        out.writeInt(fullWidth);
        out.writeInt(fullHeight);
        out.writeLong(fullFileSize);
    }

    /**
     * fromMap starts from this constructor, so each field keeps its default until a map key sets
     * it.
     */
    public ImageFile() {
    }

    public ImageFile(Parcel in) {
        status = in.readString();
        token = in.readString();
        rgbValues = new ArrayList<>();
        in.readList(rgbValues, Integer.class.getClassLoader());
        rgbTintValues = new ArrayList<>();
        in.readList(rgbTintValues, Integer.class.getClassLoader());
        originalFileSize = in.readLong();
        sourceUrl = in.readString();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        thumbUrl = in.readString();

        thumbWidth = in.readInt();
        thumbHeight = in.readInt();
        thumbFileSize = in.readLong();

        mediumUrl = in.readString();

        mediumWidth = in.readInt();
        mediumHeight = in.readInt();
        mediumFileSize = in.readLong();

        fullUrl = in.readString();

        fullWidth = in.readInt();
        fullHeight = in.readInt();
        fullFileSize = in.readLong();
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {

        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}

/*
 * Holds the values Gson reads and writes under the token, title, description, text, width, height,
 * crop_x, crop_y and image_url keys. It copies the same nine values through a Parcel so an item
 * can pass between Android components. The JSON form and the parcel form carry the same fields.
 * secondary takes part in neither, so it is null in any copy rebuilt from either.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import api.errors.ErrorItem;

/**
 * The image (or draft) attached to an upload: the media service token of the uploaded image, its
 * size, title and crop. Stored with the upload request as JSON. When an upload fails, secondary
 * carries the error.
 */
public final class UploadItem implements Parcelable {

    @SerializedName("token")
    private String token;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("text")
    private String text;

    /**
     * Width, height and the crop offsets are ints, so a key missing from the JSON leaves them at 0
     * rather than null.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("crop_x")
    private int cropX;

    @SerializedName("crop_y")
    private int cropY;

    @SerializedName("image_url")
    private String imageUrl;

    // Error of a failed upload; not stored.
    public transient ErrorItem secondary;

    public UploadItem() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them: four strings, four ints,
     * then imageUrl. A Parcel carries no field names, so changing the order or type on one side
     * only shifts every later value.
     */
    protected UploadItem(Parcel in) {
        token = in.readString();
        title = in.readString();
        description = in.readString();
        text = in.readString();
        width = in.readInt();
        height = in.readInt();
        cropX = in.readInt();
        cropY = in.readInt();
        imageUrl = in.readString();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCropX() {
        return cropX;
    }

    public void setCropX(int cropX) {
        this.cropX = cropX;
    }

    public int getCropY() {
        return cropY;
    }

    public void setCropY(int cropY) {
        this.cropY = cropY;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: a field added here needs a read at the same
     * position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(text);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(cropX);
        dest.writeInt(cropY);
        dest.writeString(imageUrl);
    }

    /**
     * The Parcelable entry point Android uses to rebuild items, singly or as arrays, from a
     * Parcel.
     */
    public static final Creator<UploadItem> CREATOR = new Creator<UploadItem>() {
        @Override
        public UploadItem createFromParcel(Parcel in) {
            return new UploadItem(in);
        }

        @Override
        public UploadItem[] newArray(int size) {
            return new UploadItem[size];
        }
    };
}

/*
 * One encoded rendition of a video: bitrate, description, dimensions, quality, size and URL from
 * the server, plus redirected and local URLs that other code sets through the setters. Gson fills
 * it, and it is parcelled by writeToParcel and the Parcel constructor in the same field order.
 * isSameVersion compares the server fields, and is360 and is720 pick a version by quality, which
 * VideoInfo relies on when it looks versions up.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class VideoVersion implements Parcelable {

    @SerializedName("bitrate")
    private double bitrate;
    @SerializedName("description")
    private String description;
    @SerializedName("height")
    private int height;
    @SerializedName("quality")
    private int quality;
    @SerializedName("size")
    private double size;
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;
    /**
     * These two start as empty strings and change only through their setters; the serialized names
     * are the keys Gson uses for them.
     */
    @SerializedName("and_redirected_video_url")
    private String redirectedVideoUrl = "";
    @SerializedName("and_local_video_url")
    private String localVideoUrl = "";

    public static final Creator<VideoVersion> CREATOR = new Creator<VideoVersion>() {
        @Override
        public VideoVersion createFromParcel(Parcel in) {
            return new VideoVersion(in);
        }

        @Override
        public VideoVersion[] newArray(int size) {
            return new VideoVersion[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    public VideoVersion(Parcel in) {
        bitrate = in.readDouble();
        description = in.readString();
        height = in.readInt();
        quality = in.readInt();
        size = in.readDouble();
        url = in.readString();
        width = in.readInt();
        redirectedVideoUrl = in.readString();
        localVideoUrl = in.readString();
    }

    /**
     * Leaves the redirected and local URLs out, so two versions that differ only in those are the
     * same; doubles go through Double.compare, so NaN equals NaN.
     */
    public boolean isSameVersion(VideoVersion that) {
        if (that == null) {
            return false;
        }
        return Double.compare(that.bitrate, bitrate) == 0 &&
                height == that.height &&
                quality == that.quality &&
                Double.compare(that.size, size) == 0 &&
                width == that.width &&
                Objects.equals(description, that.description) &&
                Objects.equals(url, that.url);
    }

    public int getHeight() {
        return height;
    }

    public String getLocalVideoUrl() {
        return localVideoUrl;
    }

    public int getQuality() {
        return quality;
    }

    public String getRedirectedVideoUrl() {
        return redirectedVideoUrl;
    }

    public double getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Matches on the quality number alone, not on height, so a version with quality 360 counts
     * whatever its height.
     */
    public boolean is360() {
        return quality == 360;
    }

    public boolean is720() {
        return quality == 720;
    }

    public void setLocalVideoUrl(String localVideoUrl) {
        this.localVideoUrl = localVideoUrl;
    }

    public void setRedirectedVideoUrl(String redirectedVideoUrl) {
        this.redirectedVideoUrl = redirectedVideoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor: bitrate, description, height, quality,
        // size, URL, width, redirected URL, local URL.
        dest.writeDouble(bitrate);
        dest.writeString(description);
        dest.writeInt(height);
        dest.writeInt(quality);
        dest.writeDouble(size);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeString(redirectedVideoUrl);
        dest.writeString(localVideoUrl);
    }
}

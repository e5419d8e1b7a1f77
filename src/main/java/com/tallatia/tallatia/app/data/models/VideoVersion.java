package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import a2.o_2;
import sx.b_2;

public final class VideoVersion implements Parcelable {

    @b_2("bitrate")
    private double bitrate;
    @b_2("description")
    private String description;
    @b_2("height")
    private int height;
    @b_2("quality")
    private int quality;
    @b_2("size")
    private double size;
    @b_2("url")
    private String url;
    @b_2("width")
    private int width;
    @b_2("and_redirected_video_url")
    private String redirectedVideoUrl = "";
    @b_2("and_local_video_url")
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

    public boolean isSameVersion(VideoVersion that) {
        if (that == null) {
            return false;
        }
        return Double.compare(that.bitrate, bitrate) == 0 &&
                height == that.height &&
                quality == that.quality &&
                Double.compare(that.size, size) == 0 &&
                width == that.width &&
                o_2.o(description, that.description) &&
                o_2.o(url, that.url);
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

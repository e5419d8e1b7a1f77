/*
 * Describes a server-processed video: its duration, status, source creation date, codec and list
 * of encoded versions. Versions are looked up by quality only once the status is "complete", and
 * getBestVersion prefers the 360 version to the 720. isSameVideo compares two infos field by field
 * and then their 360 and 720 versions, logging which check failed. Parcels carry status, versions,
 * creation date and duration, written and read in that order.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.Logger2;
import util.AppUtils;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class VideoInfo implements Parcelable {

    @SerializedName("duration")
    private float duration;
    @SerializedName("source_creation_date")
    private String sourceCreationDate;
    /**
     * Defaults to empty so the status checks see a blank string rather than null when the JSON
     * leaves it out.
     */
    @SerializedName("status")
    private String status = "";
    @SerializedName("versions")
    private List<VideoVersion> versions;
    /** The video's codec tag as the server reports it, for example "hvc1" for HEVC. */
    @SerializedName("codec")
    private String codec;

    /** True for an HEVC (H.265) video, which some players and shares cannot handle. */
    public boolean isHevc() {
        return codec != null && (codec.equalsIgnoreCase("hvc1") || codec.equalsIgnoreCase("hevc"));
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public VideoInfo(Parcel in) {
        status = in.readString();
        versions = new ArrayList<>();
        // readTypedList fills the list just created; it has to come after status and before the
        // creation date, as writeToParcel writes them.
        in.readTypedList(versions, VideoVersion.CREATOR);
        sourceCreationDate = in.readString();
        duration = in.readFloat();
    }

    /**
     * Returns true only when duration, status, creation date and both quality versions match, and
     * a missing version matches only a missing one. Since versions are found only when the status
     * is "complete", two pending videos with equal duration and date compare equal without their
     * versions being looked at.
     */
    public boolean isSameVideo(VideoInfo that) {
        if (that == null) {
            return false;
        }
        /*
         * Check the contents of the video content
         */
        boolean sameContent = Float.compare(that.duration, duration) == 0 &&
                Objects.equals(status, that.status) &&
                Objects.equals(sourceCreationDate, that.sourceCreationDate);
        if (!sameContent) {
            Logger2.e("video version content same check failed");
            return false;
        }
        /*
         * Check the 360px version for equality
         */
        VideoVersion a360 = this.get360Version();
        VideoVersion b360 = that.get360Version();
        // These two one-sided checks reject a 360 version present on only one side; when both are
        // null the version step passes.
        if (a360 == null && b360 != null) {
            Logger2.e("video version 360 check failed");
            return false;
        }
        if (a360 != null && b360 == null) {
            Logger2.e("video version 360 check failed");
            return false;
        }

        boolean same360 = true;
        if (a360 != null) {
            same360 = a360.isSameVersion(b360);
            if (!same360) {
                Logger2.e("video version 360 check failed");
                return false;
            }
        }
        /*
         * Check the 720px version for equality
         */
        VideoVersion a720 = this.get720Version();
        VideoVersion b720 = that.get720Version();
        if (a720 == null && b720 != null) {
            Logger2.e("video version 720 check failed");
            return false;
        }
        if (a720 != null && b720 == null) {
            Logger2.e("video version 720 check failed");
            return false;
        }

        boolean same720 = true;
        if (a720 != null) {
            same720 = a720.isSameVersion(b720);
            if (!same720) {
                Logger2.e("video version 720 check failed");
                return false;
            }
        }
        // Every failed check has already returned, so all three flags are true by here.
        return sameContent && same360 && same720;
    }

    /**
     * Returns the first version whose quality is 360, or null when the video is not complete or
     * has none.
     */
    public VideoVersion get360Version() {
        if (this.isComplete()) {
            for (VideoVersion v : versions) {
                if (v.is360()) {
                    return v;
                }
            }
        }
        return null;
    }

    public VideoVersion get720Version() {
        if (this.isComplete()) {
            for (VideoVersion v : versions) {
                if (v.is720()) {
                    return v;
                }
            }
        }
        return null;
    }

    public float getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prefers the 360 version and falls back to the 720, returning null when neither exists;
     * get360Version runs twice when it finds one.
     */
    public VideoVersion getBestVersion() {
        return (get360Version() == null) ? get720Version() : get360Version();
    }

    public String getSourceCreationDate() {
        return sourceCreationDate;
    }

    // region Getters
    public List<VideoVersion> getVersions() {
        return versions;
    }
    // endregion
    public String formatDuration() {
        // Drops fractional seconds, then splits the rest: 3725.9 gives d = 3725, hours 1, minutes
        // 2, seconds 5, shown as "1:02:05", while 125 gives "02:05".
        int d = (int) duration;
        int seconds = d % 60;
        int minutes = (d / 60) % 60;
        int hours = d / 3600;
        return hours > 0
                ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public boolean isComplete() {
        // Exact, case-sensitive match against "complete"; isFailed and isPending follow the same
        // rule with their own words.
        return AppUtils.isNotBlank(this.status) && this.status.equals("complete");
    }

    public boolean isFailed() {
        return AppUtils.isNotBlank(this.status) && this.status.equals("failed");
    }

    public boolean isPending() {
        return AppUtils.isNotBlank(this.status) && this.status.equals("pending");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor's order: status, versions, creation date, duration.
        dest.writeString(status);
        dest.writeTypedList(versions);
        dest.writeString(sourceCreationDate);
        dest.writeFloat(duration);
    }
}

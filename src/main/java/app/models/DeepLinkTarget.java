/*
 * Holds the four utm_* campaign values of a link, filled by Gson from JSON keys of the same names,
 * by fromUrl from a URL query string, or from a Parcel. writeToParcel and the Parcel constructor
 * must keep the order campaign, content, medium, source, because a Parcel is read back by
 * position.
 */
package app.models;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger2;
import util.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

public final class DeepLinkTarget implements Parcelable {

    @SerializedName("utm_campaign")
    private String campaign;
    @SerializedName("utm_content")
    private String content;
    @SerializedName("utm_medium")
    private String medium;
    @SerializedName("utm_source")
    private String source;

    public DeepLinkTarget() {
    }

    // Reads the utm_* parameters from the URL's query string
    public final static DeepLinkTarget fromUrl(URL url) {

        // A missing or blank query yields null rather than an empty target; url itself must not be
        // null.
        if (AppUtils.isBlank(url.getQuery())) {
            return null;
        }

        try {
            DeepLinkTarget target = new DeepLinkTarget();

            // Splits on & only, so utm_source=news&utm_campaign=spring+sale gives source "news"
            // and campaign "spring sale", since URLDecoder turns + into a space.
            String[] params = url.getQuery().split("&");
            int pos;
            String param;
            String paramName;
            String paramValue;
            for (String param2 : params) {
                param = param2;
                pos = param.indexOf("=");
                // Only a name before an = is decoded; a piece with no = or starting with = stays
                // whole as the name and never matches a utm key.
                if (pos > 0) {
                    paramName = param.substring(0, pos);
                    paramName = URLDecoder.decode(paramName, "UTF-8");
                } else {
                    paramName = param;
                }

                paramValue = null;
                // The pre-increment runs only when pos > 0 and steps past the =, so utm_medium=
                // with nothing after it leaves the value null and the field unset.
                if (pos > 0 && param.length() > ++pos) {
                    paramValue = param.substring(pos);
                    paramValue = URLDecoder.decode(paramValue, "UTF-8");
                }

                // Keys match case-sensitively, unknown keys are skipped, and a later non-blank
                // duplicate overwrites an earlier one.
                if (paramName.equals("utm_campaign") && AppUtils.isNotBlank(paramValue)) {
                    target.campaign = paramValue;

                } else if (paramName.equals("utm_content") && AppUtils.isNotBlank(paramValue)) {
                    target.content = paramValue;

                } else if (paramName.equals("utm_medium") && AppUtils.isNotBlank(paramValue)) {
                    target.medium = paramValue;
                } else if (paramName.equals("utm_source") && AppUtils.isNotBlank(paramValue)) {
                    target.source = paramValue;
                }
            }

            // A query with no utm_* pair still returns a target whose four fields are all null.
            return target;
        } catch (UnsupportedEncodingException e) {
            // URLDecoder.decode declares this checked exception for the named charset; it is
            // logged and the whole parse yields null.
            Logger2.logException(e);
            return null;
        }

    }

    public final String getCampaign() {
        return campaign;
    }

    public final String getContent() {
        return content;
    }

    public final String getMedium() {
        return medium;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getSource() {
        return source;
    }

    public final void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setMedium(String medium) {
        this.medium = medium;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(campaign);
        parcel.writeString(content);
        parcel.writeString(medium);
        parcel.writeString(source);
    }

    public static final Creator<DeepLinkTarget> CREATOR = new Creator<DeepLinkTarget>() {
        @Override
        public DeepLinkTarget createFromParcel(Parcel source) {
            return new DeepLinkTarget(source);
        }

        @Override
        public DeepLinkTarget[] newArray(int size) {
            return new DeepLinkTarget[size];
        }
    };

    public DeepLinkTarget(Parcel in) {
        campaign = in.readString();
        content = in.readString();
        medium = in.readString();
        source = in.readString();
    }

}

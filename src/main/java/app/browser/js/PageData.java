/*
 * Holds the metadata of the current web page. A static instance created on first use by
 * getInstance is shared, and the JavaScript bridge writes into it. As a Parcelable it writes and
 * reads its fields in one fixed order; the creator must read in exactly the order writeToParcel
 * writes, or values land in the wrong fields.
 */
package app.browser.js;

import android.os.Parcel;
import android.os.Parcelable;

public final class PageData implements Parcelable {
    /**
     * Reads title, url, snippet, author, siteName, description, images, canonicalUrl, extra,
     * shortSnippet, then the flag, mirroring writeToParcel.
     */
    public static final Parcelable.Creator<PageData> CREATOR = new Creator() {
        @Override
        public PageData createFromParcel(Parcel source) {
            PageData parcelablePageData = new PageData(0);
            parcelablePageData.images = new String[0];
            parcelablePageData.title = source.readString();
            parcelablePageData.url = source.readString();
            parcelablePageData.snippet = source.readString();
            parcelablePageData.author = source.readString();
            parcelablePageData.siteName = source.readString();
            parcelablePageData.description = source.readString();
            parcelablePageData.images = source.createStringArray();
            parcelablePageData.canonicalUrl = source.readString();
            parcelablePageData.extra = source.readString();
            parcelablePageData.shortSnippet = source.readString();
            // The flag travels as the string "true" or "false"; Boolean.valueOf returns true only
            // for "true" in any letter case.
            parcelablePageData.pageDataExtracted = Boolean.valueOf(source.readString());
            return parcelablePageData;
        }

        @Override
        public PageData[] newArray(int size) {
            return new PageData[size];
        }
    };
    /**
     * Created lazily by getInstance; being public and non-final, any code can read or replace it.
     */
    public static PageData instance;
    public boolean pageDataExtracted;
    public String snippet;
    public String title;
    public String author;
    public String description;
    public String canonicalUrl;
    public String extra;
    public String url;
    public String siteName;
    public String shortSnippet;
    public String[] images;
    /** Which page load these data belong to; the page script's requests (shading) send it back. */
    public int token;

    /**
     * Starts images as an empty array instead of null.
     */
    public PageData() {
        images = new String[0];
    }

    /**
     * The first call creates the instance; later calls return that same object until the field is
     * reassigned.
     */
    public static PageData getInstance() {
        if (instance == null) {
            instance = new PageData();
        }
        return instance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.snippet);
        dest.writeString(this.author);
        dest.writeString(this.siteName);
        dest.writeString(this.description);
        dest.writeStringArray(this.images);
        dest.writeString(this.canonicalUrl);
        dest.writeString(this.extra);
        dest.writeString(this.shortSnippet);
        // Written as a string and parsed back with Boolean.valueOf in the creator.
        dest.writeString(String.valueOf(this.pageDataExtracted));
    }

    // leaves the fields unset; the parcel creator fills them in
    public PageData(int unused) {
    }
}

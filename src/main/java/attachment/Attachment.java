/*
 * Holds one shared item (title, note text, link, one content Uri, a list of Uris, caption, flag,
 * extra) and carries it between Android components as a Parcelable. normalize picks a single link
 * from url or text, then infers kind from the uri's MIME type, from that link, or from the text
 * alone. getQuantityString and writeToParcel both call normalize while kind is still null, so
 * either call can rewrite url and text. writeToParcel and CREATOR must write and read the fields
 * in the same order.
 */
package attachment;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Patterns;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import util.AppUtils;
import util.ItemType;
import sharing.SharingType;

public final class Attachment implements Parcelable {
    // holds a user entered note with its link and assets.
    public String title;
    /**
     * Used as the link source when url is not a valid URL; normalize removes the extracted link
     * from it.
     */
    public String text;
    // link information specifies a URL the user may have provided
    public String url;
    /**
     * When set, its MIME type decides kind, ahead of any link.
     */
    public Uri uri;
    /**
     * Null until normalize runs; it goes into the parcel as an ordinal, so the SharingType
     * constant order must match between writer and reader.
     */
    public SharingType kind;
    /**
     * Its size is the count in getQuantityString, where null or empty counts as one.
     */
    public ArrayList<Uri> uris;
    public String caption;
    public boolean flag = false;
    public String extra;

    /**
     * What is being saved, for the "Save ... into this folder" prompt: "this link" for one
     * attachment, "3 images" for several.
     */
    public final String getQuantityString() {
        // Without this call the switch below would throw NullPointerException on a null kind;
        // normalize also rewrites url and text.
        if (kind == null) {
            normalize();
        }
        int count = uris != null && !uris.isEmpty() ? uris.size() : 1;
        String noun;
        switch (kind) {
            case IMAGE:
            case MULTIPLE_IMAGES:
                noun = "image";
                break;
            case VIDEO:
                noun = "video";
                break;
            case AUDIO:
                noun = "audio file";
                break;
            case NOTE:
                noun = "note";
                break;
            case ROLL:
                noun = "roll";
                break;
            case LINK:
                noun = "link";
                break;
            default:
                noun = "file";
                break;
        }
        // Example: three uris with kind MULTIPLE_IMAGES give "3 images", an empty list with kind
        // LINK gives "this link", and the plural only appends "s", so two audio uris give "2 audio
        // files".
        return count == 1 ? "this " + noun : count + " " + noun + "s";
    }

    // Extracts the link from the text and infers the sharing type.
    public final void normalize() {
        String uriValue = text;
        // A valid url takes priority over anything found in text.
        if (AppUtils.isNotBlank(url) && AppUtils.isValidUrl(url)) {
            uriValue = url;
        } else if (!AppUtils.isBlank(uriValue)) {
            // A text that is one whole valid URL is used as it is; any other text is scanned for
            // web addresses.
            if (!AppUtils.isValidUrl(uriValue)) {
                final List<String> sources = new ArrayList<>();
                final Matcher matcher = Patterns.WEB_URL.matcher(uriValue);
                while (matcher.find()) {
                    sources.add(uriValue.substring(matcher.start(0), matcher.end(0)));
                    // A second match is enough to stop, since only exactly one match is used; a
                    // note holding two addresses yields no link.
                    if (sources.size() > 1) {
                        break;
                    }
                    // look for one matching URL
                }
                if (sources.size() == 1) {
                    uriValue = sources.get(0);
                } else {
                    uriValue = "";
                }
            }
        } else {
            uriValue = "";
        }
        // url is overwritten on every call and becomes "" when no single link was found.
        url = uriValue;

        // infer the sharing type from the attached content
        if (uri != null) {
            final ItemType type = MyStuffItem.typeForMimeType(AppUtils.getMimeType(uri));
            switch (type) {
                case IMAGE:
                    kind = SharingType.IMAGE;
                    break;
                case YOUTUBE_VIDEO:
                case VIDEO:
                    kind = SharingType.VIDEO;
                    break;
                case WORD:
                    kind = SharingType.WORD;
                    break;
                case EXCEL:
                    kind = SharingType.EXCEL;
                    break;
                case POWERPOINT:
                    kind = SharingType.POWER_POINT;
                    break;
                case PDF:
                    kind = SharingType.PDF;
                    break;
                case AUDIO:
                    kind = SharingType.AUDIO;
                    break;
                case OTHER_DOCUMENT:
                    kind = SharingType.GENERIC_DOCUMENT;
                    break;
                default:
                    kind = SharingType.LINK;
                    break;
            }
        } else if (AppUtils.isNotBlank(uriValue)) {
            // url equals uriValue at this point, so the roll check sees the extracted link.
            if (Wrap.isRollUrl(url)) {
                kind = SharingType.ROLL;
            } else {
                kind = SharingType.LINK;
            }
            // The extracted link is removed from text so a note is left alone; a null text stays
            // null.
            if (text != null) {
                // Example: a note with one address among other words keeps only the words; a text
                // that was exactly the link becomes "".
                text = text.replace(url, "");
            }
        } else if (AppUtils.isNotBlank(text)) {
            // Reached only when there is no uri and no single link; an all-blank attachment
            // becomes NONE.
            kind = SharingType.NOTE;
        } else {
            kind = SharingType.NONE;
        }
    }

    public Attachment() {
        uris = new ArrayList<>();
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            final Attachment model = new Attachment();
            model.uris = new ArrayList<>();
            model.flag = false;
            model.title = in.readString();
            model.text = in.readString();
            model.url = in.readString();
            model.uri = in.readParcelable(Uri.class.getClassLoader());
            // Reads mirror writeToParcel one for one; any change to the write order must be
            // repeated here.
            model.kind = SharingType.values()[in.readInt()];
            final int size = in.readInt();
            if (model.uris == null) {
                model.uris = new ArrayList<>();
            }
            for (int i = 0; i < size; i++) {
                model.uris.add(Uri.parse(in.readString()));
            }
            final String caption = in.readString();
            // The marker string is "true" only when a caption follows, so a null caption stays
            // null instead of reading the next field.
            if (Boolean.valueOf(caption)) {
                model.caption = in.readString();
            }
            // flag travels as the text "true" or "false" and is parsed back here.
            model.flag = Boolean.valueOf(in.readString());
            model.extra = in.readString();
            return model;
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(text);
        parcel.writeString(url);
        parcel.writeParcelable(uri, 0);
        // kind.ordinal below would throw on null, so normalize fills kind first.
        if (kind == null) {
            normalize();
        }
        parcel.writeInt(kind.ordinal());
        parcel.writeInt(uris.size());
        for (int x = 0; x < uris.size(); x++) {
            parcel.writeString(uris.get(x).toString());
        }
        // Writes a "true"/"false" marker so the reader knows whether a caption string follows.
        if (caption != null) {
            parcel.writeString(String.valueOf(true));
            parcel.writeString(caption);
        } else {
            parcel.writeString(String.valueOf(false));
        }

        parcel.writeString(String.valueOf(flag));
        parcel.writeString(extra);
    }
}

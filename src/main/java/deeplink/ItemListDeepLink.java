/*
 * Holds a titled list of item strings together with a count, a source id and type, and a query,
 * all in public fields that callers set. writeToParcel and CREATOR move the eight fields in one
 * fixed order. That order must match on both sides, or later reads pick up the wrong values.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ItemListDeepLink extends DeepLink {
    public int count;
    public String title;
    public String subtitle;
    public String summary;
    public ArrayList<String> items;
    public String sourceId;
    public String sourceType;
    public String query;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.summary);
        dest.writeStringList(this.items);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceType);
        dest.writeString(this.query);
    }

    public static final Parcelable.Creator<ItemListDeepLink> CREATOR = new Parcelable.Creator<ItemListDeepLink>() {
        @Override
        public ItemListDeepLink createFromParcel(Parcel source) {
            ItemListDeepLink deepLink = new ItemListDeepLink();
            deepLink.count = source.readInt();
            deepLink.title = source.readString();
            deepLink.subtitle = source.readString();
            deepLink.summary = source.readString();
            deepLink.items = new ArrayList<>();
            // readStringList fills the list it is given, so a new ArrayList is created first, and
            // a restored link always has a non-null items list.
            source.readStringList(deepLink.items);
            deepLink.sourceId = source.readString();
            deepLink.sourceType = source.readString();
            deepLink.query = source.readString();
            return deepLink;
        }

        @Override
        public ItemListDeepLink[] newArray(int size) {
            return new ItemListDeepLink[size];
        }
    };
}

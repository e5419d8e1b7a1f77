/*
 * Describes a request to save a suggested item, with snapshot, source and feedback fields and a
 * JSON extras object. The parser fills it from a URL fragment and sets action to "save". A Parcel
 * carries the five strings in order, followed by extras as JSON text.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveSuggestionDeepLink extends DeepLink {
    /**
     * When filled by the parser, an empty string means the key was absent from the fragment.
     */
    public String snapshotId;
    public String sourceId;
    public String sourceType;
    public String feedbackType;
    public String action;
    public JSONObject extras;

    public SaveSuggestionDeepLink() {}

    public SaveSuggestionDeepLink(int ignored) {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.snapshotId);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceType);
        dest.writeString(this.feedbackType);
        dest.writeString(this.action);
        dest.writeString(this.extras.toString());
    }

    public static final Parcelable.Creator<SaveSuggestionDeepLink> CREATOR = new Parcelable.Creator<SaveSuggestionDeepLink>() {
        @Override
        public SaveSuggestionDeepLink createFromParcel(Parcel source) {
            SaveSuggestionDeepLink link = new SaveSuggestionDeepLink();
            link.snapshotId = source.readString();
            link.sourceId = source.readString();
            link.sourceType = source.readString();
            link.feedbackType = source.readString();
            link.action = source.readString();
            // Extras are restored by re-parsing the JSON text. On a JSONException the stack trace
            // is printed, extras stays null and the string fields are kept.
            String extrasString = source.readString();
            try {
                link.extras = new JSONObject(extrasString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return link;
        }

        @Override
        public SaveSuggestionDeepLink[] newArray(int size) {
            return new SaveSuggestionDeepLink[size];
        }
    };
}

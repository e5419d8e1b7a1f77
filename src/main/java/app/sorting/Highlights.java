/*
 * Holds per-field lists of search snippets that Gson fills from keys such as "title" and
 * "matches", and carries them between Android components as a Parcelable. The parcel constructor
 * reads the eight lists in the order writeToParcel writes them, and equals, hashCode and toString
 * cover the same eight fields. A key missing from the JSON leaves its field null, and the accessor
 * returns that null.
 */
package app.sorting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Search highlights of an item, folder or comment: per field, the matched snippets with the
 * matched words marked by braces ({{word}}).
 */
public final class Highlights implements Parcelable {

    @SerializedName("title")
    private List<String> title;

    @SerializedName("html")
    private List<String> html;

    @SerializedName("text")
    private List<String> text;

    @SerializedName("tags")
    private List<String> tags;

    @SerializedName("other")
    private List<String> other;

    @SerializedName("collections")
    private List<String> collections;

    @SerializedName("mentions")
    private List<String> mentions;

    @SerializedName("matches")
    private List<String> matches;

    public Highlights() {
    }

    /**
     * Reads must match writeToParcel's order field for field, or each list lands in the wrong
     * field. A list written as null comes back as null, so absent fields survive the round trip.
     */
    protected Highlights(Parcel in) {
        title = in.createStringArrayList();
        html = in.createStringArrayList();
        text = in.createStringArrayList();
        tags = in.createStringArrayList();
        other = in.createStringArrayList();
        collections = in.createStringArrayList();
        mentions = in.createStringArrayList();
        matches = in.createStringArrayList();
    }

    /**
     * Accessors return the stored list instance itself, so a change made through it shows in this
     * object.
     */
    public final List<String> titleMatches() {
        return title;
    }

    public final List<String> htmlMatches() {
        return html;
    }

    public final List<String> textMatches() {
        return text;
    }

    /**
     * tagMatches and getTags both return the tags field, so either name reads the same list.
     */
    public final List<String> tagMatches() {
        return tags;
    }

    public final List<String> otherMatches() {
        return other;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final List<String> getCollections() {
        return collections;
    }

    public final List<String> getMentions() {
        return mentions;
    }

    public final List<String> getMatches() {
        return matches;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(title);
        dest.writeStringList(html);
        dest.writeStringList(text);
        dest.writeStringList(tags);
        dest.writeStringList(other);
        dest.writeStringList(collections);
        dest.writeStringList(mentions);
        dest.writeStringList(matches);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a Highlights from a parcel; it hands
     * off to the protected parcel constructor.
     */
    public static final Creator<Highlights> CREATOR = new Creator<Highlights>() {
        @Override
        public Highlights createFromParcel(Parcel in) {
            return new Highlights(in);
        }

        @Override
        public Highlights[] newArray(int size) {
            return new Highlights[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Highlights)) return false;
        Highlights h = (Highlights) o;
        // Objects.equals treats two null fields as equal, and non-null lists compare element by
        // element in order, so ["a","b"] and ["b","a"] are not equal.
        return Objects.equals(title, h.title) && Objects.equals(html, h.html)
                && Objects.equals(text, h.text) && Objects.equals(tags, h.tags)
                && Objects.equals(other, h.other) && Objects.equals(collections, h.collections)
                && Objects.equals(mentions, h.mentions) && Objects.equals(matches, h.matches);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields equals compares, so equal objects get equal hashes.
        return Objects.hash(title, html, text, tags, other, collections, mentions, matches);
    }

    @Override
    public String toString() {
        return "Highlights{title=" + title + ", html=" + html + ", text=" + text + ", tags=" + tags
                + ", other=" + other + ", collections=" + collections + ", mentions=" + mentions
                + ", matches=" + matches + "}";
    }
}

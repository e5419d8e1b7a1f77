/*
 * Holds the metadata of one media entry being drafted (name, type, path, size, descriptive text,
 * flags, owner folder, tags and uris) so it can be passed as a Parcelable. writeToParcel and
 * CREATOR handle the fields in one fixed order. Booleans travel as strings, and the uris travel as
 * a count followed by one string per Uri.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.tallatia.tallatia.mystuff.data.Folder2;

import java.util.ArrayList;

public final class MediaDraft implements Parcelable {

    public int width;

    public Folder2 owner;

    public int height;

    public String name;

    public String mimeType;

    public String path;

    public String thumbnail;

    public String description;

    public String author;

    public String source;

    public String category;

    public String subtitle;

    public String artist;

    /**
     * Starts as an empty list so createFromParcel's readStringList has a list to fill.
     */
    public ArrayList<String> tags = new ArrayList<>();

    public String album;

    public String genre;

    public String year;

    public boolean locked;

    public String label;

    public boolean pinned;

    public boolean starred;

    public boolean hidden;

    public String url;

    /**
     * Only the default; createFromParcel overwrites it with whatever string was written, which may
     * be null.
     */
    public String favorite = "no";

    public boolean archived = false;

    /**
     * Starts empty and is appended to by createFromParcel, so a freshly read draft holds exactly
     * the parcelled uris.
     */
    public ArrayList<Uri> uris = new ArrayList<>();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeString(path);
        dest.writeString(thumbnail);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(description);
        dest.writeString(author);
        dest.writeString(source);
        dest.writeString(category);
        dest.writeString(subtitle);
        dest.writeString(artist);
        dest.writeStringList(tags);
        dest.writeString(album);
        dest.writeString(genre);
        dest.writeString(year);
        // Written as "true" or "false" and read back with Boolean.parseBoolean; pinned, starred,
        // hidden and archived travel the same way.
        dest.writeString(locked + "");
        dest.writeString(label);
        dest.writeString(pinned + "");
        dest.writeString(starred + "");
        // owner sits between the flags, so the reader must take it at this same point; a null
        // owner round-trips as null.
        dest.writeParcelable(owner, 0);
        dest.writeString(hidden + "");
        dest.writeString(url);
        dest.writeString(favorite);
        dest.writeString(archived + "");
        // The count comes first so the reader knows how many strings follow. Each entry must be
        // non-null, since toString() is called on it.
        dest.writeInt(uris.size());
        for (int i = 0; i < uris.size(); i++) {
            // Only the string form is kept; the reader rebuilds each entry with Uri.parse, e.g. 2
            // uris write 2, then two strings.
            dest.writeString(uris.get(i).toString());
        }
    }

    public static final Parcelable.Creator<MediaDraft> CREATOR
            = new Parcelable.Creator<MediaDraft>() {

        @Override
        public MediaDraft createFromParcel(Parcel source) {
            MediaDraft cmd = new MediaDraft();
            cmd.name = source.readString();
            cmd.mimeType = source.readString();
            cmd.path = source.readString();
            cmd.thumbnail = source.readString();
            cmd.width = source.readInt();
            cmd.height = source.readInt();
            cmd.description = source.readString();
            cmd.author = source.readString();
            cmd.source = source.readString();
            cmd.category = source.readString();
            cmd.subtitle = source.readString();
            cmd.artist = source.readString();
            source.readStringList(cmd.tags);
            cmd.album = source.readString();
            cmd.genre = source.readString();
            cmd.year = source.readString();
            cmd.locked = Boolean.parseBoolean(source.readString());
            cmd.label = source.readString();
            cmd.pinned = Boolean.parseBoolean(source.readString());
            cmd.starred = Boolean.parseBoolean(source.readString());
            cmd.owner = source.readParcelable(Folder2.class.getClassLoader());
            cmd.hidden =  Boolean.parseBoolean(source.readString());
            cmd.url = source.readString();
            cmd.favorite = source.readString();
            cmd.archived = Boolean.parseBoolean(source.readString());
            // Reads the count written by writeToParcel, then that many strings. A count of 0
            // leaves uris empty.
            int size = source.readInt();
            for (int i = 0; i < size; i++) {
                String next = source.readString();
                cmd.uris.add(Uri.parse(next));
            }

            return cmd;
        }

        @Override
        public MediaDraft[] newArray(int size) {
            return new MediaDraft[size];
        }
    };
}

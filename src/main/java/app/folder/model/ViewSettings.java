/*
 * Parcelable set of a folder view's display options: selection, lock, column count, sort mode,
 * expansion, filter text, pin, view mode and folder. writeToParcel and CREATOR move the fields in
 * one fixed order, and equals compares only five of them.
 */
package app.folder.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;

import slideshow.SlideAnimationTypes;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewSettings implements Parcelable {

    public boolean selectable = true;
    public boolean locked = false;
    public int columnCount = 3;
    public String sortMode = "none";
    public boolean expanded = true;
    public String filterText = "";
    public boolean pinned = false;
    public ViewMode mode = ViewMode.REGULAR;
    public Folder2 folder;

    @NonNull
    public String getSortKey() {
        // Matches sortMode against the values of SlideAnimationTypes.animationLabels, ignoring
        // case, and returns that key. With no match the first key is returned, and with two
        // matches the later key wins because the loop never stops early. An empty map makes next()
        // throw NoSuchElementException.
        LinkedHashMap<String, String> hashMap = SlideAnimationTypes.animationLabels;
        String defaultKey = hashMap.keySet().iterator().next();
        for (Map.Entry<String, String> item : hashMap.entrySet()) {
            if (item.getValue().equalsIgnoreCase(sortMode)) {
                defaultKey = item.getKey();
            }
        }
        return defaultKey;
    }

    public boolean isMultiSelect() {
        // Comparing ordinals gives the same answer as comparing the constants.
        return mode.ordinal() == ViewMode.MULTI_SELECT.ordinal();
    }

    public static final Creator<ViewSettings> CREATOR = new Creator<ViewSettings>() {
        @Override
        public ViewSettings createFromParcel(Parcel in) {
            ViewSettings viewSettings = new ViewSettings();
            // Reads must follow writeToParcel's order exactly. Booleans travel as strings, and
            // parseBoolean turns anything but "true" (any case), including null, into false.
            viewSettings.selectable = Boolean.parseBoolean(in.readString());
            viewSettings.locked = Boolean.parseBoolean(in.readString());
            viewSettings.columnCount = in.readInt();
            viewSettings.sortMode = in.readString();
            viewSettings.folder = in.readParcelable(Folder2.class.getClassLoader());
            // The mode travels as its ordinal, so both ends need the same constant order; an
            // out-of-range value throws ArrayIndexOutOfBoundsException.
            viewSettings.mode = ViewMode.values()[in.readInt()];
            viewSettings.expanded = Boolean.parseBoolean(in.readString());
            viewSettings.filterText = in.readString();
            viewSettings.pinned = Boolean.parseBoolean(in.readString());
            return viewSettings;
        }

        @Override
        public ViewSettings[] newArray(int size) {
            return new ViewSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ViewSettings)) return false;

        ViewSettings otherObj = (ViewSettings) o;
        if (this.selectable != otherObj.selectable) return false;
        if (this.locked != otherObj.locked) return false;
        if (this.columnCount != otherObj.columnCount) return false;
        // filterText and sortMode must be non-null here; folder, mode, expanded and pinned do not
        // affect equality.
        if (!this.filterText.equals(otherObj.filterText)) return false;
        return this.sortMode.equals(otherObj.sortMode);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(String.valueOf(selectable));
        parcel.writeString(String.valueOf(locked));
        parcel.writeInt(columnCount);
        parcel.writeString(sortMode);
        parcel.writeParcelable(folder, i);
        parcel.writeInt(mode.ordinal());
        parcel.writeString(String.valueOf(expanded));
        parcel.writeString(filterText);
        parcel.writeString(String.valueOf(pinned));
    }

    public enum ViewMode {
        MULTI_SELECT,
        REGULAR,
        PHOTO_VIEWER
    }

}

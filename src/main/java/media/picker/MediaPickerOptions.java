/*
 * Parcelable list of the media sources a picker offers, each named by one of the string constants.
 * A new instance starts with library, take-picture and paste. addOption accepts only a defined
 * constant, drops duplicates and re-sorts the list by plain string order, which the number
 * prefixes of the constants mostly drive. The list crosses a parcel as a plain string list, and
 * CREATOR rebuilds it through the int constructor so the defaults are not added on top.
 */
package media.picker;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class MediaPickerOptions implements Parcelable {

    /**
     * Order is lexicographic, not numeric: "10_use_current_image" and "11_image_search" sort
     * before "1_select_from_library" because '0' and '1' come before '_'. TAKE_VIDEO and
     * PASTE_IMAGE share the "7_" prefix, so "7_paste_image" sorts before "7_take_a_video".
     */
    public static final String SELECT_FROM_LIBRARY = "1_select_from_library";
    public static final String TAKE_PICTURE = "2_take_a_picture";
    public static final String TAKE_VIDEO = "7_take_a_video";
    public static final String TAKE_SCREEN_SHOT = "3_take_a_screenshot";
    public static final String FROM_CONTENT_CURRENT_FOLDER = "5_from_folder_content";
    public static final String FROM_CONTENT_ALL_FOLDERS = "6_no_image";
    public static final String GOOGLE_IMAGES_SEARCH = "11_image_search";
    public static final String FROM_WEBSITE = "4_from_this_website";
    public static final String PASTE_IMAGE = "7_paste_image";
    public static final String CHOOSE_COLOR = "8_choose_color";
    public static final String COVER_CHOOSE = "9_choose_cover_image";
    public static final String USE_CURRENT_IMAGE = "10_use_current_image";

    public static final Parcelable.Creator<MediaPickerOptions> CREATOR = new Parcelable.Creator<MediaPickerOptions>() {
        @Override
        public MediaPickerOptions createFromParcel(Parcel in) {
            // The int constructor leaves options null, so the list is created here before
            // readStringList fills it from the parcel.
            MediaPickerOptions mediaPickerOptions = new MediaPickerOptions(0);
            mediaPickerOptions.options = new ArrayList<>();
            in.readStringList(mediaPickerOptions.options);
            return mediaPickerOptions;
        }

        @Override
        public MediaPickerOptions[] newArray(int size) {
            return new MediaPickerOptions[size];
        }
    };

    /**
     * Sorted and duplicate-free after any addOption call. It stays null on an instance made with
     * the int constructor until something assigns it.
     */
    public ArrayList<String> options;

    public MediaPickerOptions() {
        options = new ArrayList<>();
        // clear() adds the three defaults already in sorted order (1_, 2_, 7_paste), so no sort is
        // needed here.
        clear();
    }

    // Leaves the option list unset so it can be filled from a parcel.
    public MediaPickerOptions(int ignored) {
    }

    /**
     * A string that is none of the constants is logged and then rejected with
     * IllegalArgumentException. A null option throws NullPointerException from the string switch
     * before either happens.
     */
    public void addOption(String option) {
        boolean isValid = false;
        switch (option) {
            case SELECT_FROM_LIBRARY:
                isValid = true;
                break;
            case TAKE_PICTURE:
                isValid = true;
                break;
            case TAKE_VIDEO:
                isValid = true;
                break;
            case TAKE_SCREEN_SHOT:
                isValid = true;
                break;
            case FROM_CONTENT_CURRENT_FOLDER:
                isValid = true;
                break;
            case FROM_CONTENT_ALL_FOLDERS:
                isValid = true;
                break;
            case GOOGLE_IMAGES_SEARCH:
                isValid = true;
                break;
            case FROM_WEBSITE:
                isValid = true;
                break;
            case PASTE_IMAGE:
                isValid = true;
                break;
            case CHOOSE_COLOR:
                isValid = true;
                break;
            case COVER_CHOOSE:
                isValid = true;
                break;
            case USE_CURRENT_IMAGE:
                isValid = true;
                break;
        }

        if (!isValid) Log.e("", "MediaPickerOptions is trying to add an invalid option");

        if (isValid) {
            options.add(option);
            // Copying through a HashSet removes a duplicate but loses order, so the list is sorted
            // again afterwards. Example: adding TAKE_PICTURE to the defaults still leaves three
            // entries; adding TAKE_VIDEO gives 1_, 2_, 7_paste, 7_take.
            Set<String> items = new HashSet<>();
            items.addAll(options);
            options.clear();
            options.addAll(items);
            Collections.sort(options);
        } else {
            throw new IllegalArgumentException("trying to add an invalid option");
        }
    }

    /**
     * Resets to the three default options. It is private, so only the no-argument constructor
     * calls it.
     */
    private void clear() {
        options.clear();
        options.add(SELECT_FROM_LIBRARY);
        options.add(TAKE_PICTURE);
        options.add(PASTE_IMAGE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes only the option list, in the form createFromParcel reads back with
        // readStringList.
        parcel.writeStringList(this.options);
    }
}

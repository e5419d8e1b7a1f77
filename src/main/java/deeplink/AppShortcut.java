/*
 * Holds one app shortcut: its type, destination folder token and name, rank and an invalid flag.
 * It converts to and from JSON and a Parcel. Both formats store the type as its ShortcutType
 * ordinal, so decoding indexes values() and relies on the enum keeping its order.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import logging.ErrorLogger;
import app.shortcuts.ShortcutType;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppShortcut extends DeepLink {
    public ShortcutType type;

    /** The shortcut's action, as the deep-link handlers call it: the same as type. */
    public ShortcutType getAction() {
        return type;
    }
    public String folderToken = "";
    public String folderName = "";
    public int rank = 0;
    public boolean invalid;

    public AppShortcut() {
        // intentionally blank
    }

    /**
     * Fields are set in key order, so a missing key stops at the first JSONException and returns a
     * partial object. For example, if only the folder name is missing, type and token are set
     * while name stays "", rank 0 and invalid false.
     */
    public static AppShortcut fromJson(final JSONObject json) {
        final AppShortcut fromJson = new AppShortcut();
        try {
            // An ordinal outside values() throws ArrayIndexOutOfBoundsException, which the
            // JSONException catch does not take.
            fromJson.type = ShortcutType.values()[json.getInt("parcel_tallatia_app_shortcuts")];
            fromJson.folderToken = json.getString("parcel_shortcut_destination_folder_token");
            fromJson.folderName = json.getString("parcel_shortcut_destination_folder_name");
            fromJson.rank = json.getInt("parcel_shortcut_destination_rank");
            fromJson.invalid = json.getBoolean("parcel_shortcut_destination_invalid");
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return fromJson;
    }

    public final boolean isTypeMissing() { return type == null; }

    public final JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            // type must be set first; ordinal() on a null type throws NullPointerException before
            // any key is written.
            json.put("parcel_tallatia_app_shortcuts", type.ordinal());
            json.put("parcel_shortcut_destination_folder_token", folderToken);
            json.put("parcel_shortcut_destination_folder_name", folderName);
            json.put("parcel_shortcut_destination_rank", rank);
            json.put("parcel_shortcut_destination_invalid", invalid);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return json;
    }

    public static final Parcelable.Creator<AppShortcut> CREATOR = new Parcelable.Creator<>() {
        public AppShortcut createFromParcel(final Parcel in) {
            final AppShortcut shortcut = new AppShortcut();
            shortcut.folderToken = "";
            shortcut.folderName = "";
            shortcut.rank = 0;
            shortcut.type = ShortcutType.values()[in.readInt()];
            shortcut.folderToken = in.readString();
            shortcut.folderName = in.readString();
            shortcut.rank = in.readInt();
            // invalid travels as the string "true" or "false" and is parsed back; the read order
            // must mirror writeToParcel.
            shortcut.invalid = Boolean.parseBoolean(in.readString());
            return shortcut;
        }

        public AppShortcut[] newArray(final int size) {
            return new AppShortcut[size];
        }
    };

    /**
     * Leaves folder token and name as "" and invalid as false.
     */
    public AppShortcut(final ShortcutType androidShortcut, final int deviceRank) {
        type = androidShortcut;
        rank = deviceRank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(type.ordinal());
        out.writeString(folderToken);
        out.writeString(folderName);
        out.writeInt(rank);
        out.writeString(String.valueOf(invalid));
    }
}

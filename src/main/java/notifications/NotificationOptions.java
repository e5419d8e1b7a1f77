/*
 * Holds the tokens a notification points at: a folder, one item, one roll, lists of items and
 * rolls, and a task. Gson fills it from JSON, and it travels nested inside Notification2's Parcel.
 * writeToParcel and the Parcel constructor handle the six fields in the same order, three strings,
 * two lists, then one string, and must stay in step.
 */
package notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class NotificationOptions implements Parcelable {

    public static final Creator<NotificationOptions> CREATOR = new Creator<NotificationOptions>() {
        @Override
        public NotificationOptions createFromParcel(Parcel in) {
            return new NotificationOptions(in);
        }

        @Override
        public NotificationOptions[] newArray(int size) {
            return new NotificationOptions[size];
        }
    };
    @SerializedName("folder_token")
    private String folderToken;
    @SerializedName("item_token")
    private String itemToken;
    @SerializedName("roll_token")
    private String rollToken;
    @SerializedName("item_tokens")
    private List<String> itemTokens;
    @SerializedName("roll_tokens")
    private List<String> rollTokens;
    @SerializedName("task_token")
    private String taskToken;

    /**
     * Starts both lists empty, so Gson-built objects without item_tokens or roll_tokens still
     * return lists from the getters.
     */
    public NotificationOptions() {
        this.itemTokens = new ArrayList();
        this.rollTokens = new ArrayList();
    }

    public final String getFolderToken() {
        return this.folderToken;
    }

    public final String getItemToken() {
        return this.itemToken;
    }

    public final List<String> getItemTokens() {
        return this.itemTokens;
    }

    public final String getRollToken() {
        return this.rollToken;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final List<String> getRollTokens() {
        return this.rollTokens;
    }

    public final String getTaskToken() {
        return this.taskToken;
    }

    /**
     * Lists go through writeList, which tags each element with its type. readList is given
     * String's class loader because every element is a String.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderToken);
        dest.writeString(itemToken);
        dest.writeString(rollToken);
        dest.writeList(itemTokens);
        dest.writeList(rollTokens);
        dest.writeString(taskToken);
    }

    /**
     * Each list is created empty before readList fills it, because readList appends into an
     * existing list.
     */
    public NotificationOptions(Parcel in) {
        folderToken = in.readString();
        itemToken = in.readString();
        rollToken = in.readString();
        itemTokens = new ArrayList();
        in.readList(itemTokens, String.class.getClassLoader());
        rollTokens = new ArrayList();
        in.readList(rollTokens, String.class.getClassLoader());
        taskToken = in.readString();
    }
}

/*
 * Models one notification as Gson fills it from JSON, including avatar data, destination fields,
 * nested options, actors and invitation data, and moves it between components as a Parcel. Its
 * identity is its token, or its token list when the token is blank; equals and getAllTokens both
 * follow that rule. The read flag and the destination token are the only fields set after
 * construction. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import util.AppUtils;

public final class Notification2 implements Parcelable {

    public static final Creator<Notification2> CREATOR = new Creator<Notification2>() {
        @Override
        public Notification2 createFromParcel(Parcel in) {
            return new Notification2(in);
        }

        @Override
        public Notification2[] newArray(int size) {
            return new Notification2[size];
        }
    };
    @SerializedName("badge_count")
    private int badgeCount;
    /**
     * Single identifier. When it is blank, the tokens list below stands in for it in getAllTokens
     * and equals.
     */
    @SerializedName("token")
    private String token;
    /**
     * Starts as an empty list in both constructors.
     */
    @SerializedName("tokens")
    private List<String> tokens;
    @SerializedName("event")
    private String event;
    @SerializedName("avatar_token")
    private String avatarToken;
    @SerializedName("avatar_thumb_url")
    private String avatarThumbUrl;
    @SerializedName("avatar_thumb_width")
    private int avatarThumbWidth;
    @SerializedName("avatar_thumb_height")
    private int avatarThumbHeight;
    @SerializedName("avatar_full_url")
    private String avatarFullUrl;
    @SerializedName("avatar_full_width")
    private int avatarFullWidth;
    @SerializedName("avatar_full_height")
    private int avatarFullHeight;
    @SerializedName("user_avatar_url")
    private String userAvatarUrl;
    @SerializedName("actor")
    private String actor;
    @SerializedName("title")
    private String title;
    @SerializedName("details")
    private String details;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Changed locally by markAsRead. NotificationDiffCallback compares only this field when it
     * checks contents.
     */
    @SerializedName("read")
    private boolean read;
    @SerializedName("icon")
    private String icon;
    @SerializedName("destination_type")
    private String destinationType;
    @SerializedName("destination_token")
    private String destinationToken;
    @SerializedName("destination_url")
    private String destinationUrl;
    @SerializedName("options")
    private NotificationOptions options;
    @SerializedName("aggregated")
    private boolean aggregated;
    @SerializedName("actors")
    private List<Actor> actors;
    @SerializedName("event_data")
    private Invitation eventData;
    @SerializedName("oldest_created_at")
    private String oldestCreatedAt;
    @SerializedName("newest_created_at")
    private String newestCreatedAt;

    /**
     * Starts both lists empty, so an object built by Gson without those keys still has lists to
     * read.
     */
    public Notification2() {
        this.tokens = new ArrayList();
        this.actors = new ArrayList();
    }

    public final boolean isRead() {
        return this.read;
    }

    public final void setDestinationToken(String destinationToken) {
        this.destinationToken = destinationToken;
    }

    public final void markAsRead() {
        this.read = true;
    }

    public final List<Actor> getActors() {
        return this.actors;
    }

    /**
     * Returns a new list holding just the token when it is non-blank, and otherwise a copy of all
     * tokens. For example, token "" with tokens [a, b] gives [a, b]. Callers may change the result
     * without touching this object; the raw ArrayList holds strings only.
     */
    public final ArrayList getAllTokens() {
        ArrayList<String> allTokens = new ArrayList<>();
        if (AppUtils.isNotBlank(getToken())) {
            allTokens.add(getToken());
        } else {
            allTokens.addAll(this.tokens);
        }
        return allTokens;
    }

    public final String getAvatarThumbUrl() {
        return this.avatarThumbUrl;
    }

    public final int getBadgeCount() {
        return this.badgeCount;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Two notifications match by token when both tokens are non-blank; otherwise their token lists
     * are compared element by element in order. For example, A with token "x" and B with token ""
     * fall through to the list check, so empty lists on both sides make them equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (Notification2.class == obj.getClass()) {
            Notification2 notification = (Notification2) obj;
            if (AppUtils.isNotBlank(getToken()) && AppUtils.isNotBlank(notification.getToken())) {
                return getToken().equals(notification.getToken());
            }
            if (this.tokens.equals(notification.tokens)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final String getDestinationToken() {
        return this.destinationToken;
    }

    public final String getDestinationType() {
        return this.destinationType;
    }

    public final String getDestinationUrl() {
        return this.destinationUrl;
    }

    public final String getEvent() {
        return this.event;
    }

    public final Invitation getEventData() {
        return this.eventData;
    }

    public final String getNewestCreatedAt() {
        return this.newestCreatedAt;
    }

    public final NotificationOptions getOptions() {
        return this.options;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Turns a null or blank token into "", so callers can call equals on the result without a null
     * check.
     */
    public final String getToken() {
        return AppUtils.isNotBlank(this.token) ? this.token : "";
    }

    public final boolean isAggregated() {
        return this.aggregated;
    }

    /**
     * True only for two fixed event codes. A null or blank event returns false without any
     * comparison.
     */
    public final boolean isCommentEvent() {
        if (AppUtils.isNotBlank(this.event) && (this.event.equals("gfcommy") || this.event.equals("gfcommrplymy"))) {
            return true;
        }
        return false;
    }

    /**
     * Booleans are written as the strings "true" or "false" and parsed back with
     * Boolean.parseBoolean. The nested options and eventData may be null, which writeParcelable
     * accepts.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(event);
        dest.writeString(avatarToken);
        dest.writeString(avatarThumbUrl);
        dest.writeInt(avatarThumbWidth);
        dest.writeInt(avatarThumbHeight);
        dest.writeString(avatarFullUrl);
        dest.writeInt(avatarFullWidth);
        dest.writeInt(avatarFullHeight);
        dest.writeString(userAvatarUrl);
        dest.writeString(actor);
        dest.writeString(title);
        dest.writeString(details);
        dest.writeString(createdAt);
        dest.writeString(String.valueOf(read));
        dest.writeString(icon);
        dest.writeString(destinationType);
        dest.writeString(destinationToken);
        dest.writeString(destinationUrl);
        dest.writeParcelable(options, flags);
        dest.writeString(String.valueOf(aggregated));
        // writeList stores each string with a type tag, matching the readList call in the Parcel
        // constructor.
        dest.writeList(tokens);
        dest.writeTypedList(actors);
        dest.writeString(oldestCreatedAt);
        dest.writeString(newestCreatedAt);
        dest.writeInt(badgeCount);
        dest.writeParcelable(eventData, flags);
    }

    /**
     * Reads every field in the write order above. A new field must go at the same position in both
     * methods, or every later field shifts. Lists are created fresh before they are filled.
     */
    public Notification2(Parcel in) {
        token = in.readString();
        event = in.readString();
        avatarToken = in.readString();
        avatarThumbUrl = in.readString();
        avatarThumbWidth = in.readInt();
        avatarThumbHeight = in.readInt();
        avatarFullUrl = in.readString();
        avatarFullWidth = in.readInt();
        avatarFullHeight = in.readInt();
        userAvatarUrl = in.readString();
        actor = in.readString();
        title = in.readString();
        details = in.readString();
        createdAt = in.readString();
        // Any string other than "true", ignoring case, yields false.
        read = Boolean.parseBoolean(in.readString());
        icon = in.readString();
        destinationType = in.readString();
        destinationToken = in.readString();
        destinationUrl = in.readString();
        // The nested type's class loader is needed to recreate it; a null that was written comes
        // back as null.
        options = in.readParcelable(NotificationOptions.class.getClassLoader());
        aggregated = Boolean.parseBoolean(in.readString());
        tokens = new ArrayList();
        in.readList(tokens, String.class.getClassLoader());
        actors = new ArrayList();
        in.readTypedList(actors, Actor.CREATOR);
        oldestCreatedAt = in.readString();
        newestCreatedAt = in.readString();
        badgeCount = in.readInt();
        eventData = in.readParcelable(Invitation.class.getClassLoader());
    }
}

/*
 * Holds the server's reaction summary for one reactable item and derives per-type counts, a total
 * and a reactor-to-type map from the raw reaction_types map. normalizeTypes feeds that map through
 * parseReaction once: a fixed list of known types first, then whatever keys remain. Later calls
 * return early because the derived maps are already filled. sortIndex ranks the user's own
 * reaction from a cached settings order or from built-in ranks. Parceling writes the raw map and
 * both derived maps as JSON strings in the order the Parcel constructor reads them back.
 */
package com.tallatia.tallatia.app.data.models;

import static util.AppUtils.isBlank;
import static util.AppUtils.isNotBlank;
import static util.AppUtils.isNotEmpty;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Member;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import app.data.convert.JsonUtils;
import app.callbacks3.SettingsCache;

final public class ReactionSummary implements Parcelable {
    @SerializedName("reactable_type") private String reactableType;
    @SerializedName("reactable_id") private String reactableId;
    @SerializedName("own_reaction") private String ownReaction;
    /**
     * Raw per-type data keyed by reaction type. parseReaction expects each value to be a map with
     * a numeric "count" and a "reactor_ids" list.
     */
    @SerializedName("reaction_types") private Map<String, Object> reactionTypes = new LinkedTreeMap<>();
    @SerializedName("updated_at") private String updatedAt;
    @SerializedName("user_data") private Map<String, Object> userData = new LinkedHashMap<>();
    /**
     * Reactor id to the type that reactor used, filled by parseReaction. If an id is listed under
     * two types, the type parsed later wins.
     */
    public Map<String, String> reactorReactions = new LinkedHashMap<>();
    /**
     * Type to count, in parse order. totalCount is the running sum of these counts.
     */
    public Map<String, Integer> reactionCounts = new LinkedHashMap<>();
    public int totalCount = 0;
    public List<Member> reactors = new ArrayList<>();
    public Map<String, Integer> reactionRanks = new HashMap<>();

    public ReactionSummary() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. A blank string leaves the
     * field's default in place, so an absent map stays empty rather than null.
     */
    public ReactionSummary(Parcel parcel) {
        this.reactableType = parcel.readString();
        this.reactableId = parcel.readString();
        this.ownReaction = parcel.readString();
        String reactionStr = parcel.readString();
        if(isNotBlank(reactionStr)) {
            this.reactionTypes = JsonUtils.parseMap(reactionStr);
        }
        this.updatedAt = parcel.readString();
        this.totalCount = parcel.readInt();

        // These maps come back as HashMaps because of the type tokens, so their iteration order no
        // longer follows the parse order.
        String reactionMapStr = parcel.readString();
        if(isNotBlank(reactionMapStr)) {
            reactorReactions = reactionMapStr != null
                    ? new Gson().fromJson(reactionMapStr, new StringMapTypeToken().getType())
                    : new HashMap<>();
        }

        reactionMapStr = parcel.readString();
        if(isNotBlank(reactionMapStr)) {
            reactionCounts = reactionMapStr != null
                    ? new Gson().fromJson(reactionMapStr, new IntegerMapTypeToken().getType())
                    : new HashMap<>();
        }
    }

    /**
     * Returns 0 for a null summary or no own reaction, otherwise a rank of at least 1. With a
     * configured "reaction_sort_order" list, the rank is the matching item's position plus 2: own
     * "lol" at position 1 of [heart, lol] gives 3, and an unlisted type gives 1. Without the list,
     * the built-in table gives 2 to 9, and any other type gets 1.
     */
    public static int sortIndex(ReactionSummary reaction) {
        if(reaction == null) return 0;

        String reactionType = reaction.ownReaction;
        if(isBlank(reactionType)) {
            return 0;
        }

        // A configured sort order takes precedence over the built-in ranks.
        HashMap<String, Object> settingsEntries = SettingsCache.entries;
        int index = 1;
        if(settingsEntries != null && settingsEntries.get("reaction_sort_order") != null) {
            // Unchecked cast, so the cache entry must hold EnumeratedValuesItem objects or reading
            // an item throws ClassCastException.
            List<EnumeratedValuesItem> reactionOrdering = (List<EnumeratedValuesItem>)
                    settingsEntries.get("reaction_sort_order");

            if(isNotEmpty(reactionOrdering)) {
                int size = reactionOrdering.size();
                for(int i = 0; i < size; i++) {
                    EnumeratedValuesItem item = reactionOrdering.get(i);
                    if(item.getKey() != null && item.getKey().equals(reactionType)) {
                        index = i + 2;
                        break;
                    }
                }
            }
        } else {
            switch(reactionType) {
                case "lol":
                    index = 6;
                    break;
                case "heart":
                    index = 9;
                    break;
                case "sad":
                    index = 4;
                    break;
                case "wow":
                    index = 5;
                    break;
                case "bubbles":
                    index = 2;
                    break;
                case "thumbs_down":
                    index = 7;
                    break;
                case "check":
                    index = 3;
                    break;
                case "thumbs_up":
                    index = 8;
                    break;
            }
        }

        return index;
    }

    public static final Creator<ReactionSummary> CREATOR = new Creator<ReactionSummary>() {
        @Override
        public ReactionSummary createFromParcel(Parcel in) {
            return new ReactionSummary(in);
        }

        @Override
        public ReactionSummary[] newArray(int size) {
            return new ReactionSummary[size];
        }
    };

    /**
     * Field-by-field comparison that treats two nulls as equal. It also compares the derived maps,
     * so a normalized summary differs from an otherwise identical one that has not been
     * normalized.
     */
    public boolean sameAs(ReactionSummary other) {
        if (other == null) {
            return false;
        }
        return this.totalCount == other.totalCount &&
                Intrinsics.areEqual(this.reactableType, other.reactableType) &&
                Intrinsics.areEqual(this.reactableId, other.reactableId) &&
                Intrinsics.areEqual(this.ownReaction, other.ownReaction) &&
                Intrinsics.areEqual(this.reactionTypes, other.reactionTypes) &&
                Intrinsics.areEqual(this.updatedAt, other.updatedAt) &&
                Intrinsics.areEqual(this.userData, other.userData) &&
                Intrinsics.areEqual(this.reactionCounts, other.reactionCounts) &&
                Intrinsics.areEqual(this.reactorReactions, other.reactorReactions) &&
                Intrinsics.areEqual(this.reactors, other.reactors) &&
                Intrinsics.areEqual(this.reactionRanks, other.reactionRanks);
    }

    public String getOwnReaction() {
        return ownReaction;
    }

    /** The callers' other names for the own reaction and the per-type counts (getReactionList derives them first, as getReactionCount does). */
    public String getUserEmoji() { return ownReaction; }
    public String getSelectedEmoji() { return ownReaction; }
    /**
     * Does not normalize, so this may be empty before normalizeTypes has run.
     */
    public Map<String, Integer> getEmojiCounts() { return reactionCounts; }
    public Map<String, Integer> getReactionList() { normalizeTypes(); return reactionCounts; }

    public Map<String, Object> getReactionTypes() {
        return reactionTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Map<String, Object> getUserData() {
        return userData;
    }

    /** Preview image url the server sends in user_data; "" when absent. */
    public String getPreviewUrl() {
        Object url = userData != null ? userData.get("preview_url") : null;
        return url instanceof String ? (String) url : "";
    }

    /** Images the members reacted with, from user_data; null when the server sent none. */
    public List<?> getImages() {
        Object images = userData != null ? userData.get("images") : null;
        return images instanceof List ? (List<?>) images : null;
    }

    /**
     * Consumes one type from the given map: it adds the count to totalCount and reactionCounts and
     * maps each String reactor id to the type. It then removes the key so the catch-all pass in
     * normalizeTypes does not read it again. An absent type is ignored, and a present key is
     * removed even when its value is null.
     */
    public void parseReaction(@NonNull String type, @NonNull LinkedTreeMap reactionTypes) {
        if (reactionTypes.containsKey(type)) {
            LinkedTreeMap<String, Object> reactionEntry = (LinkedTreeMap<String, Object>) reactionTypes.get(type);
            if (reactionEntry != null) {
                if (reactionEntry.containsKey("count")) {
                    // Gson reads untyped JSON numbers as Double, so the value is unboxed and then
                    // truncated: a count of 3.0 becomes 3.
                    int count = (int) (double) reactionEntry.get("count");
                    totalCount += count;
                    reactionCounts.put(type, count);
                }
                if (reactionEntry.containsKey("reactor_ids")) {
                    ArrayList<?> reactors = (ArrayList<?>) reactionEntry.get("reactor_ids");
                    if (reactors != null) {
                        for (int index = 0; index < reactors.size(); index++) {
                            Object memberCheckObject = reactors.get(index);
                            if (memberCheckObject instanceof String) {
                                this.reactorReactions.put((String) memberCheckObject, type);
                            }
                        }
                    }
                }
            }
            reactionTypes.remove(type);
        }
    }

    public void normalizeTypes() {
        // Makes the work run once. Running it again would add every count to totalCount a second
        // time.
        if(reactorReactions.size() > 0 || reactionCounts.size() > 0) {
            return;
        }

        // Works on a copy because parseReaction removes keys, which leaves reactionTypes itself
        // intact for parceling and sameAs.
        LinkedTreeMap<String, Object> allReactions = new LinkedTreeMap<>();
        for (String key : reactionTypes.keySet()) {
            allReactions.put(key, reactionTypes.get(key));
        }

        // Known reaction types are parsed first, then any remaining ones.
        parseReaction("bubbles", allReactions);
        // This call order sets the insertion order of reactionCounts, so these types iterate in
        // this order ahead of any others.
        parseReaction("check", allReactions);
        parseReaction("heart", allReactions);
        parseReaction("lol", allReactions);
        parseReaction("sad", allReactions);
        parseReaction("thumbs_down", allReactions);
        parseReaction("thumbs_up", allReactions);
        parseReaction("wow", allReactions);
        parseReaction("smile", allReactions);
        parseReaction("thanks", allReactions);
        parseReaction("question", allReactions);
        parseReaction("bullseye", allReactions);
        parseReaction("hot", allReactions);
        parseReaction("money", allReactions);
        parseReaction("meh", allReactions);
        parseReaction("yummy", allReactions);
        parseReaction("hearteyes", allReactions);
        parseReaction("dontknow", allReactions);
        parseReaction("sleeping", allReactions);
        parseReaction("yuck", allReactions);

        // Keys are copied to a list first because parseReaction removes entries from the map,
        // which would break iteration over its live key set.
        ArrayList<String> keys = new ArrayList<>(allReactions.keySet());
        for (String key : keys) {
            parseReaction(key, allReactions);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.reactableType);
        parcel.writeString(this.reactableId);
        parcel.writeString(this.ownReaction);
        // Both derived maps follow as JSON strings, in the order the Parcel constructor reads
        // them.
        parcel.writeString(JsonUtils.toJsonMap(this.reactionTypes));
        parcel.writeString(this.updatedAt);
        parcel.writeInt(this.totalCount);
        parcel.writeString(new Gson().toJson(this.reactorReactions));
        parcel.writeString(new Gson().toJson(reactionCounts));
    }

    /** The current user's reaction type on the comment or item; blank when none. */
    public String type() { return getOwnReaction(); }
}

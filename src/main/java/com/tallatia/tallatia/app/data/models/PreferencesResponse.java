/*
 * Holds the preference items and preference groups from a preferences response; either list is
 * null when the JSON leaves it out. toJson turns the object back into JSON using the
 * SerializedName keys, and toString gives a readable dump of both lists.
 */
package com.tallatia.tallatia.app.data.models;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PreferencesResponse {
    @SerializedName("preferences")
    private List<PreferenceItem> preferences;

    @SerializedName("groups")
    private List<PreferenceGroup> groups;

    public List<PreferenceGroup> getGroups() {
        return groups;
    }

    public List<PreferenceItem> getPreferences() {
        return preferences;
    }

    @NonNull
    public String toJson() {
        // Creates a new Gson on each call. Its default settings omit null fields, so a missing
        // list does not appear in the output.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return "Response{" +
                "preferences = '" + preferences + '\'' +
                ",groups = '" + groups + '\'' +
                "}";
    }
}

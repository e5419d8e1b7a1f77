package app.util;

import androidx.annotation.Nullable;

import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The preference screens' layout: the group tree of the user's stored preferences
 * (PreferencesResponse.groups). Groups are handed out as copies with their own lists, because the
 * preferences screen prunes hidden entries from the group it shows.
 */
public final class PreferencesLayout {
    @Nullable
    public final PreferencesResponse preferences;

    public PreferencesLayout(@Nullable PreferencesResponse preferences) {
        this.preferences = preferences;
    }

    /** The top-level groups, copied; empty when no preferences are stored. */
    public List<PreferenceGroup> getLayout() {
        ArrayList<PreferenceGroup> layout = new ArrayList<>();
        if (preferences != null && preferences.getGroups() != null) {
            for (PreferenceGroup group : preferences.getGroups()) {
                layout.add(copyOf(group));
            }
        }
        return layout;
    }

    /** A copy of the group with this key, searched depth first; null when there is none. */
    @Nullable
    public PreferenceGroup getGroup(String key) {
        if (preferences == null || preferences.getGroups() == null || key == null) {
            return null;
        }
        PreferenceGroup found = find(preferences.getGroups(), key);
        return found != null ? copyOf(found) : null;
    }

    @Nullable
    private static PreferenceGroup find(List<PreferenceGroup> groups, String key) {
        for (PreferenceGroup group : groups) {
            if (key.equals(group.getKey())) {
                return group;
            }
            if (group.getGroups() != null) {
                PreferenceGroup nested = find(group.getGroups(), key);
                if (nested != null) {
                    return nested;
                }
            }
        }
        return null;
    }

    /** Copies the group and, recursively, its lists, so pruning the copy leaves the source intact. */
    static PreferenceGroup copyOf(PreferenceGroup group) {
        PreferenceGroup copy = group.copy();
        ArrayList<PreferenceGroup> children = new ArrayList<>();
        if (group.getGroups() != null) {
            for (PreferenceGroup child : group.getGroups()) {
                children.add(copyOf(child));
            }
        }
        copy.setGroups(children);
        copy.setPreferences(group.getPreferences() != null ? new ArrayList<>(group.getPreferences()) : new ArrayList<>());
        return copy;
    }
}

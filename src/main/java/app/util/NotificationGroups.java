package app.util;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.PreferenceGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the root of the preferences screen: an unnamed group holding every top-level group of
 * the layout.
 */
public final class NotificationGroups {
    private NotificationGroups() {
    }

    /**
     * The key is left blank (the presenter rebuilds a blank-keyed group from the layout on each
     * load) and the name is empty rather than null, since the screen title reads it unchecked.
     */
    @NonNull
    public static PreferenceGroup buildNotificationGroup(@NonNull List<PreferenceGroup> layout) {
        PreferenceGroup root = new PreferenceGroup();
        root.setKey("");
        root.setPrettyName("");
        root.setGroups(new ArrayList<>(layout));
        root.setPreferences(new ArrayList<>());
        return root;
    }
}

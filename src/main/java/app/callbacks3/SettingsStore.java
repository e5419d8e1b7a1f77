package app.callbacks3;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.AllowedHosts;
import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import deeplink.AppShortcut;
import com.tallatia.tallatia.mystuff.data.ApiResponse;
import com.tallatia.tallatia.mystuff.data.NameAvailability;
import com.tallatia.tallatia.user.User;

import java.util.HashMap;
import java.util.List;

/**
 * Local and remote access to the user's preferences.
 */
public interface SettingsStore {

    k00.g_2 requestValue(@NonNull String key, @NonNull String value);

    AllowedHosts getAllowedHosts();

    k00.g_2 requestByKey(@NonNull String key);

    PreferenceItem findPreferenceInGroup(@NonNull PreferenceGroup group, @NonNull String key);

    k00.g_2 submitValue(@NonNull String key, @NonNull String value);

    boolean getBoolean(@NonNull String key);

    k00.g_2 sendValue(@NonNull String key, @NonNull String value);

    void updateValue(String value);

    PreferenceGroup findGroup(@NonNull String key);

    PreferenceItem findPreference(@NonNull String key);

    /**
     * Used together with putLong to keep timestamps in milliseconds.
     */
    long getStoredTime();

    void putString(@NonNull String key, @NonNull String value);

    @NonNull
    String getString(@NonNull String key);

    k00.g_2<NameAvailability> getCheckOp(@NonNull String opId, @NonNull String opName, @NonNull String key);

    void clear();

    /**
     * Applies several key/value pairs in one call, matching the map form used by PrefMapApplier.
     */
    x00.g_2 updatePreferences(@NonNull String key, @NonNull HashMap values);

    Long getLong(@NonNull String key);

    x00.g_2 updatePreference(@NonNull String key, @NonNull String value);

    k00.g_2 requestWithParams(String first, String second, String third);

    String getValue();

    k00.g_2<User> fetchUser();

    k00.g_2<ApiResponse> saveShortcuts(List<AppShortcut> shortcuts);

    void savePreferences(PreferencesResponse prefResponse);

    /**
     * The parameter name says millis, so stored values are epoch-style millisecond longs.
     */
    void putLong(@NonNull String key, long millis);

    void saveUser(User user);

    void putSetting(@NonNull String key, @NonNull String value);

    k00.g_2<List<AppShortcut>> fetchShortcuts();

    PreferencesResponse getPreferences();

    k00.g_2 loadValue(@NonNull String key, @NonNull String value);

    k00.g_2 fetchValue(@NonNull String key, @NonNull String value);

    void setEnabled(boolean value);

    /**
     * Writes a value under a two-level path given by first and second, then key.
     */
    x00.g_2 updateNestedPreference(String first, String second, String key, Object value);
}

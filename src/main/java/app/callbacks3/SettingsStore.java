package app.callbacks3;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.AllowedHosts;
import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import deeplink.AppShortcut;
import com.tallatia.tallatia.mystuff.data.ApiResponse;
import com.tallatia.tallatia.mystuff.data.NameAvailability;
import app.models.User;

import java.util.HashMap;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;

/**
 * Local and remote access to the user's preferences.
 */
public interface SettingsStore {

    Observable requestValue(@NonNull String key, @NonNull String value);

    AllowedHosts getAllowedHosts();

    Observable requestByKey(@NonNull String key);

    PreferenceItem findPreferenceInGroup(@NonNull PreferenceGroup group, @NonNull String key);

    Observable submitValue(@NonNull String key, @NonNull String value);

    boolean getBoolean(@NonNull String key);

    Observable sendValue(@NonNull String key, @NonNull String value);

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

    Observable<NameAvailability> getCheckOp(@NonNull String opId, @NonNull String opName, @NonNull String key);

    void clear();

    /**
     * Applies several key/value pairs in one call, matching the map form used by PrefMapApplier.
     */
    ObservableDoOnEach updatePreferences(@NonNull String key, @NonNull HashMap values);

    Long getLong(@NonNull String key);

    ObservableDoOnEach updatePreference(@NonNull String key, @NonNull String value);

    Observable requestWithParams(String first, String second, String third);

    String getValue();

    Observable<User> fetchUser();

    Observable<ApiResponse> saveShortcuts(List<AppShortcut> shortcuts);

    void savePreferences(PreferencesResponse prefResponse);

    /**
     * The parameter name says millis, so stored values are epoch-style millisecond longs.
     */
    void putLong(@NonNull String key, long millis);

    void saveUser(User user);

    void putSetting(@NonNull String key, @NonNull String value);

    Observable<List<AppShortcut>> fetchShortcuts();

    PreferencesResponse getPreferences();

    Observable loadValue(@NonNull String key, @NonNull String value);

    Observable fetchValue(@NonNull String key, @NonNull String value);

    void setEnabled(boolean value);

    /**
     * Writes a value under a two-level path given by first and second, then key.
     */
    ObservableDoOnEach updateNestedPreference(String first, String second, String key, Object value);
}

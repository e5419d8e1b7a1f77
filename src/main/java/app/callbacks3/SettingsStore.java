package app.callbacks3;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.AllowedHosts;
import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.mystuff.data.Result;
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

    AllowedHosts getAllowedHosts();

    PreferenceGroup findGroup(@NonNull String key);

    PreferenceItem findPreference(@NonNull String key);

    void putString(@NonNull String key, @NonNull String value);

    @NonNull
    String getString(@NonNull String key);

    Long getLong(@NonNull String key);

    Observable updatePreference(@NonNull String key, @NonNull String value);

    Observable<User> fetchUser();

    /**
     * The user's profile, as the screens call it: the same request as fetchUser.
     */
    default Observable<User> fetchUserProfile() {
        return fetchUser();
    }

    /**
     * The recents/favorites tab the user had open last ("/mystuff/recent-faves/recent" or
     * "/mystuff/recent-faves/favorites"), kept so the same tab reopens; empty when none was saved.
     */
    default String getLastRecentFavesPath() {
        return getString("last_recent_faves_path");
    }

    default void setLastRecentFavesPath(@NonNull String path) {
        putString("last_recent_faves_path", path);
    }

    /** Records the recents/favorites tab just opened (the name the My Stuff view model uses). */
    default void setLastViewed(@NonNull String path) {
        setLastRecentFavesPath(path);
    }

    /**
     * The parameter name says millis, so stored values are epoch-style millisecond longs.
     */
    void putLong(@NonNull String key, long millis);

    /** Keeps the app version that last checked in with the server. */
    default void saveVersionName(@NonNull String versionName) {
        putString("version_name", versionName);
    }

    void saveUser(User user);

    void putSetting(@NonNull String key, @NonNull String value);

    PreferencesResponse getPreferences();

    /** The stored user preferences under the name several callers use (same value as getPreferences()). */
    default PreferencesResponse getUserPrefs() {
        return getPreferences();
    }

    // What UserRepositoryImpl provides and the screens call: settings lookups, the user's stored
    // values, and the preference/profile requests (each takes an op id and an operation name the
    // server logs).

    Observable fetchSetting(String password, @NonNull String handle);

    Observable fetchFolder(String orgToken);

    /**
     * The user's referral rewards summary (ReferralRewards), as the referral screens call it: the
     * same request as fetchFolder, with opId as the op id.
     */
    default Observable fetchProfile(String opId) {
        return fetchFolder(opId);
    }

    PreferenceItem findSettingIn(PreferenceGroup preference, String name);

    Observable fetchSettingOrDefault(String engagementId, @NonNull String orgToken);

    boolean hasSetting(String preferenceKey);

    Observable fetchSettingValue(String referralCode, @NonNull String orgToken);

    void setAuthToken(@NonNull String value);

    PreferenceItem findSettingByKey(String preferenceKey);

    Observable<NameAvailability> fetchFolderItems(String username, @NonNull String orgToken, @NonNull String userAccessToken);

    void clearCache();

    /**
     * Sends several preference values at once; params maps preference keys to their new values.
     */
    Observable submitChanges(String handle, HashMap<String, Object> params);

    long getLongValue(String key);

    /**
     * Requests the user's preferences; userId is the op id and userProperty the operation name.
     */
    Observable sendRequest(String userId, @NonNull String userProperty);

    Observable fetchCollection(String groupId, String groupName, @NonNull String groupHash);

    @NonNull
    String getUserId();

    Observable<Result> fetchItems(List<AppShortcut> folders);

    void saveUserPrefs(PreferencesResponse pref);

    void setLongValue(String key, long value);

    void setUserProfile(User user);

    void setStringValue(String key, String value);

    Observable<List<AppShortcut>> fetchFolderList();

    Observable updateSetting(String handle, @NonNull String orgToken);

    /**
     * The preferences of the user or organization with this token, for the given op id.
     */
    Observable fetchUserSetting(String token, @NonNull String userId);

    void setSyncEnabled(boolean pendingSync);

    /**
     * Saves one preference: key is the preference id and value its new value; userId is the op id
     * and request the operation name.
     */
    Observable postFormData(String userId, @NonNull String request, String key, Object value);
}

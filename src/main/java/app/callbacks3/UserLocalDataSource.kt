/*
 * Implements UserDataSource over three backends: a local database for the current user, a remote
 * API client for search, and a secure key-value store for flags and the preference tree. The
 * preference tree is kept as JSON under "secure_pref_user_pref" and is parsed again on every
 * lookup, so isFeatureEnabled and getSetting always see the latest saved copy. Each write goes to
 * the editor and is then applied.
 */
package app.callbacks3

import com.tallatia.tallatia.app.data.models.UserSearchResults
import com.tallatia.tallatia.app.data.models.Preference
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.google.gson.Gson
import app.models.User
import util.AppDataStore
import util.AppUtils
import java.util.Locale

class UserLocalDataSource(val userApiClient: UserApiClient,
                          val dbClient: DbClient,
                          val securePreferences: AppDataStore,
                          val securePreferencesEditor: AppDataStore.PrefsEditor) : UserDataSource {
    /**
     * The stored value must be a Boolean or the cast throws. With no stored tree, no matching key
     * or a null value, the feature counts as enabled.
     */
    override fun isFeatureEnabled(prefKey: String): Boolean {
        val response = getSecureUserPref()
        if (response != null) {
            val pref = AppUtils.findSettingByKey(prefKey, response.getGroups())
            val value = pref?.getCurrentValue()
            if (value != null) {
                val enabled = (value as Boolean)
                return enabled
            }
        }
        return true
    }

    override fun setLastRunAppVersion(lastRunAppVersion: String) {
        securePreferencesEditor.putString("last_run_app_version", lastRunAppVersion)
        securePreferencesEditor.apply()
    }

    override fun getLastRunAppVersion(): String {
        // An empty string means no version was ever recorded.
        return securePreferences.getString("last_run_app_version", "") ?: ""
    }

    override fun getCurrentUser(): User? {
        return dbClient.database.userDao().getCurrentUser()
    }

    override suspend fun searchUsers(
        userId: String,
        nextCursor: String?,
        previousCursor: String?,
        query: String,
        perPage: Int,
        orgToken: String
    ): UserSearchResults {
        // The fourth argument of searchTypeahead is always null. A null API response becomes an
        // empty UserSearchResults, so callers never receive null.
        return userApiClient.apiClient
            .searchTypeahead(
                userId,
                nextCursor,
                previousCursor,
                null,
                query,
                perPage,
                orgToken,
                "Search users",
                Locale.getDefault().getLanguage()
            ) ?: UserSearchResults()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return securePreferences.getBoolean(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        securePreferencesEditor.putBoolean(key, value)
        securePreferencesEditor.apply()
    }

    override fun getSecureUserPref(): PreferencesResponse? {
        // With nothing stored, the empty default parses to null in Gson, and callers treat that as
        // "no preferences".
        val s = securePreferences.getString("secure_pref_user_pref", "")
        return Gson().fromJson(s, PreferencesResponse::class.java)
    }

    /**
     * Uses the same lookup as isFeatureEnabled but returns the Preference itself, or null when no
     * tree is stored.
     */
    override fun getSetting(prefKey: String): Preference? {
        val response = getSecureUserPref()
        if (response != null) {
            return AppUtils.findSettingByKey(prefKey, response.getGroups())
        }
        return null
    }
}

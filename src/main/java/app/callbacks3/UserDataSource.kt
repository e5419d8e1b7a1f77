/*
 * Declares the user data operations an implementation must supply: reading the signed-in user, a
 * paged user search, and reads and writes of a version string, boolean flags and a stored
 * preference tree.
 */
package app.callbacks3

import com.tallatia.tallatia.app.data.models.UserSearchResults
import com.tallatia.tallatia.app.data.models.Preference
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import app.models.User

interface UserDataSource {
    
    fun getCurrentUser(): User?
    suspend fun searchUsers(x_tallatia_request_group_id: String, q: String?, next: String?, previous: String, per_page: Int, org_token: String): UserSearchResults

    fun setLastRunAppVersion(version: String)
    fun getLastRunAppVersion(): String
    fun isFeatureEnabled(key: String): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getSecureUserPref(): PreferencesResponse?
    fun getSetting(key: String): Preference?
}

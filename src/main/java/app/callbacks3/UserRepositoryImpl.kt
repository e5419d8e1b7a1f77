/*
 * Serves user settings from a secure key-value store, a user DAO and a remote API client. The
 * preference tree lives as JSON under "secure_pref_user_pref". sendRequest and getUserPrefs fetch
 * it, pass it through handler stages and save it with saveUserPrefs. Every lookup
 * (findSettingByKey, findGroup, hasSetting, lastSyncTime) parses it anew. Writes through
 * submitChanges and postFormData send a {"preferences": {...}} body and, once the server answers,
 * apply each key locally with UserPrefApplier. Network calls add the device language and an
 * operation label, and most cast their result to Any. App shortcuts go to a per-user private file.
 */
package app.callbacks3

import app.invitation.ui.MultiActionHandler
import android.content.Context
import com.tallatia.tallatia.app.data.models.AllowedHosts
import com.tallatia.tallatia.app.data.models.PreferenceGroup as Group
import com.tallatia.tallatia.app.data.models.Preference
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.NameAvailability
import com.tallatia.tallatia.mystuff.data.Result
import com.google.gson.Gson
import deeplink.AppShortcut
import app.links.UrlLinkHandler
import logging.Logger2
import org.json.JSONArray
import io.reactivex.Maybe
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.models.User
import util.AppDataStore
import util.AppUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class UserRepositoryImpl(val appContext: Context,
                         val userApiClient: UserApiClient,
                         val securePreferences: AppDataStore,
                         val securePreferencesEditor: AppDataStore.PrefsEditor,
                         val trackingHelper: UrlLinkHandler,
                         val database: SpecialFoldersInfo,) : SettingsStore {
    val pendingOps = ArrayList<Any?>()
    /**
     * Defaults to 5 seconds until lastSyncTime reads "folder_linger_duration" from the stored
     * tree.
     */
    var lingerDurationSeconds: Long = 5
    /**
     * Stays true until a read of the linger setting succeeds, so lastSyncTime keeps retrying the
     * lookup until then.
     */
    var lingerDurationUnset = true
    /**
     * Set only through setSyncEnabled.
     */
    var hasPendingSync = false

    companion object {
        @JvmStatic
        fun findItemByName(preferences: Group?, key: String?): Preference? {
            if (preferences != null) {
                for (pref in preferences.getPreferences()) {
                    if (pref.getKey().equals(key)) return pref
                }
            }
            return null
        }
    }

    override fun fetchSetting(password: String?, handle: String): Observable<Any> {
        // Two steps: prepareRemove yields an id, then RemoveAccountAction runs with that id for
        // the same handle. A null password throws before any request is made.
        return userApiClient.apiClient.prepareRemove(password!!, handle, "Remove Account", Locale.getDefault().language)
            .flatMap { uuid -> RemoveAccountAction(userApiClient, handle).invoke(uuid!!) }.toObservable().cast(Any::class.java)
    }

    /**
     * The user preferences saveUserPrefs stored, parsed back from JSON; null when none are stored.
     */
    override fun getPreferences(): PreferencesResponse? =
        Gson().fromJson(securePreferences.getString("secure_pref_user_pref", ""), PreferencesResponse::class.java)

    override fun getAllowedHosts(): AllowedHosts {
        val stringSet = HashSet<String>()
        // The lookup passes an empty set as the default. The result is cast to HashSet and copied
        // into a new list, so the returned AllowedHosts does not share the stored set.
        val cols = securePreferences.getStringSet(
            "lpp_hosts",
            stringSet
        ) as HashSet<String>
        val whitelist = AllowedHosts()
        whitelist.hosts = ArrayList<String>(cols)
        return whitelist
    }

    /**
     * Requests the referral reward summary. orgToken must be non-null.
     */
    override fun fetchFolder(orgToken: String?): Observable<Any> {
        val language = Locale.getDefault().language
        return userApiClient.apiClient
            .getReferralRewardSummary(orgToken!!, "Get Referrals Rewards", language).toObservable().cast(Any::class.java)
    }

    /**
     * Searches one level deep: first the group's own preferences, then each direct subgroup in
     * order, stopping at the first hit. For example, a key held only in a grandchild group is not
     * found and gives null.
     */
    override fun findSettingIn(preference: Group?, name: String?): Preference? {
        var found = findItemByName(preference, name)
        if (found == null) {
            if (preference != null) {
                if (preference.getGroups() != null) {
                    for (cat in preference.getGroups()) {
                        found = findItemByName(cat, name)
                        if (found != null) break
                    }
                }
            }
        }
        return found
    }

    override fun fetchSettingOrDefault(engagementId: String?, orgToken: String): Observable<Any> {
        val language = Locale.getDefault().language
        // Sends the engagement id. A null engagementId throws before the request.
        return userApiClient.apiClient
            .sendEngagement(engagementId!!, orgToken, "Send engagement id", language).toObservable().cast(Any::class.java)
    }

    /**
     * Uses the same rule as UserLocalDataSource.isFeatureEnabled: a missing tree, key or value
     * counts as true, and a non-Boolean value throws ClassCastException.
     */
    override fun hasSetting(preferenceKey: String?): Boolean {
        val response = secureUserPref
        if (response != null) {
            val desiredPref =
                AppUtils.findSettingByKey(preferenceKey, response.getGroups())
            if (desiredPref != null) {
                val value = desiredPref.getCurrentValue()
                if (value != null) {
                    return (value as Boolean)
                }
            }
        }
        return true
    }

    override fun fetchSettingValue(referralCode: String?, orgToken: String): Observable<Any> {
        val language = Locale.getDefault().language
        // Assigns a referral reward for the code. A null referralCode throws before the request.
        return userApiClient.apiClient.assignReward(
            referralCode!!,
            orgToken,
            "Assign Referral Reward",
            language
        ).toObservable().cast(Any::class.java)
    }

    /**
     * Maps a route to a tab label: "/mystuff/recent-faves/favorites" becomes "Favorite", and every
     * other value, including the recent route, becomes "Recent". getUserId reverses this mapping.
     */
    override fun setAuthToken(value: String) {
        var selectedTab = value
        if (selectedTab.equals("/mystuff/recent-faves/recent")) {
            selectedTab = "Recent"
        } else if (selectedTab.equals("/mystuff/recent-faves/favorites")) {
            selectedTab = "Favorite"
        } else {
            selectedTab = "Recent"
        }
        securePreferencesEditor.putString("SavedFolderTab", selectedTab)
        securePreferencesEditor.apply()
    }

    override fun findGroup(groupName: String): Group? {
        // Each read of secureUserPref parses the stored JSON again, so this check and the lookup
        // below parse it twice.
        if (secureUserPref != null) {
            return AppUtils.findSectionByName(groupName, secureUserPref!!.getGroups())
        }
        return null
    }

    override fun findSettingByKey(preferenceKey: String?): Preference? {
        val response = secureUserPref
        if (response != null) {
            return AppUtils.findSettingByKey(preferenceKey, response.getGroups())
        }
        return null
    }

    /**
     * Returns the linger duration in whole seconds. The setting must arrive as a Double, which is
     * rounded: 7.6 becomes 8. Any other type throws ClassCastException, which is logged; the flag
     * then stays set and the default of 5 is returned until a later read succeeds.
     */
    val lastSyncTime: Long
        get() {
            if (lingerDurationUnset) {
                val response = secureUserPref
                if (response != null) {
                    val lingerDurationPref =
                        AppUtils.findSettingByKey("folder_linger_duration", response.getGroups())
                    if (lingerDurationPref != null && lingerDurationPref.getCurrentValue() != null) {
                        try {
                            lingerDurationSeconds =
                                Math.round(lingerDurationPref.getCurrentValue() as Double)
                            lingerDurationUnset = false
                        } catch (e: ClassCastException) {
                            Logger2.d(e)
                        }
                    }
                }
            }
            return lingerDurationSeconds
        }

    /**
     * The name is stored as the document account name and the value as its access token.
     * clearCache removes both.
     */
    override fun putSetting(name: String, value: String) {
        securePreferencesEditor.putString("google_doc_account_name", name)
        securePreferencesEditor.putString("google_doc_access_token", value)
        securePreferencesEditor.apply()
    }

    override fun getString(key: String): String {
        // Returns an empty string when the key is absent.
        return securePreferences.getString(key, "") ?: ""
    }

    override fun fetchFolderItems(
        username: String?,
        orgToken: String,
        userAccessToken: String
    ): Observable<NameAvailability> {
        val language = Locale.getDefault().language
        // Checks whether the handle is available and casts each result to NameAvailability.
        return userApiClient.apiClient
            .checkHandle(username, orgToken, userAccessToken, language).toObservable().cast(NameAvailability::class.java)
    }

    /**
     * Removes only the listed keys, committing after each one. The two excluded keys never appear
     * in the list, so the condition lets every listed key through. Keys that are not listed, such
     * as those two, stay in the store.
     */
    override fun clearCache() {
        val list_to_delete: MutableList<String> = ArrayList<String>()
        list_to_delete.add("Tallatia::CallOutsRetrievedTime")
        list_to_delete.add("Tallatia::AppMovedToBackgroundTime")
        list_to_delete.add("Secure_Key_Auth_Token")
        list_to_delete.add("key_reg_token")
        list_to_delete.add("SavedFolderTab")
        list_to_delete.add("key_pref_user_token")
        list_to_delete.add("secure_pref_user_pref")
        list_to_delete.add("image_sequence_number")
        list_to_delete.add("video_sequence_number")
        list_to_delete.add("file_sequence_number")
        list_to_delete.add("camera_flash")
        list_to_delete.add("camera_grid")
        list_to_delete.add("camera_time_delay")
        list_to_delete.add("camera_on_front")
        list_to_delete.add("camera_on_video")
        list_to_delete.add("google_doc_access_token")
        list_to_delete.add("google_doc_account_name")
        list_to_delete.add("Tallatia::SuggestedFoldersRetrievedTime")
        list_to_delete.add("opened_pizza_menu")

        for (st in list_to_delete) {
            if ((st != "DidLaunchFirstTime") && (st != "key_pref_access_contacts")) {
                securePreferencesEditor.remove(st)
                securePreferencesEditor.commit()
            }
        }
    }

    /**
     * params must be non-null. An entry that JSONObject rejects is logged and left out of the
     * body. For example, {"a": true} is sent as {"preferences":{"a":true}}.
     */
    override fun submitChanges(
        handle: String?,
        params: HashMap<String?, Any?>?
    ): Observable<Any?> {
        val jsonParams = JSONObject()
        for ((key, value) in params!!) {
            try {
                jsonParams.put(key, value)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val json = JSONObject()
        try {
            json.put("preferences", jsonParams)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val MEDIA_TYPE = "application/json".toMediaTypeOrNull()
        val body = json.toString().toRequestBody(MEDIA_TYPE)

        val language = Locale.getDefault().language
        return userApiClient.apiClient
            .savePreferences(handle!!, "Update Preferences", language, body).toObservable()
            .doOnNext { result -> params.forEach { (key, value) -> UserPrefApplier(this, key, value).accept(result) } }
            .map<Any?> { it }
    }

    override fun getLongValue(s: String?): Long {
        // Returns 0 when the key is absent.
        return securePreferences.getLong(s, 0)
    }

    /**
     * The fetched tree passes through CallbackAdapter and then MultiActionHandler. Only the tree
     * that comes out of both stages is saved and emitted, so the stored copy reflects what the
     * handlers produced.
     */
    override fun sendRequest(
        userId: String?,
        userProperty: String
    ): Observable<Any?> {
        val language = Locale.getDefault().language
        return userApiClient.apiClient
            .getPreferences(userId!!, userProperty, language).toObservable()
            .flatMap { prefs -> CallbackAdapter(0, this).apply(prefs!!) as Observable<PreferencesResponse> }
            .flatMap { prefs -> MultiActionHandler(0, this).apply(prefs).map { it as PreferencesResponse } }
            .doOnNext { prefs -> saveUserPrefs(prefs) }
            .map<Any?> { it }
    }

    /**
     * Sends only "google_analytics_account_id" set to group_hash. Unlike submitChanges, it changes
     * nothing locally. groupId and group_name must be non-null.
     */
    override fun fetchCollection(
        groupId: String?,
        group_name: String?,
        group_hash: String
    ): Observable<Any?> {
        val jsonObject = JSONObject()
        try {
            val jsonParams = JSONObject()
            jsonParams.put("google_analytics_account_id", group_hash)
            jsonObject.put("preferences", jsonParams)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val MEDIA_TYPE = "application/json".toMediaTypeOrNull()
        val body = jsonObject.toString().toRequestBody(MEDIA_TYPE)
        val language = Locale.getDefault().language
        return userApiClient.apiClient
            .updatePreferences(groupId!!, group_name!!, "Update Preferences", language, body).toObservable().map<Any?> { it }
    }

    /**
     * Reverses setAuthToken. An unset key defaults to "Recent", and any value other than
     * "Favorite" gives the recent route.
     */
    override fun getUserId(): String {
        val saved_selected_tab = securePreferences.getString("SavedFolderTab", "Recent")
        if (saved_selected_tab == "Favorite")
            return "/mystuff/recent-faves/favorites"
        else
            return "/mystuff/recent-faves/recent"
    }

    val userProfile: Observable<User>
        get() {
            // fromCallable defers the DAO read until subscription. A null user completes empty, so
            // the flatMaps in fetchItems and fetchFolderList do not run.
            return Maybe.fromCallable<User> { userApiClient.database.userDao().currentUser }.toObservable()
        }
    /**
     * Loads the user and then writes the shortcuts into that user's file.
     */
    override fun fetchItems(folders: MutableList<AppShortcut>?): Observable<Result?> {
        return userProfile
            .flatMap { user -> saveAppShortcuts(user, folders) }
    }

    /**
     * pref must be non-null. The JSON goes under the same key that getPreferences and
     * secureUserPref parse.
     */
    override fun saveUserPrefs(pref: PreferencesResponse?) {
        val json = pref!!.toJson()
        securePreferencesEditor.putString("secure_pref_user_pref", json)
        securePreferencesEditor.apply()
    }

    override fun setLongValue(s: String?, i: Long) {
        securePreferencesEditor.putLong(s, i)
        securePreferencesEditor.apply()
    }

    override fun setUserProfile(user: User?) {
        // A null user throws before the DAO is called.
        userApiClient.database.userDao().insertUsers(user!!)
    }

    override fun setStringValue(key: String?, value: String?) {
        securePreferencesEditor.putString(key, value)
        securePreferencesEditor.apply()
    }

    /**
     * AppShortcutsLoader serves as the flatMap function, receiving the loaded user.
     */
    override fun fetchFolderList(): Observable<MutableList<AppShortcut>> {
        return userProfile
            .flatMap(AppShortcutsLoader(this))
    }

    override fun updateSetting(handle: String?, orgToken: String): Observable<Any?> {
        val language = Locale.getDefault().language
        return userApiClient.apiClient
            .getPublicProfile(handle!!, orgToken, "Get Profile", language).toObservable().map<Any?> { it }
    }

    override fun fetchUserSetting(token: String?, userId: String): Observable<Any?> {
        val language = Locale.getDefault().language
        return userApiClient.apiClient
            .fetchPreferences(token!!, userId, "Get User Preferences", language).toObservable().map<Any?> { it }
    }

    override fun setSyncEnabled(pendingSync: Boolean) {
        hasPendingSync = pendingSync
    }

    /**
     * Single-key form of submitChanges: the body has the same {"preferences": {...}} shape, and
     * the pair is applied locally only after the server responds.
     */
    override fun postFormData(
        userId: String?,
        request: String,
        key: String?,
        value: Any?
    ): Observable<Any?> {
        val jsonObject = JSONObject()
        try {
            val jsonParams = JSONObject()
            jsonParams.put(key, value)
            jsonObject.put("preferences", jsonParams)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val MEDIA_TYPE = "application/json".toMediaTypeOrNull()
        val body = jsonObject.toString().toRequestBody(MEDIA_TYPE)
        val language = Locale.getDefault().language
        return userApiClient.apiClient
            .savePreferences(userId!!, request, language, body).toObservable()
            .doOnNext { result -> UserPrefApplier(this, key, value).accept(result) }
            .map<Any?> { it }
    }

    /**
     * Parses the same stored JSON as getPreferences, giving null when nothing is stored.
     */
    val secureUserPref: PreferencesResponse?
        get() {
            val s = securePreferences.getString("secure_pref_user_pref", "")
            return Gson().fromJson(s, PreferencesResponse::class.java)
        }

    /**
     * Fetches the user's preferences (GET api/v1/user_preferences) and keeps them in the secure
     * store, where getPreferences reads them.
     */
    fun getUserPrefs(opId: String, opName: String): Observable<PreferencesResponse> {
        // Unlike sendRequest, skips CallbackAdapter and runs only the MultiActionHandler stage
        // before saving.
        return userApiClient.apiClient.getPreferences(opId, opName, Locale.getDefault().language)
            .toObservable()
            .flatMap { prefs -> MultiActionHandler(0, this).apply(prefs).map { it as PreferencesResponse } }
            .map { prefs: PreferencesResponse? ->
                saveUserPrefs(prefs)
                // Each emitted tree must be non-null, since it was just saved.
                prefs!!
            }
    }

    /** The signed-in user's profile, fetched when subscribed. */
    fun getCurrentUser(): Observable<User> = userProfile

    /** The signed-in user (the suggestions screen keeps it for its item menus). */
    fun loadUser(): Observable<User> = getCurrentUser()

    /**
     * These overrides forward to the older-named methods above, so both names read and write the
     * same keys.
     */
    override fun findPreference(key: String): Preference? = findSettingByKey(key)

    override fun putString(key: String, value: String) = setStringValue(key, value)

    override fun getLong(key: String): Long = getLongValue(key)

    override fun putLong(key: String, millis: Long) = setLongValue(key, millis)

    override fun saveUser(user: User?) = setUserProfile(user)

    /** The signed-in user, as stored (the same value as getCurrentUser). */
    override fun fetchUser(): Observable<User> = userProfile

    /**
     * Saves one preference on the server under a fresh op id, then in the stored preference
     * tree (the request postFormData sends).
     */
    override fun updatePreference(key: String, value: String): Observable<Any?> =
        postFormData(AppUtils.generateUniqueFileName(), "Update Preferences", key, value)

    /**
     * Writes the user's app shortcuts as a JSON array to the per-user file the shortcut loader
     * (AppShortcutsLoader) reads back.
     */
    fun saveAppShortcuts(user: User, shortcuts: List<AppShortcut>?): Observable<Result?> {
        val jsonArray = JSONArray()
        shortcuts?.forEach { jsonArray.put(it.toJson()) }
        // The file name ends in the user's token. MODE_PRIVATE replaces any earlier content, and
        // null shortcuts write "[]". A write failure throws, which becomes an error inside
        // fetchItems' flatMap.
        appContext.openFileOutput("Tallatia_AppShortcuts_${user.userToken}", Context.MODE_PRIVATE).use {
            it.write(jsonArray.toString().toByteArray())
        }
        // Emits success only after the file has been written and closed.
        return Observable.just(Result(true))
    }
}

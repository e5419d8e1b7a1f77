/*
 * Copies a dataset ID, URL and access key from a settings map into private SharedPreferences,
 * storing each under the same key it had in the map, and then logs what was saved. Nothing is
 * written unless all three entries are present. The write is applied asynchronously.
 */
package jalrinia

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.cloudbridge.SettingsAPIFields as CredentialKey
import com.facebook.internal.Logger

internal object JalriNiaCredentialStore {

    @JvmField
    var enabled: Boolean = false

    @JvmField
    val TAG: String? = JalriNiaCredentialStore::class.java.canonicalName
    private const val PREFS_NAME = "com.facebook.sdk.JalriNiaSavedCredentials"

    @JvmStatic
    fun saveCredentials(jalriNiaCredentialsMap: HashMap<String, Any>) {
        // Returns silently if no preferences object is returned.
        val credentialStore = FacebookSdk
            .getApplicationContext()
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            ?: return

        val datasetIdKey = CredentialKey.DATASETID.rawValue
        val datasetId = jalriNiaCredentialsMap[datasetIdKey]

        val urlKey = CredentialKey.URL.rawValue
        val url = jalriNiaCredentialsMap[urlKey]

        val accessKeyKey = CredentialKey.ACCESSKEY.rawValue
        val accessKey = jalriNiaCredentialsMap[accessKeyKey]

        // A partial map writes nothing, so the three stored keys keep their values from the
        // previous save, or stay absent.
        if (datasetId == null || url == null || accessKey == null) {
            return
        }

        val editor = credentialStore.edit()

        // Each value is stored in its toString form, whatever its original type.
        editor.putString(datasetIdKey, datasetId.toString())
        editor.putString(urlKey, url.toString())
        editor.putString(accessKeyKey, accessKey.toString())
        editor.apply()

        // The access key is masked so the secret never reaches the log
        Logger.log(LoggingBehavior.APP_EVENTS, TAG.toString(), " \n\nSaving Jalrinia settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ", datasetId, url, "****")

    }
}

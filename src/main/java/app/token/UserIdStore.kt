package app.token

import android.preference.PreferenceManager
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Singleton responsible for loading the user ID stored in the default shared preferences.
 */
internal object UserIdStore {

    val TAG: String = UserIdStore::class.java.simpleName

    /** [ReentrantReadWriteLock] to synchronize User ID access.  */
    private val lock = ReentrantReadWriteLock()

    /** [Boolean] to indicate whether we've loaded our User ID from disk into memory.  */
    @Volatile
    var initialized = false

    var userID: String? = null

    fun loadUserIdIfNeeded() {
        // Fast path without the lock; initialized is volatile so a true value is seen across
        // threads.
        if (initialized) {
            return
        }
        lock.writeLock().lock()
        try {
            // Checked again under the write lock so only one thread reads preferences.
            if (initialized) {
                return
            }
            val sp = PreferenceManager.getDefaultSharedPreferences(com.facebook.FacebookSdk.getApplicationContext())
            // The stored value may be absent, leaving userID null while initialized still becomes
            // true.
            userID = sp.getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null)
            initialized = true
        } finally {
            // Released in finally so an exception while reading preferences does not leave the
            // lock held.
            lock.writeLock().unlock()
        }
    }
}

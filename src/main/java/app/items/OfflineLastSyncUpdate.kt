/*
 * Reusable statement that sets offline_last_sync for one token: the value binds at index 1, the
 * token at 2.
 */
package app.items

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class OfflineLastSyncUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "UPDATE items SET offline_last_sync =? WHERE token = ?"
    }
}

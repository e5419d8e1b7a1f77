/*
 * Reusable statement that sets offline_storage_used for one token: the usage value binds at index
 * 1, the token at 2.
 */
package app.items

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class OfflineStorageUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "UPDATE items SET offline_storage_used = (?) WHERE token = ?"
    }
}

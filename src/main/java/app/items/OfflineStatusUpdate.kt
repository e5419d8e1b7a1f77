/*
 * Reusable statement that sets offline_status for one token: the status binds at index 1, the
 * token at 2.
 */
package app.items

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class OfflineStatusUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "UPDATE items SET offline_status = (?) WHERE token = ?"
    }
}

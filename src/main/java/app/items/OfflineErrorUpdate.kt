/*
 * Reusable statement that writes one item's offline_error: the error value binds at index 1, the
 * token at 2.
 */
package app.items

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class OfflineErrorUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "UPDATE items SET offline_error = (?) WHERE token = ?"
    }
}

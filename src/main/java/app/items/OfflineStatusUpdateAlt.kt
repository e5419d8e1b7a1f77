/*
 * Runs the same SQL as OfflineStatusUpdate, but each instance holds its own shared statement; the
 * value binds at index 1, the token at 2.
 */
package app.items

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class OfflineStatusUpdateAlt(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "UPDATE items SET offline_status = (?) WHERE token = ?"
    }
}

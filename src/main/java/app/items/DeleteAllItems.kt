/*
 * Reusable Room statement that removes every row from the items table, with no bind arguments.
 */
package app.items

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteAllItems(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "DELETE from items"
    }
}

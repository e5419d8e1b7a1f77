/*
 * Reusable statement that rewrites name, description, image token and source: bind those at
 * indexes 1 to 4 and the token at 5.
 */
package app.items

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ItemDetailsUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "UPDATE items SET name = ?, description = ?, image_info_token =?, source = ? WHERE token =?"
    }
}

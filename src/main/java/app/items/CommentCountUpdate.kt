/*
 * Reusable Room statement that sets item_comment_count for one token: the count binds at index 1,
 * the token at 2.
 */
package app.items

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class CommentCountUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        return "UPDATE items SET item_comment_count =? WHERE token = ?"
    }
}

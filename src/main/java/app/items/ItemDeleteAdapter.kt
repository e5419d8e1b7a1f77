package app.items

import com.tallatia.tallatia.mystuff.data.MyStuffItem
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.EntityDeletionOrUpdateAdapter

/**
 * Deletes a single row, matched by the entity's token.
 */
// The DAOs use the Java ItemDeleteAdapter.java; nothing uses this Kotlin copy.
class RoomItemDeleteAdapter(__db: RoomDatabase) : EntityDeletionOrUpdateAdapter<MyStuffItem?>(__db) {

    public override fun createQuery(): String {
        return "DELETE FROM `items` WHERE `token` = ?"
    }

    public override fun bind(
        statement: SupportSQLiteStatement,
        entity: MyStuffItem?
    ) {
        // A null entity throws; a null token binds NULL, and since equality with NULL is never
        // true, no row is deleted.
        val _tmp: String? = entity!!.getToken()
        if (_tmp == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, _tmp)
        }
    }
}

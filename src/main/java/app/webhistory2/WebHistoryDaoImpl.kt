/*
 * Implements WebHistoryDao by hand over a RoomDatabase. Reads acquire a RoomSQLiteQuery, run it,
 * map cursor rows to WebHistoryItem2 by column name, and close the cursor and release the
 * statement in finally. Writes first call Room's check that they are not inside a suspending
 * transaction, then begin a transaction, do the work through an adapter and mark success.
 * endTransaction runs in finally, so an exception before setTransactionSuccessful rolls the write
 * back.
 */
package app.webhistory2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.tallatia.tallatia.app.data.db.TallatiaDatabase
import entities.WebHistoryItem2

class WebHistoryDaoImpl(database: TallatiaDatabase) : WebHistoryDao() {

    private val database: RoomDatabase = database
    /**
     * Used by both insert and insertAll.
     */
    private val insertAdapter = WebHistoryItemInserter(database)
    private val deleteAdapter = WebHistoryItemDeleter(database)
    private val updateAdapter = WebHistoryItemUpdater(database)
    /**
     * A shared DELETE statement that deleteAll acquires and releases on each call.
     */
    private val deleteAllQuery = WebHistoryItemClearer(database)

    override fun getAll(): ArrayList<WebHistoryItem2> {
        // The 0 is the bind-argument count, since the SQL has no placeholders.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM WebHistoryItems ORDER BY web_history_timestamp DESC", 0)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false)
        try {
            // Column indexes are looked up once before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException if the schema lacks a column.
            val titleIndex = getColumnIndexOrThrow(cursor, "web_history_title")
            val urlIndex = getColumnIndexOrThrow(cursor, "web_history_url")
            val timestampIndex = getColumnIndexOrThrow(cursor, "web_history_timestamp")
            val idIndex = getColumnIndexOrThrow(cursor, "web_history_item_id")
            // The list is presized to the cursor's row count.
            val list = ArrayList<WebHistoryItem2>(cursor.count)
            while (cursor.moveToNext()) {
                val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                val url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                val item = WebHistoryItem2(
                    timestamp = cursor.getLong(timestampIndex),
                    title = title,
                    url = url
                )
                // The id is assigned after construction because the constructor does not take it.
                item.id = cursor.getLong(idIndex)
                list.add(item)
            }
            return list
        } finally {
            cursor.close()
            // Releasing the statement returns it to Room's pool, so it must not be used after
            // this.
            statement.release()
        }
    }

    override fun getLatest(): WebHistoryItem2? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM WebHistoryItems ORDER BY web_history_timestamp DESC LIMIT 1", 0)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false)
        try {
            val titleIndex = getColumnIndexOrThrow(cursor, "web_history_title")
            val urlIndex = getColumnIndexOrThrow(cursor, "web_history_url")
            val timestampIndex = getColumnIndexOrThrow(cursor, "web_history_timestamp")
            val idIndex = getColumnIndexOrThrow(cursor, "web_history_item_id")
            var item: WebHistoryItem2? = null
            // moveToFirst returns false on an empty table, which leaves item null.
            if (cursor.moveToFirst()) {
                val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                val url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                item = WebHistoryItem2(
                    timestamp = cursor.getLong(timestampIndex),
                    title = title,
                    url = url
                )
                item.id = cursor.getLong(idIndex)
            }
            return item
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun insert(item: WebHistoryItem2): Long? {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val id = insertAdapter.insertAndReturnId(item)
            database.setTransactionSuccessful()
            return id
        } finally {
            database.endTransaction()
        }
    }

    override fun insertAll(list: ArrayList<WebHistoryItem2>): LongArray? {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The whole batch shares one transaction. If any insert throws, none of the list is
            // committed.
            val ids = insertAdapter.insertAndReturnIdsArray(list)
            database.setTransactionSuccessful()
            return ids
        } finally {
            database.endTransaction()
        }
    }

    override fun update(historyItem: WebHistoryItem2) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The update commits only if handle returns without throwing.
            updateAdapter.handle(historyItem)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun deleteAll() {
        database.assertNotSuspendingTransaction()
        // The statement is acquired before the transaction begins and released after it ends, so
        // it is returned even when the delete fails.
        val statement = deleteAllQuery.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteAllQuery.release(statement)
        }
    }
}

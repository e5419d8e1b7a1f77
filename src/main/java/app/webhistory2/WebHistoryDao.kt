/*
 * Room DAO for the WebHistoryItems table. Reads return rows newest first by web_history_timestamp,
 * inserts return the new row ids, and deleteAll empties the table.
 */
package app.webhistory2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import entities.WebHistoryItem2

@Dao
abstract class WebHistoryDao {
    @Query("SELECT * FROM WebHistoryItems ORDER BY web_history_timestamp DESC")
    abstract fun getAll(): ArrayList<WebHistoryItem2>

    /**
     * With LIMIT 1 after the descending sort this returns only the newest row, or null when the
     * table is empty.
     */
    @Query("SELECT * FROM WebHistoryItems ORDER BY web_history_timestamp DESC LIMIT 1")
    abstract fun getLatest(): WebHistoryItem2?

    @Insert
    abstract fun insertAll(historyItems: ArrayList<WebHistoryItem2>): LongArray?

    @Query("DELETE FROM WebHistoryItems")
    abstract fun deleteAll()

    @Insert
    abstract fun insert(historyItem: WebHistoryItem2): Long?

    /**
     * Rewrites the stored row with the same id.
     */
    @Update
    abstract fun update(historyItem: WebHistoryItem2)
}

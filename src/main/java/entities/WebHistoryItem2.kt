package entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One visited page of the in-app browser, stored in the WebHistoryItems table. The id is assigned
 * by the database on insert (0 means not stored yet) and is left out of equality, so the same
 * visit read twice compares equal.
 */
@Entity(tableName = "WebHistoryItems")
data class WebHistoryItem2(
    @JvmField
    @ColumnInfo(name = "web_history_timestamp")
    var timestamp: Long,
    @JvmField
    @ColumnInfo(name = "web_history_title")
    var title: String?,
    @JvmField
    @ColumnInfo(name = "web_history_url")
    var url: String?
) {
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "web_history_item_id")
    var id: Long = 0
}

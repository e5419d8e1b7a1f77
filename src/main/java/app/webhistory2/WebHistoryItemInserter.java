/*
 * Room adapter that writes WebHistoryItem2 objects into WebHistoryItems and replaces any row that
 * has the same id. bind fills the four placeholders in the column order of createQuery.
 */
package app.webhistory2;

import entities.WebHistoryItem2;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WebHistoryItemInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // An item id of 0 is turned into NULL so that the database assigns a new id
        return "INSERT OR REPLACE INTO `WebHistoryItems` (`web_history_title`,`web_history_url`,`web_history_timestamp`,`web_history_item_id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        WebHistoryItem2 item = (WebHistoryItem2) entity;
        String title = item.title;
        // Nullable text fields go through bindNull, because bindString does not accept a null
        // value.
        if (title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        String url = item.url;
        if (url == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, url);
        }
        statement.bindLong(3, item.timestamp);
        // An id of 0 becomes NULL through nullif, so a new item gets a fresh id, while a nonzero
        // id such as 7 replaces row 7.
        statement.bindLong(4, item.id);
    }

    public WebHistoryItemInserter(RoomDatabase database) {
        super(database);
    }
}

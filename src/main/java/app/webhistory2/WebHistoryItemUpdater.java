/*
 * A Room update adapter for WebHistoryItem2: createQuery gives the UPDATE statement, and bind
 * fills its five placeholders from one entity in column order.
 */
package app.webhistory2;

import entities.WebHistoryItem2;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Rewrites a stored history row (timestamp, title and url), matched by the item's id.
 */
public final class WebHistoryItemUpdater extends EntityDeletionOrUpdateAdapter<WebHistoryItem2> {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement instead of replacing a row.
        return "UPDATE OR ABORT `WebHistoryItems` SET `web_history_timestamp` = ?,`web_history_title` = ?,`web_history_url` = ?,`web_history_item_id` = ? WHERE `web_history_item_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, WebHistoryItem2 entity) {
        statement.bindLong(1, entity.timestamp);
        if (entity.title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.title);
        }
        if (entity.url == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.url);
        }
        // The id fills both the SET of web_history_item_id and the WHERE, so the row keeps its id,
        // and an id with no stored row updates nothing.
        statement.bindLong(4, entity.id);
        statement.bindLong(5, entity.id);
    }

    public WebHistoryItemUpdater(RoomDatabase database) {
        super(database);
    }
}

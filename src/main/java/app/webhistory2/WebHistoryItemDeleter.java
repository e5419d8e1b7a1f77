/*
 * Room adapter that deletes WebHistoryItems rows by primary key: for each entity passed in, bind
 * writes that entity's id into the single placeholder of the prepared delete.
 */
package app.webhistory2;

import entities.WebHistoryItem2;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WebHistoryItemDeleter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `WebHistoryItems` WHERE `web_history_item_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity must be a WebHistoryItem2; any other type fails this cast.
        statement.bindLong(1, ((WebHistoryItem2) entity).id);
    }

    public WebHistoryItemDeleter(RoomDatabase database) {
        super(database);
    }
}

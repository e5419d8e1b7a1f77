package app.webhistory2;

import historydata.WebHistoryItem;
import androidx.room.RoomDatabase;
import app.invalidation.ipc.i_2;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes a single history row, matched only by the item's id.
 */
public final class WebHistoryItemDeleter extends i_2 {
    @Override
    public final String c() {
        return "DELETE FROM `WebHistoryItems` WHERE `web_history_item_id` = ?";
    }

    @Override
    public final void e(SupportSQLiteStatement statement, Object entity) {
        // Only itemId is bound, so title, url and timestamp of the passed item are ignored.
        statement.s0(((WebHistoryItem) entity).itemId, 1);
    }

    public WebHistoryItemDeleter(RoomDatabase database) {
        super(database);
    }
}

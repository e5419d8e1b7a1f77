package app.webhistory2;

import historydata.WebHistoryItem;
import androidx.room.RoomDatabase;
import app.invalidation.ipc.i_2;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one WebHistoryItem to an insert-or-replace statement, so a row whose id already exists is
 * overwritten rather than duplicated.
 */
public final class WebHistoryItemInserter extends i_2 {
    @Override
    public final String c() {
        // An item id of 0 is turned into NULL so that the database assigns a new id
        return "INSERT OR REPLACE INTO `WebHistoryItems` (`web_history_title`,`web_history_url`,`web_history_timestamp`,`web_history_item_id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void e(SupportSQLiteStatement statement, Object entity) {
        WebHistoryItem item = (WebHistoryItem) entity;
        String title = item.title;
        if (title == null) {
            statement.L0(1);
        } else {
            statement.j0(1, title);
        }
        String url = item.url;
        if (url == null) {
            statement.L0(2);
        } else {
            statement.j0(2, url);
        }
        // The item id goes last because the SQL lists web_history_item_id as the fourth column;
        // changing the column order means renumbering these indexes.
        statement.s0(item.timestamp, 3);
        statement.s0(item.itemId, 4);
    }

    public WebHistoryItemInserter(RoomDatabase database) {
        super(database);
    }
}

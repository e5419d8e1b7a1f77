/*
 * Room statement that deletes every row of WebHistoryItems; as a SharedSQLiteStatement, its
 * compiled statement can be acquired and released for repeated use.
 */
package app.webhistory2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WebHistoryItemClearer extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM WebHistoryItems";
    }

    public WebHistoryItemClearer(RoomDatabase database) {
        super(database);
    }
}

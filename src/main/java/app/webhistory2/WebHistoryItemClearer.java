package app.webhistory2;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Removes every row from WebHistoryItems; the statement has no parameters.
 */
public final class WebHistoryItemClearer extends i0_2 {
    @Override
    public final String c() {
        return "DELETE FROM WebHistoryItems";
    }

    public WebHistoryItemClearer(a0_2 database) {
        super(database);
    }
}

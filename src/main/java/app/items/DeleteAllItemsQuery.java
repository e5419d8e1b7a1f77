package app.items;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Has no WHERE clause, so it removes every row of items.
 */
public final class DeleteAllItemsQuery extends i0_2 {
    public DeleteAllItemsQuery(a0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "DELETE from items";
    }
}

package app.data.dao;

import com.tallatia.tallatia.app.data.models.FeedItem;

import t4.z_2;
import app.invalidation.ipc.f0_2;

/**
 * Each call to a() builds a new mapper over the same database and query.
 */
public final class FeedItemPagingFactory extends z_2.b_2<Integer, FeedItem> {

    public final AppDatabase database;

    public final f0_2 query;

    public FeedItemPagingFactory(AppDatabase db, f0_2 paramQuery) {
        database = db;
        this.query = paramQuery;
    }

    @Override
    public final z_2 a() {
        // The mapper is tied to the "bubbling_up" table.
        return new FeedItemMapper(database.database, query, new String[]{"bubbling_up"});
    }

}

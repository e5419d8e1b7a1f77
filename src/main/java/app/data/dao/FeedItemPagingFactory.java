package app.data.dao;

import com.tallatia.tallatia.app.data.models.FeedItem;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

/**
 * Each call to create() builds a new mapper over the same database and query.
 */
public final class FeedItemPagingFactory extends DataSource.Factory<Integer, FeedItem> {

    public final GalleNexDaoImpl database;

    public final RoomSQLiteQuery query;

    public FeedItemPagingFactory(GalleNexDaoImpl db, RoomSQLiteQuery paramQuery) {
        database = db;
        this.query = paramQuery;
    }

    @Override
    public final DataSource<Integer, FeedItem> create() {
        // The mapper is tied to the "bubbling_up" table.
        return new FeedItemMapper(database.__db, query, new String[]{"bubbling_up"});
    }

}

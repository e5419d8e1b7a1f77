/*
 * Deletes a feed item's row from the bubbling_up table by its token. The token is bound as the
 * statement's only parameter.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class GalleNexDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public GalleNexDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `bubbling_up` WHERE `token` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        // The object must be a FeedItem, or the cast throws ClassCastException. Only its token is
        // read.
        MyStuffItem item = (FeedItem) obj;
        // A null token binds NULL, and `token = NULL` is never true in SQL, so no row is deleted.
        if (item.getToken() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, item.getToken());
        }
    }
}

/*
 * Room adapter that deletes one user row, keyed by the entity's user token.
 */
package app.data.dao;

import app.models.User;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class UserDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * The entity's user token fills the only placeholder. A null token binds SQL NULL, and `=`
     * never matches NULL in SQL, so no row is deleted.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        User entity = (User) item;
        if (entity.getUserToken() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUserToken());
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `user` WHERE `user_user_token` = ?";
    }

    public UserDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}

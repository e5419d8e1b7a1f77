/*
 * Room shared statement that rewrites name, description, image_info_token and source (arguments 1
 * to 4) for rows whose token is argument 5.
 */
package app.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateItemDetailsQuery extends SharedSQLiteStatement {
    public UpdateItemDetailsQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE items SET name = ?, description = ?, image_info_token =?, source = ? WHERE token =?";
    }
}

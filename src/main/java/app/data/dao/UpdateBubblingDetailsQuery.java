/*
 * Shared statement that rewrites name, description, image_info_token and source on the bubbling_up
 * row with a given token; bind those four, then the token fifth.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateBubblingDetailsQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE bubbling_up SET name = ?, description = ?, image_info_token =?, source = ? WHERE token = ?";
    }

    public UpdateBubblingDetailsQuery(RoomDatabase __db) {
        super(__db);
    }
}

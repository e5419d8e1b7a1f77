/*
 * Room shared statement that sets offline_status to argument 1 wherever token equals argument 2; a
 * NULL token matches no row.
 */
package app.items;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOfflineStatusQuery extends SharedSQLiteStatement {
  public UpdateOfflineStatusQuery(RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    return "UPDATE items SET offline_status = (?) WHERE token = ?";
  }
}

/*
 * Supplies Room's shared, reusable statement that removes every row of bubbling_up. It has no
 * parameters to bind.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GalleNexDeleteAllStatement extends SharedSQLiteStatement {
  public GalleNexDeleteAllStatement(RoomDatabase _db) {
    super(_db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE from bubbling_up";
    return _query;
  }
}

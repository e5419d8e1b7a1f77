/*
 * Supplies a shared statement that removes the bubbling_up rows whose token equals its one
 * parameter, which must be bound before each run.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GalleNexDeleteByTokenStatement extends SharedSQLiteStatement {
  public GalleNexDeleteByTokenStatement(RoomDatabase _db) {
    super(_db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE from bubbling_up WHERE token =?";
    return _query;
  }
}

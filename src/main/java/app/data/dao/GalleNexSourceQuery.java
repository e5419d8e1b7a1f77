/*
 * Reusable Room statement that sets source on bubbling_up rows matched by token; source is bound
 * at index 1 and token at index 2.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class GalleNexSourceQuery extends SharedSQLiteStatement {
  public GalleNexSourceQuery(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE bubbling_up SET source = ? WHERE token = ?";
  }
}

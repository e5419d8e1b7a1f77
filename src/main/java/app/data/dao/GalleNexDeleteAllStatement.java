package app.data.dao;

import app.invalidation.ipc.Database;
import app.invalidation.ipc.SharedInsertStatement;

/**
 * Removes every row of bubbling_up. It takes no arguments.
 */
public final class GalleNexDeleteAllStatement extends SharedInsertStatement {
  public GalleNexDeleteAllStatement(Database _db) {
    super(_db);
  }

  @Override
  public final String createSql() {
    final String _query = "DELETE from bubbling_up";
    return _query;
  }
}

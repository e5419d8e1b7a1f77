package app.data.dao;

import app.invalidation.ipc.Database;
import app.invalidation.ipc.SharedInsertStatement;

/**
 * Deletes the bubbling_up rows whose token equals the single bound argument.
 */
public final class GalleNexDeleteByTokenStatement extends SharedInsertStatement {
  public GalleNexDeleteByTokenStatement(Database _db) {
    super(_db);
  }

  @Override
  public final String createSql() {
    // A NULL token matches no row.
    final String _query = "DELETE from bubbling_up WHERE token =?";
    return _query;
  }
}

package app.items;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Binds an update time and a nullable token to the statement held in the upsert folder field and
 * runs it in one transaction.
 */
public final class TimestampTokenUpdate implements Callable {
  public final ItemDaoImpl itemDao;

  public final long updatedAt;

  public final String token;

  public TimestampTokenUpdate(ItemDaoImpl itemDao, long updatedAt, String token) {
    this.itemDao = itemDao;
    this.updatedAt = updatedAt;
    this.token = token;
  }

  @Override
  public final Object call() throws Exception {
    // The shared statement is acquired here and released in the finally block.
    final SupportSQLiteStatement _stmt = itemDao.upsertFolderAdapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex = 2;
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    // Runs the statement inside a transaction: begin, mark successful, end.
    itemDao.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      itemDao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // The transaction is ended before the statement is handed back, so the statement is never
      // released while it is still in use.
      itemDao.database.endTransaction();
      itemDao.upsertFolderAdapter.release(_stmt);
    }
  }
}

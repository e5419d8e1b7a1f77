package app.items;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Binds an update time and a nullable token to the shared offline-status statement and runs it in
 * one transaction.
 */
public final class TimestampTokenWrite implements Callable {
  public final ItemDaoImpl itemDao;

  public final long updatedAt;

  public final String token;

  public TimestampTokenWrite(ItemDaoImpl itemDao, long updatedAt, String token) {
    this.itemDao = itemDao;
    this.updatedAt = updatedAt;
    this.token = token;
  }

  @Override
  public final Object call() throws Exception {
    // The shared statement is acquired here and released in the finally block.
    final SupportSQLiteStatement _stmt = itemDao.setOfflineStatusStatement.acquire();
    int _argIndex = 1;
    // The long value comes first in this binder's argument order, with the position index second.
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
      itemDao.database.endTransaction();
      itemDao.setOfflineStatusStatement.release(_stmt);
    }
  }
}

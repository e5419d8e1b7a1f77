package app.items;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Binds a position and a nullable token to the shared source statement and runs it in one
 * transaction.
 */
public final class PositionTokenWrite implements Callable {
  public final ItemDaoImpl itemDao;

  public final int position;

  public final String token;

  public PositionTokenWrite(ItemDaoImpl itemDao, int position, String token) {
    this.itemDao = itemDao;
    this.position = position;
    this.token = token;
  }

  @Override
  public final Object call() throws Exception {
    // The shared statement is acquired here and released in the finally block.
    final SupportSQLiteStatement _stmt = itemDao.setSourceStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, position);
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
      // Unlike the sibling writes, this one returns null rather than the shared result value.
      return null;
    } finally {
      itemDao.database.endTransaction();
      itemDao.setSourceStatement.release(_stmt);
    }
  }
}

package app.items;

import f5.f_2;
import j10.s_2;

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
    final f_2 _stmt = itemDao.upsertFolderAdapter.a();
    int _argIndex = 1;
    _stmt.s0(updatedAt, _argIndex);
    _argIndex = 2;
    if (token == null) {
      _stmt.L0(_argIndex);
    } else {
      _stmt.j0(_argIndex, token);
    }
    // Runs the statement inside a transaction: begin, mark successful, end.
    itemDao.database.c();
    try {
      _stmt.y();
      itemDao.database.q();
      return s_2.a;
    } finally {
      // The transaction is ended before the statement is handed back, so the statement is never
      // released while it is still in use.
      itemDao.database.k();
      itemDao.upsertFolderAdapter.d(_stmt);
    }
  }
}

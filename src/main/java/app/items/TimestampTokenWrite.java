package app.items;

import f5.f_2;
import j10.s_2;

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
    final f_2 _stmt = itemDao.setOfflineStatusStatement.a();
    int _argIndex = 1;
    // The long value comes first in this binder's argument order, with the position index second.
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
      itemDao.database.k();
      itemDao.setOfflineStatusStatement.d(_stmt);
    }
  }
}

package app.items;

import f5.f_2;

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
    final f_2 _stmt = itemDao.setSourceStatement.a();
    int _argIndex = 1;
    _stmt.s0(position, _argIndex);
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
      // Unlike the sibling writes, this one returns null rather than the shared result value.
      return null;
    } finally {
      itemDao.database.k();
      itemDao.setSourceStatement.d(_stmt);
    }
  }
}

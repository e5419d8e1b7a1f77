package app.items;

import f5.f_2;
import j10.s_2;

import java.util.concurrent.Callable;

/**
 * Binds a nullable token and label as the two arguments of the shared prune statement and runs it
 * in one transaction.
 */
public final class TokenLabelWrite implements Callable {
  public final ItemDaoImpl itemDao;

  public final String token;

  public final String label;

  public TokenLabelWrite(ItemDaoImpl itemDao, String token, String label) {
    this.itemDao = itemDao;
    this.token = token;
    this.label = label;
  }

  @Override
  public final Object call() throws Exception {
    // The shared statement is acquired here and released in the finally block.
    final f_2 _stmt = itemDao.pruneItemsStatement.a();
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, because the string binder is only called for non-null
    // values.
    if (token == null) {
      _stmt.L0(_argIndex);
    } else {
      _stmt.j0(_argIndex, token);
    }
    _argIndex = 2;
    if (label == null) {
      _stmt.L0(_argIndex);
    } else {
      _stmt.j0(_argIndex, label);
    }
    // Runs the statement inside a transaction: begin, mark successful, end.
    itemDao.database.c();
    try {
      _stmt.y();
      itemDao.database.q();
      return s_2.a;
    } finally {
      itemDao.database.k();
      itemDao.pruneItemsStatement.d(_stmt);
    }
  }
}

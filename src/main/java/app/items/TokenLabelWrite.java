package app.items;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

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
    final SupportSQLiteStatement _stmt = itemDao.pruneItemsStatement.acquire();
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, because the string binder is only called for non-null
    // values.
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    _argIndex = 2;
    if (label == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, label);
    }
    // Runs the statement inside a transaction: begin, mark successful, end.
    itemDao.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      itemDao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      itemDao.database.endTransaction();
      itemDao.pruneItemsStatement.release(_stmt);
    }
  }
}

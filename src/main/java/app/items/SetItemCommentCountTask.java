package app.items;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.SharedSQLiteStatement;

/**
 * Writes the comment count for one token through the statement held in commentCountStatement.
 */
public final class SetItemCommentCountTask implements Callable<Unit> {
    public final ItemDao2 itemDao;
    public final int commentCount;
    public final String token;

    public SetItemCommentCountTask(ItemDao2 itemDao, int commentCount, String token) {
        this.itemDao = itemDao;
        this.commentCount = commentCount;
        this.token = token;
    }

    @Override
    public final Unit call() throws Exception {
        final SharedSQLiteStatement _stmt = itemDao.commentCountStatement;
        final SupportSQLiteStatement _stmtStr = _stmt.acquire();
        int _argIndex = 1;
        // The int count is widened to long for the bind, with the value first and the index
        // second.
        _stmtStr.bindLong(_argIndex, this.commentCount);
        _argIndex = 2;
        // A null token binds NULL, so no row is updated.
        if (this.token == null) {
            _stmtStr.bindNull(_argIndex);
        } else {
            _stmtStr.bindString(_argIndex, this.token);
        }
        itemDao.database.beginTransaction();
        try {
            _stmtStr.executeUpdateDelete();
            itemDao.database.setTransactionSuccessful();
            // Unlike the sibling tasks, this returns null rather than Unit.INSTANCE, so callers get null
            // here.
            return null;
        } finally {
            // The transaction ends and the statement is released on every path.
            itemDao.database.endTransaction();
            _stmt.release(_stmtStr);
        }
    }
}

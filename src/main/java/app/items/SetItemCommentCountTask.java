package app.items;

import f5.f_2;

import j10.s_2;

import java.util.concurrent.Callable;

import app.invalidation.ipc.i0_2;

/**
 * Writes the comment count for one token through the statement held in clearTokenStatement.
 */
public final class SetItemCommentCountTask implements Callable<s_2> {
    public final ItemDao2 itemDao;
    public final int commentCount;
    public final String token;

    public SetItemCommentCountTask(ItemDao2 itemDao, int commentCount, String token) {
        this.itemDao = itemDao;
        this.commentCount = commentCount;
        this.token = token;
    }

    @Override
    public final s_2 call() throws Exception {
        final i0_2 _stmt = itemDao.clearTokenStatement;
        final f_2 _stmtStr = _stmt.a();
        int _argIndex = 1;
        // The int count is widened to long for the bind, with the value first and the index
        // second.
        _stmtStr.s0(this.commentCount, _argIndex);
        _argIndex = 2;
        // A null token binds NULL, so no row is updated.
        if (this.token == null) {
            _stmtStr.L0(_argIndex);
        } else {
            _stmtStr.j0(_argIndex, this.token);
        }
        itemDao.database.c();
        try {
            _stmtStr.y();
            itemDao.database.q();
            // Unlike the sibling tasks, this returns null rather than s_2.a, so callers get null
            // here.
            return null;
        } finally {
            // The transaction ends and the statement is released on every path.
            itemDao.database.k();
            _stmt.d(_stmtStr);
        }
    }
}

package app.items;

import f5.f_2;

import j10.s_2;

import java.util.concurrent.Callable;

import app.invalidation.ipc.i0_2;

/**
 * Writes an offline status for one token through the statement held in clearFolderStatement.
 */
public final class SetOfflineStatusTask implements Callable<s_2> {
    public final ItemDao2 itemDao;
    public final String offlineStatus;
    public final String token;

    public SetOfflineStatusTask(ItemDao2 itemDao, String offlineStatus, String token) {
        this.itemDao = itemDao;
        this.offlineStatus = offlineStatus;
        this.token = token;
    }

    @Override
    public final s_2 call() throws Exception {
        final i0_2 _stmt = itemDao.clearFolderStatement;
        final f_2 _stmtStr = _stmt.a();
        int _argIndex = 1;
        // A null status is bound as SQL NULL, because the string bind is only used for non-null
        // values.
        if (this.offlineStatus == null) {
            _stmtStr.L0(_argIndex);
        } else {
            _stmtStr.j0(_argIndex, this.offlineStatus);
        }
        _argIndex = 2;
        // A null token binds NULL, and token = NULL matches no row, so nothing is updated.
        if (this.token == null) {
            _stmtStr.L0(_argIndex);
        } else {
            _stmtStr.j0(_argIndex, this.token);
        }
        // The update runs inside a transaction and is marked successful only if y() returns
        // without an exception.
        itemDao.database.c();
        try {
            _stmtStr.y();
            itemDao.database.q();
            return s_2.a;
        } finally {
            // The transaction is ended and the statement released even when the update throws.
            itemDao.database.k();
            _stmt.d(_stmtStr);
        }
    }
}

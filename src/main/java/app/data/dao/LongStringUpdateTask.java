package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the FolderDao update statement with a long bound to parameter 1 and a token to parameter 2,
 * inside one transaction.
 */
public final class LongStringUpdateTask implements Callable {
    public final FolderDao dao;
    public final String token;
    public final long size;

    public LongStringUpdateTask(FolderDao dao, long size, String token) {
        this.dao = dao;
        this.size = size;
        this.token = token;
    }

    @Override
    public final Object call() throws Exception {
        FolderDao dao = this.dao;
        // The statement object is shared by the DAO, so it must be handed back in the finally
        // block.
        z4.i0_2 sharedStatement = dao.updateLongStringStatement;
        f5.f_2 stmt = sharedStatement.a();
        stmt.s0(this.size, 1);
        String token = this.token;
        if (token == null) {
            stmt.L0(2);
        } else {
            stmt.j0(2, token);
        }
        z4.a0_2 db = dao.database;
        db.c();
        try {
            stmt.y();
            db.q();
            Unit result = Unit.INSTANCE;
            return result;
        } finally {
            // Ends the transaction before releasing the statement; the release runs even when
            // execution throws.
            db.k();
            sharedStatement.d(stmt);
        }
    }
}

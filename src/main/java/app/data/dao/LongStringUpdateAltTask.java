package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Same as LongStringUpdateTask, but uses the DAO's alternate statement; both bind the long to 1
 * and the token to 2.
 */
public final class LongStringUpdateAltTask implements Callable {
    public final FolderDao dao;
    public final String token;
    public final long size;

    public LongStringUpdateAltTask(FolderDao dao, long size, String token) {
        this.dao = dao;
        this.size = size;
        this.token = token;
    }

    @Override
    public final Object call() throws Exception {
        FolderDao dao = this.dao;
        z4.i0_2 sharedStatement = dao.updateLongStringAltStatement;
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
            db.k();
            sharedStatement.d(stmt);
        }
    }
}

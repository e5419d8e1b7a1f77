package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Binds two nullable strings to parameters 1 and 2 of the DAO statement and runs it in its own
 * transaction.
 */
public final class UpdateStringPairTask implements Callable {
    public final FolderDao dao;
    public final String firstValue;
    public final String secondValue;

    public UpdateStringPairTask(FolderDao dao, String firstValue, String secondValue) {
        this.dao = dao;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object call() throws Exception {
        FolderDao dao = this.dao;
        z4.i0_2 sharedStatement = dao.updateStringPairStatement;
        f5.f_2 stmt = sharedStatement.a();
        String first = this.firstValue;
        if (first == null) {
            stmt.L0(1);
        } else {
            stmt.j0(1, first);
        }
        String second = this.secondValue;
        if (second == null) {
            stmt.L0(2);
        } else {
            stmt.j0(2, second);
        }
        z4.a0_2 db = dao.database;
        db.c();
        try {
            // The transaction is marked successful only after the statement runs without throwing;
            // otherwise ending it rolls back.
            stmt.y();
            db.q();
            Unit result = Unit.INSTANCE;
            return result;
        } finally {
            // Always ends the transaction and returns the shared statement, even when execution
            // fails.
            db.k();
            sharedStatement.d(stmt);
        }
    }
}

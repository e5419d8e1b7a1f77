package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the DAO statement with the fixed action string "remove_from_offline" as parameter 1 and the
 * token as parameter 2.
 */
public final class RemoveFromOfflineTask implements Callable {
    public final FolderDao dao;
    public final String action;
    public final String token;

    public RemoveFromOfflineTask(FolderDao dao, String token) {
        this.dao = dao;
        this.action = "remove_from_offline";
        this.token = token;
    }

    @Override
    public final Object call() throws Exception {
        FolderDao dao = this.dao;
        z4.i0_2 sharedStatement = dao.removeFromOfflineStatement;
        f5.f_2 stmt = sharedStatement.a();
        String action = this.action;
        // The action is fixed in the constructor, so this null branch is never taken.
        if (action == null) {
            stmt.L0(1);
        } else {
            stmt.j0(1, action);
        }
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
            // Ends the transaction first, then returns the shared statement to the DAO even if
            // execution failed.
            db.k();
            sharedStatement.d(stmt);
        }
    }
}

/*
 * Inserts one Folder2 through the DAO's insertion adapter inside a database transaction. It is
 * wrapped as a Callable returning Unit, so the write can be handed to any executor that accepts a
 * Callable.
 */
package app.data.dao;

import com.tallatia.tallatia.mystuff.data.Folder2;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class FolderUpsertCallable2 implements Callable<Unit> {
    public final FolderDaoImpl dao;
    public final Folder2 folder;

    public FolderUpsertCallable2(final FolderDaoImpl dao, final Folder2 folder) {
        this.dao = dao;
        this.folder = folder;
    }

    @Override
    public final Unit call() throws Exception {
        final FolderDaoImpl dao = this.dao;
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(this.folder);
            // Without this mark, endTransaction rolls the insert back. A throwing insert skips
            // this line, so nothing is committed.
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            dao.database.endTransaction();
        }
    }
}

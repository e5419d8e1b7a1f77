/*
 * Deletes one Folder2 row through the owning FolderDaoImpl's deletion adapter inside a Room
 * transaction, and returns Kotlin's Unit once the delete commits.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import com.tallatia.tallatia.mystuff.data.Folder2;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertMemberCallable implements Callable<Unit> {
    public final FolderDaoImpl dao;
    public final Folder2 member;

    public InsertMemberCallable(FolderDaoImpl folderDaoImpl, Folder2 folder2) {
        this.dao = folderDaoImpl;
        this.member = folder2;
    }

    @Override
    public final Unit call() throws Exception {
        FolderDaoImpl folderDaoImpl = this.dao;
        RoomDatabase database = folderDaoImpl.database;
        database.beginTransaction();

        try {
            folderDaoImpl.deletionAdapter.handle(this.member);
            // Reached only after handle returns, so an exception from the delete skips it and the
            // endTransaction in the finally block rolls the work back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

/*
 * Updates one Folder2 row through the FolderDaoImpl's update adapter inside a Room transaction,
 * and returns Kotlin's Unit once the transaction is marked successful.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import com.tallatia.tallatia.mystuff.data.Folder2;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertMemberRecordCallable implements Callable<Unit> {
    public final FolderDaoImpl dao;
    public final Folder2 member;

    public InsertMemberRecordCallable(FolderDaoImpl folderDaoImpl, Folder2 folder2) {
        this.dao = folderDaoImpl;
        this.member = folder2;
    }

    @Override
    public final Unit call() throws Exception {
        FolderDaoImpl folderDaoImpl = this.dao;
        RoomDatabase database = folderDaoImpl.database;
        database.beginTransaction();

        try {
            folderDaoImpl.updateAdapter.handle(this.member);
            // Marked successful only after the update adapter finishes, so an exception from
            // handle skips this and endTransaction then discards the change.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

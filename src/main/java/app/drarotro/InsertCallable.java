/*
 * Inserts one OfflineFolderSettings row through the DAO's insertion adapter inside a Room
 * transaction when run as a Callable. It returns Unit.INSTANCE so that Kotlin callers receive
 * Unit.
 */
package app.drarotro;

import com.tallatia.tallatia.app.data.models.OfflineFolderSettings;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class InsertCallable implements Callable {
    public final FolderSettingsDaoImpl dao;
    public final OfflineFolderSettings entity;

    public InsertCallable(FolderSettingsDaoImpl dao, OfflineFolderSettings entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        FolderSettingsDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            dao.insertionAdapter.insert(this.entity);
            // Marking success before endTransaction commits the insert; if insert throws, this
            // step is skipped and endTransaction rolls the insert back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

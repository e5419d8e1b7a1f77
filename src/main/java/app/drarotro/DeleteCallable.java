package app.drarotro;

import com.tallatia.tallatia.app.data.models.OfflineFolderSettings;

import common.Unit;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class DeleteCallable implements Callable {
    public final WebHistoryDaoImpl dao;

    public final OfflineFolderSettings entity;

    public DeleteCallable(WebHistoryDaoImpl dao, OfflineFolderSettings entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        WebHistoryDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;
        // The delete runs inside one transaction. endTransaction always runs in finally, so a
        // failed delete never reaches setTransactionSuccessful and its exception reaches the
        // caller.
        database.beginTransaction();
        try {
            dao.deletionAdapter.delete(this.entity);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

/*
 * Deletes one ImageInfo row through the ImageInfoDaoImpl2's delete adapter inside a Room
 * transaction, and hands back Kotlin's Unit on success.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Raw Callable, so call() is typed Object even though it only returns Unit.
 */
public final class InsertMyStuffItemCallable implements Callable {
    public final ImageInfoDaoImpl2 dao;
    public final ImageInfo item;

    public InsertMyStuffItemCallable(ImageInfoDaoImpl2 dao, ImageInfo item) {
        this.dao = dao;
        this.item = item;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ImageInfoDaoImpl2 imageInfoDaoImpl = dao;
        RoomDatabase roomDatabase = imageInfoDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // Any exception here leaves the transaction unmarked, so the finally block's
            // endTransaction rolls it back.
            imageInfoDaoImpl.deleteAdapter.handle(item);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}

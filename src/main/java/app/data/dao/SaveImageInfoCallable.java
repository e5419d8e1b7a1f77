package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

/**
 * Deletes one ImageInfo (by its token) through the dao's delete adapter inside a transaction, as
 * ImageInfoDaoImpl's DeleteTransaction does for saveItemAsync.
 */
public final class SaveImageInfoCallable implements Callable<Unit> {
    public final ImageInfoDaoImpl2 dao;
    public final ImageInfo item;

    public SaveImageInfoCallable(ImageInfoDaoImpl2 dao, ImageInfo item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase db = this.dao.database;
        db.beginTransaction();
        try {
            this.dao.deleteAdapter.handle(this.item);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}

package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

/**
 * Inserts one ImageInfo through the dao's insert adapter inside a transaction. The adapter's SQL
 * is INSERT OR REPLACE, so a row with the same token is replaced.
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
            this.dao.insertAdapter.insert(this.item);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}

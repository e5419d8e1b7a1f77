/*
 * Deletes one ImageInfo through the repository's deletion adapter inside a database transaction,
 * as a Callable whose only result is Kotlin's Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import java.util.concurrent.Callable;

public final class DeleteTransaction implements Callable {

    public final ImageInfo entity;
    public final ImageInfoDaoImpl repository;

    public DeleteTransaction(ImageInfoDaoImpl repository, ImageInfo entity) {
        this.entity = entity;
        this.repository = repository;
    }

    @Override
    public final Object call() throws Exception {
        final RoomDatabase _db = this.repository.database;
        _db.beginTransaction();
        try {
            this.repository.deleteAdapter.handle(entity);
            // The transaction is marked successful only after handle returns. If handle throws,
            // endTransaction in the finally block rolls the delete back.
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}

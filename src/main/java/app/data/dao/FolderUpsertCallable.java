/*
 * Callable that writes one FeedItem through the DAO's insertion adapter inside a transaction and
 * returns null. setTransactionSuccessful runs only after the insert returns, so if the insert
 * throws, endTransaction in finally rolls the write back.
 */
package app.data.dao;

import com.tallatia.tallatia.app.data.models.FeedItem;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderUpsertCallable implements Callable<Object> {
  public final FeedItem folder;

  public final GalleNexDaoImpl dao;

  public FolderUpsertCallable(final GalleNexDaoImpl dao, final FeedItem folder) {
    this.dao = dao;
    this.folder = folder;
  }

  @Override
  public Object call() throws Exception {
    final RoomDatabase __db = dao.__db;
    __db.beginTransaction();
    try {
      dao.__insertionAdapterOfGalleNex.insert(folder);
      __db.setTransactionSuccessful();
      return null;
    } finally {
      __db.endTransaction();
    }
  }
}

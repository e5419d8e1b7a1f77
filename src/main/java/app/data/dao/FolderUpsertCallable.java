package app.data.dao;

import com.tallatia.tallatia.app.data.models.FeedItem;

import java.util.concurrent.Callable;

/**
 * Inserts one feed item inside a transaction and returns null when finished.
 */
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
    final z4.a0_2 __db = dao.__db;
    __db.c();
    try {
      dao.__insertionAdapterOfFeedItem.f(folder);
      // Marks the transaction successful. If the insert throws, this call is skipped and the
      // finally block ends the transaction without committing.
      __db.q();
      return null;
    } finally {
      __db.k();
    }
  }
}

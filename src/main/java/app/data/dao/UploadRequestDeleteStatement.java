/*
 * Deletes the UploadRequestModel row whose job_id equals the given request's jobId. No other field
 * of the request takes part.
 */
package app.data.dao;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UploadRequestDeleteStatement extends EntityDeletionOrUpdateAdapter {
  public UploadRequestDeleteStatement(RoomDatabase _db) {
    super(_db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM `UploadRequestModel` WHERE `job_id` = ?";
    return _query;
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    // The argument must be an UploadRequest, otherwise the cast throws. A jobId that matches no
    // row deletes nothing.
    final UploadRequest entity = (UploadRequest) o;
    final int _argIndex = 1;
    statement.bindLong(_argIndex, entity.jobId);
  }
}

/*
 * Room deletion adapter that removes a Folder row by its token: createQuery gives a statement with
 * one placeholder, and bind fills it from the Folder2 passed in. A null token is bound as SQL
 * NULL, and since token = NULL is never true in SQL, such a call deletes no row.
 */
package app.data.dao;

import com.tallatia.tallatia.mystuff.data.Folder2;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderDeleteAdapter extends EntityDeletionOrUpdateAdapter<Folder2> {
  public FolderDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `Folder` WHERE `token` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Folder2 o) {
    final Folder2 entity = (Folder2) o;
    if (entity.getToken() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getToken());
    }
  }
}

/*
 * Room uses this adapter to update Folder rows. createQuery supplies the UPDATE OR ABORT
 * statement, and bind fills it for one entity by delegating the SET values to a
 * FolderInsertAdapter and then binding the WHERE token.
 */
package app.data.dao;

import com.tallatia.tallatia.mystuff.data.Folder2;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Rewrites every column of the folder row with the same token. The 45 column values are bound
 * exactly as FolderInsertAdapter binds them; the token of the WHERE clause is parameter 46.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderUpdateAdapter extends EntityDeletionOrUpdateAdapter<Folder2> {
  // An owned helper built on the same database. It is used here only for its bind method, so the
  // column order lives in one place.
  private final FolderInsertAdapter columns;

  public FolderUpdateAdapter(final RoomDatabase database) {
    super(database);
    this.columns = new FolderInsertAdapter(database);
  }

  @Override
  public String createQuery() {
    // Adding or reordering a column here needs the same change in FolderInsertAdapter's binds. The
    // WHERE index 46 must stay one past the last SET placeholder.
    return "UPDATE OR ABORT `Folder` SET `token` = ?,`name` = ?,`description` = ?,`hasChildren` = ?,`hasItems` = ?,`createdAt` = ?,`updatedAt` = ?,`isGroupFolder` = ?,`isRootOfGF` = ?,`permission` = ?,`imageToken` = ?,`creatorInfo` = ?,`inTrash` = ?,`warningInfo` = ?,`visualCompletionStatus` = ?,`folderType` = ?,`aliasToken` = ?,`shareToken` = ?,`areNotificationsMuted` = ?,`bgColorRgb` = ?,`displayMode` = ?,`recursiveCommentCount` = ?,`isFavorite` = ?,`brandingMode` = ?,`brandingObjectId` = ?,`aliasPermissions` = ?,`exampleEntity` = ?,`containsGroupFolder` = ?,`isRootOfOrganization` = ?,`isMembershipManagedbyOrg` = ?,`trashFolderToken` = ?,`reviewLaterFolderToken` = ?,`emailFolderToken` = ?,`organizationFolderToken` = ?,`organizationName` = ?,`organizationToken` = ?,`sofUndoTimestamp` = ?,`sort` = ?,`view` = ?,`ui` = ?,`offlineLastSync` = ?,`offlineStatus` = ?,`offlineStorageUsed` = ?,`offline_error` = ?,`and_offline_folder_thumb_color_url` = ? WHERE `token` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Folder2 entity) {
    columns.bind(statement, entity);
    // A null token binds NULL, which matches no row, so the update then changes nothing.
    if (entity.getToken() == null) {
      statement.bindNull(46);
    } else {
      statement.bindString(46, entity.getToken());
    }
  }
}

/*
 * Turns a Folder2 into one row of the Folder table for Room's insertion adapter. createQuery gives
 * an INSERT OR REPLACE statement naming 45 columns with 45 placeholders, and bind fills each
 * placeholder from the entity in the same order. Strings go in as text or SQL NULL, booleans as 1
 * or 0, counts and sizes as longs, and nested objects as JSON text made with Gson or JsonUtils.
 * FolderLoader reads these same column names back, so a column renamed here must change there as
 * well.
 */
package app.data.dao;

import com.google.gson.Gson;

import app.data.convert.JsonUtils;
import com.tallatia.tallatia.app.data.models.FolderPreferences;
import com.tallatia.tallatia.app.data.models.FolderUi;
import com.tallatia.tallatia.app.data.models.SortPreferences;
import logging.Logger2;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.Folder2;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderInsertAdapter extends EntityInsertionAdapter<Folder2> {
  public FolderInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // With OR REPLACE, a row that clashes on a unique or primary key constraint is deleted before
    // the new row goes in, so writing a folder again overwrites it instead of failing. The
    // placeholder count must equal the column count, and the position of each name in this list is
    // the index bind uses for it; for example isFavorite is the 23rd name and is bound at index
    // 23.
    return "INSERT OR REPLACE INTO `Folder` (`token`,`name`,`description`,`hasChildren`,`hasItems`,`createdAt`,`updatedAt`,`isGroupFolder`,`isRootOfGF`,`permission`,`imageToken`,`creatorInfo`,`inTrash`,`warningInfo`,`visualCompletionStatus`,`folderType`,`aliasToken`,`shareToken`,`areNotificationsMuted`,`bgColorRgb`,`displayMode`,`recursiveCommentCount`,`isFavorite`,`brandingMode`,`brandingObjectId`,`aliasPermissions`,`exampleEntity`,`containsGroupFolder`,`isRootOfOrganization`,`isMembershipManagedbyOrg`,`trashFolderToken`,`reviewLaterFolderToken`,`emailFolderToken`,`organizationFolderToken`,`organizationName`,`organizationToken`,`sofUndoTimestamp`,`sort`,`view`,`ui`,`offlineLastSync`,`offlineStatus`,`offlineStorageUsed`,`offline_error`,`and_offline_folder_thumb_color_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Folder2 o) {
    final Folder2 entity = (Folder2) o;
    // Every nullable text field follows this pattern: bindString does not accept null, so a
    // missing value is bound as SQL NULL instead.
    if (entity.getToken() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getToken());
    }
    if (entity.getName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getName());
    }
    if (entity.getDescription() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getDescription());
    }
    // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; a folder
    // with children writes 1 to column 4.
    final int _tmp = entity.hasChildren() ? 1 : 0;
    statement.bindLong(4, _tmp);
    final int _tmp_1 = entity.hasItems() ? 1 : 0;
    statement.bindLong(5, _tmp_1);
    if (entity.getCreatedAt() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getCreatedAt());
    }
    if (entity.getUpdatedAt() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getUpdatedAt());
    }
    final int _tmp_2 = entity.isGroupFolder() ? 1 : 0;
    statement.bindLong(8, _tmp_2);
    final int _tmp_3 = entity.isRootOfGroupFolder() ? 1 : 0;
    statement.bindLong(9, _tmp_3);
    // The stored value comes from getPermissionOrEmpty, while FolderLoader restores it with
    // setPermission.
    if (entity.getPermissionOrEmpty() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getPermissionOrEmpty());
    }
    // imageInfoToken is read as a public field, not through a getter, and goes into the imageToken
    // column.
    if (entity.imageInfoToken == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.imageInfoToken);
    }
    // Creator info is stored as Gson JSON. A missing Contributor is written as an empty string,
    // not NULL, while a serialization failure is logged and becomes NULL, so this column can hold
    // JSON, an empty string or NULL.
    String _tmp_4;
    final Contributor _tmpCreatorInfo = entity.getCreatorInfo();
    if (_tmpCreatorInfo == null) { _tmp_4 = ""; } else {
     try {
        _tmp_4 =new Gson().toJson(_tmpCreatorInfo);
     } catch (Exception e) {Logger2.d(e);
         _tmp_4 =  null;
     }
    }
    if (_tmp_4 == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, _tmp_4);
    }
    final int _tmp_5 = entity.isInTrash() ? 1 : 0;
    statement.bindLong(13, _tmp_5);
    final String _tmp_6;
    // JsonUtils.toJsonErrorResponse turns the warning object into text, and a null result becomes
    // SQL NULL.
    _tmp_6 = JsonUtils.toJsonErrorResponse(entity.getWarningInfo());
    if (_tmp_6 == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, _tmp_6);
    }
    if (entity.getVisualCompletionStatus() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.getVisualCompletionStatus());
    }
    if (entity.getFolderType() == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, entity.getFolderType());
    }
    if (entity.getAliasToken() == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, entity.getAliasToken());
    }
    if (entity.getShareToken() == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, entity.getShareToken());
    }
    final int _tmp_7 = entity.isNotificationsMuted() ? 1 : 0;
    statement.bindLong(19, _tmp_7);
    final String _tmp_8;
    // The colour value is encoded by JsonUtils.toJsonIntArray, and FolderLoader reverses it with
    // parseIntArray.
    _tmp_8 = JsonUtils.toJsonIntArray(entity.getBgColorRgb());
    if (_tmp_8 == null) {
      statement.bindNull(20);
    } else {
      statement.bindString(20, _tmp_8);
    }
    if (entity.getDisplayMode() == null) {
      statement.bindNull(21);
    } else {
      statement.bindString(21, entity.getDisplayMode());
    }
    // The comment count goes into recursiveCommentCount as a plain number; as a primitive it has
    // no null branch.
    statement.bindLong(22, entity.getCommentCount());
    final int _tmp_9 = entity.isFavorite() ? 1 : 0;
    statement.bindLong(23, _tmp_9);
    if (entity.getBrandingMode() == null) {
      statement.bindNull(24);
    } else {
      statement.bindString(24, entity.getBrandingMode());
    }
    if (entity.getBrandingObjectId() == null) {
      statement.bindNull(25);
    } else {
      statement.bindString(25, entity.getBrandingObjectId());
    }
    if (entity.getAliasPermissions() == null) {
      statement.bindNull(26);
    } else {
      statement.bindString(26, entity.getAliasPermissions());
    }
    final int _tmp_10 = entity.isExampleFolder() ? 1 : 0;
    statement.bindLong(27, _tmp_10);
    final int _tmp_11 = entity.isContainsGroupFolder() ? 1 : 0;
    statement.bindLong(28, _tmp_11);
    final int _tmp_12 = entity.isOrganizationRoot() ? 1 : 0;
    statement.bindLong(29, _tmp_12);
    final int _tmp_13 = entity.isManagedByOrganization() ? 1 : 0;
    statement.bindLong(30, _tmp_13);
    if (entity.getTrashFolderToken() == null) {
      statement.bindNull(31);
    } else {
      statement.bindString(31, entity.getTrashFolderToken());
    }
    if (entity.getReviewLaterFolderToken() == null) {
      statement.bindNull(32);
    } else {
      statement.bindString(32, entity.getReviewLaterFolderToken());
    }
    if (entity.getEmailFolderToken() == null) {
      statement.bindNull(33);
    } else {
      statement.bindString(33, entity.getEmailFolderToken());
    }
    if (entity.getOrganizationFolderToken() == null) {
      statement.bindNull(34);
    } else {
      statement.bindString(34, entity.getOrganizationFolderToken());
    }
    if (entity.getOrganizationName() == null) {
      statement.bindNull(35);
    } else {
      statement.bindString(35, entity.getOrganizationName());
    }
    if (entity.getOrganizationToken() == null) {
      statement.bindNull(36);
    } else {
      statement.bindString(36, entity.getOrganizationToken());
    }
    if (entity.getUndoTimeStamp() == null) {
      statement.bindNull(37);
    } else {
      statement.bindString(37, entity.getUndoTimeStamp());
    }
    // Sort, layout and UI preferences follow the same rule as creator info: null gives an empty
    // string, and a Gson failure is logged and gives NULL. The layout object lands in the column
    // named view.
    String _tmp_14;
    final SortPreferences _tmpSortOptions = entity.getSortOptions();
    if (_tmpSortOptions == null) { _tmp_14 = ""; } else {
     try {
        _tmp_14 =new Gson().toJson(_tmpSortOptions);
     } catch (Exception e) {Logger2.d(e);
         _tmp_14 =  null;
     }
    }
    if (_tmp_14 == null) {
      statement.bindNull(38);
    } else {
      statement.bindString(38, _tmp_14);
    }
    String _tmp_15;
    final FolderPreferences _tmpFolderPreferences = entity.getLayout();
    if (_tmpFolderPreferences == null) { _tmp_15 = ""; } else {
     try {
        _tmp_15 =new Gson().toJson(_tmpFolderPreferences);
     } catch (Exception e) {Logger2.d(e);
         _tmp_15 =  null;
     }
    }
    if (_tmp_15 == null) {
      statement.bindNull(39);
    } else {
      statement.bindString(39, _tmp_15);
    }
    String _tmp_16;
    final FolderUi _tmpUi = entity.getUi();
    if (_tmpUi == null) { _tmp_16 = ""; } else {
     try {
        _tmp_16 =new Gson().toJson(_tmpUi);
     } catch (Exception e) {Logger2.d(e);
         _tmp_16 =  null;
     }
    }
    if (_tmp_16 == null) {
      statement.bindNull(40);
    } else {
      statement.bindString(40, _tmp_16);
    }
    // The two offline numbers are public long fields, bound as they stand into offlineLastSync and
    // offlineStorageUsed.
    statement.bindLong(41, entity.offlineLastSync);
    if (entity.offlineStatus == null) {
      statement.bindNull(42);
    } else {
      statement.bindString(42, entity.offlineStatus);
    }
    statement.bindLong(43, entity.offlineStorageUsed);
    final String _tmp_17;
    // The offline error is encoded the same way as the warning in column 14 and is read back with
    // parseJsonErrorResponse.
    _tmp_17 = JsonUtils.toJsonErrorResponse(entity.getOfflineError());
    if (_tmp_17 == null) {
      statement.bindNull(44);
    } else {
      statement.bindString(44, _tmp_17);
    }
    // The last placeholder, index 45, carries the thumbnail colour URL into
    // and_offline_folder_thumb_color_url.
    if (entity.getThumbColorUrl() == null) {
      statement.bindNull(45);
    } else {
      statement.bindString(45, entity.getThumbColorUrl());
    }
  }
}

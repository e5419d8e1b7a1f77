package app.data.dao;

import com.google.gson.Gson;

import app.data.convert.JsonUtils;
import com.tallatia.tallatia.app.data.models.FolderPreferences;
import com.tallatia.tallatia.app.data.models.FolderUi;
import com.tallatia.tallatia.app.data.models.SortPreferences;
import com.tallatia.tallatia.logging.Logger2;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.Folder2;

/**
 * Binds every Folder2 field to a 45-parameter INSERT OR REPLACE. Each placeholder index must match
 * the position of its column in the SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderInsertAdapter extends z4.i_2 {
  public FolderInsertAdapter(final z4.a0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // Because of OR REPLACE, inserting an existing token overwrites the whole row, so fields left
    // unset on the entity are stored as null or 0.
    return "INSERT OR REPLACE INTO `Folder` (`token`,`name`,`description`,`hasChildren`,`hasItems`,`createdAt`,`updatedAt`,`isGroupFolder`,`isRootOfGF`,`permission`,`imageToken`,`creatorInfo`,`inTrash`,`warningInfo`,`visualCompletionStatus`,`folderType`,`aliasToken`,`shareToken`,`areNotificationsMuted`,`bgColorRgb`,`displayMode`,`recursiveCommentCount`,`isFavorite`,`brandingMode`,`brandingObjectId`,`aliasPermissions`,`exampleEntity`,`containsGroupFolder`,`isRootOfOrganization`,`isMembershipManagedbyOrg`,`trashFolderToken`,`reviewLaterFolderToken`,`emailFolderToken`,`organizationFolderToken`,`organizationName`,`organizationToken`,`sofUndoTimestamp`,`sort`,`view`,`ui`,`offlineLastSync`,`offlineStatus`,`offlineStorageUsed`,`offline_error`,`and_offline_folder_thumb_color_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void e(final f5.f_2 statement, final Object o) {
    final Folder2 entity = (Folder2) o;
    // Nullable text is bound as SQL NULL, not as an empty string, so the loader reads it back as
    // null.
    if (entity.getToken() == null) {
      statement.L0(1);
    } else {
      statement.j0(1, entity.getToken());
    }
    if (entity.getName() == null) {
      statement.L0(2);
    } else {
      statement.j0(2, entity.getName());
    }
    if (entity.getDescription() == null) {
      statement.L0(3);
    } else {
      statement.j0(3, entity.getDescription());
    }
    // Booleans are stored as 1 or 0, which the loader's nonzero test turns back into true or
    // false.
    final int _tmp = entity.hasChildren() ? 1 : 0;
    statement.s0(_tmp, 4);
    final int _tmp_1 = entity.hasItems() ? 1 : 0;
    statement.s0(_tmp_1, 5);
    if (entity.getCreatedAt() == null) {
      statement.L0(6);
    } else {
      statement.j0(6, entity.getCreatedAt());
    }
    if (entity.getUpdatedAt() == null) {
      statement.L0(7);
    } else {
      statement.j0(7, entity.getUpdatedAt());
    }
    final int _tmp_2 = entity.isGroupFolder() ? 1 : 0;
    statement.s0(_tmp_2, 8);
    final int _tmp_3 = entity.isRootOfGroupFolder() ? 1 : 0;
    statement.s0(_tmp_3, 9);
    // The permission is written from getPermissionOrEmpty, which need not match the value given to
    // setPermission when the loader reads the row.
    if (entity.getPermissionOrEmpty() == null) {
      statement.L0(10);
    } else {
      statement.j0(10, entity.getPermissionOrEmpty());
    }
    if (entity.imageInfoToken == null) {
      statement.L0(11);
    } else {
      statement.j0(11, entity.imageInfoToken);
    }
    String _tmp_4;
    final Contributor _tmpCreatorInfo = entity.getCreatorInfo();
    // A null creator is stored as "", but a serialization failure is logged and stored as NULL, so
    // the two cases can be told apart in the column.
    if (_tmpCreatorInfo == null) { _tmp_4 = ""; } else {
     try {
        _tmp_4 =new Gson().toJson(_tmpCreatorInfo);
     } catch (Exception e) {Logger2.d(e);
         _tmp_4 =  null;
     }
    }
    if (_tmp_4 == null) {
      statement.L0(12);
    } else {
      statement.j0(12, _tmp_4);
    }
    final int _tmp_5 = entity.isInTrash() ? 1 : 0;
    statement.s0(_tmp_5, 13);
    final String _tmp_6;
    _tmp_6 = JsonUtils.toJsonWarningInfo(entity.getWarningInfo());
    if (_tmp_6 == null) {
      statement.L0(14);
    } else {
      statement.j0(14, _tmp_6);
    }
    if (entity.getVisualCompletionStatus() == null) {
      statement.L0(15);
    } else {
      statement.j0(15, entity.getVisualCompletionStatus());
    }
    if (entity.getFolderType() == null) {
      statement.L0(16);
    } else {
      statement.j0(16, entity.getFolderType());
    }
    if (entity.getAliasToken() == null) {
      statement.L0(17);
    } else {
      statement.j0(17, entity.getAliasToken());
    }
    if (entity.getShareToken() == null) {
      statement.L0(18);
    } else {
      statement.j0(18, entity.getShareToken());
    }
    final int _tmp_7 = entity.isNotificationsMuted() ? 1 : 0;
    statement.s0(_tmp_7, 19);
    final String _tmp_8;
    _tmp_8 = JsonUtils.toJsonIntArray(entity.getBgColorRgb());
    if (_tmp_8 == null) {
      statement.L0(20);
    } else {
      statement.j0(20, _tmp_8);
    }
    if (entity.getDisplayMode() == null) {
      statement.L0(21);
    } else {
      statement.j0(21, entity.getDisplayMode());
    }
    // The comment count is bound as a plain integer, with no null handling.
    statement.s0(entity.getCommentCount(), 22);
    final int _tmp_9 = entity.isFavorite() ? 1 : 0;
    statement.s0(_tmp_9, 23);
    if (entity.getBrandingMode() == null) {
      statement.L0(24);
    } else {
      statement.j0(24, entity.getBrandingMode());
    }
    if (entity.getBrandingObjectId() == null) {
      statement.L0(25);
    } else {
      statement.j0(25, entity.getBrandingObjectId());
    }
    if (entity.getAliasPermissions() == null) {
      statement.L0(26);
    } else {
      statement.j0(26, entity.getAliasPermissions());
    }
    final int _tmp_10 = entity.isExampleFolder() ? 1 : 0;
    statement.s0(_tmp_10, 27);
    final int _tmp_11 = entity.isContainsGroupFolder() ? 1 : 0;
    statement.s0(_tmp_11, 28);
    final int _tmp_12 = entity.isOrganizationRoot() ? 1 : 0;
    statement.s0(_tmp_12, 29);
    final int _tmp_13 = entity.isManagedByOrganization() ? 1 : 0;
    statement.s0(_tmp_13, 30);
    if (entity.getTrashFolderToken() == null) {
      statement.L0(31);
    } else {
      statement.j0(31, entity.getTrashFolderToken());
    }
    if (entity.getReviewLaterFolderToken() == null) {
      statement.L0(32);
    } else {
      statement.j0(32, entity.getReviewLaterFolderToken());
    }
    if (entity.getEmailFolderToken() == null) {
      statement.L0(33);
    } else {
      statement.j0(33, entity.getEmailFolderToken());
    }
    if (entity.getOrganizationFolderToken() == null) {
      statement.L0(34);
    } else {
      statement.j0(34, entity.getOrganizationFolderToken());
    }
    if (entity.getOrganizationName() == null) {
      statement.L0(35);
    } else {
      statement.j0(35, entity.getOrganizationName());
    }
    if (entity.getOrganizationToken() == null) {
      statement.L0(36);
    } else {
      statement.j0(36, entity.getOrganizationToken());
    }
    if (entity.getUndoTimeStamp() == null) {
      statement.L0(37);
    } else {
      statement.j0(37, entity.getUndoTimeStamp());
    }
    // Sort options follow the same rule as creatorInfo: "" when null, NULL when Gson throws.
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
      statement.L0(38);
    } else {
      statement.j0(38, _tmp_14);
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
      statement.L0(39);
    } else {
      statement.j0(39, _tmp_15);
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
      statement.L0(40);
    } else {
      statement.j0(40, _tmp_16);
    }
    // Offline sync time and storage used are bound as numbers without null checks.
    statement.s0(entity.offlineLastSync, 41);
    if (entity.offlineStatus == null) {
      statement.L0(42);
    } else {
      statement.j0(42, entity.offlineStatus);
    }
    statement.s0(entity.offlineStorageUsed, 43);
    final String _tmp_17;
    // The offline error is encoded with the same warning-info serializer as column 14.
    _tmp_17 = JsonUtils.toJsonWarningInfo(entity.getOfflineError());
    if (_tmp_17 == null) {
      statement.L0(44);
    } else {
      statement.j0(44, _tmp_17);
    }
    if (entity.getThumbColorUrl() == null) {
      statement.L0(45);
    } else {
      statement.j0(45, entity.getThumbColorUrl());
    }
  }
}

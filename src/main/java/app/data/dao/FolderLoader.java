/*
 * Loads one folder row through Room and rebuilds it as a Folder2. A loader holds a prepared
 * RoomSQLiteQuery and the FolderDaoImpl whose database it runs on. Each call runs the query, finds
 * every expected column by name and, if there is a row, copies the first row into a new Folder2
 * through setters and public fields. With no row it returns null, and the cursor is closed on
 * every path. The query is released only when the loader is finalized, so call can run again on
 * the same statement until then.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.convert.JsonUtils;
import com.tallatia.tallatia.app.data.models.FolderPreferences;
import com.tallatia.tallatia.app.data.models.FolderUi;
import com.tallatia.tallatia.app.data.models.SortPreferences;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderLoader implements Callable<Folder2> {
  // The prepared query this loader runs on each call; it stays in use until finalize releases it.
  public final RoomSQLiteQuery _statement;

  // Only this DAO's database field is used, as the target of the query.
  public final FolderDaoImpl dao;

  public FolderLoader(final FolderDaoImpl dao, final RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  // Each call opens a fresh cursor over the same statement, so repeated calls see the table's
  // current contents.
  @Override
  public Folder2 call() throws Exception {
    // The false argument asks DBUtil not to copy the cursor into memory, so rows are read straight
    // from the open cursor, which the finally block must close.
    final Cursor _cursor = DBUtil.query(dao.database, _statement, false);
    try {
      // Indexes are resolved by column name once, before any row is read, so the query may list
      // its columns in any order. getColumnIndexOrThrow throws if any of these 45 names is
      // missing, which makes a query that selects fewer columns fail here.
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildren");
      final int _cursorIndexOfHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hasItems");
      // createdAt and updatedAt are text columns and are handed on as strings, not converted to
      // dates.
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfIsGroupFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupFolder");
      // Several column names differ from the Folder2 property they fill: isRootOfGF feeds
      // rootOfGroupFolder, recursiveCommentCount the comment count, exampleEntity the example
      // flag, sort the sort options and view the layout preferences. These names must match the
      // ones FolderInsertAdapter writes.
      final int _cursorIndexOfIsRootOfGroupFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isRootOfGF");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "imageToken");
      final int _cursorIndexOfCreatorInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorInfo");
      final int _cursorIndexOfIsInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "inTrash");
      final int _cursorIndexOfWarningInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "warningInfo");
      final int _cursorIndexOfVisualCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "visualCompletionStatus");
      final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
      final int _cursorIndexOfAliasToken = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasToken");
      final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "shareToken");
      final int _cursorIndexOfNotificationsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "areNotificationsMuted");
      final int _cursorIndexOfBgColorRgb = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColorRgb");
      final int _cursorIndexOfDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "displayMode");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recursiveCommentCount");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfBrandingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingMode");
      final int _cursorIndexOfBrandingObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingObjectId");
      final int _cursorIndexOfAliasPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasPermissions");
      final int _cursorIndexOfIsExampleFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "exampleEntity");
      final int _cursorIndexOfContainsGroupFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "containsGroupFolder");
      final int _cursorIndexOfIsOrganizationRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "isRootOfOrganization");
      final int _cursorIndexOfIsManagedByOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "isMembershipManagedbyOrg");
      final int _cursorIndexOfTrashFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "trashFolderToken");
      final int _cursorIndexOfReviewLaterFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewLaterFolderToken");
      final int _cursorIndexOfEmailFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "emailFolderToken");
      final int _cursorIndexOfOrganizationFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationFolderToken");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfOrganizationToken = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationToken");
      // sofUndoTimestamp is read as text, as the insert adapter binds the undo time stamp with
      // bindString.
      final int _cursorIndexOfUndoTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sofUndoTimestamp");
      final int _cursorIndexOfSortOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfFolderPreferences = CursorUtil.getColumnIndexOrThrow(_cursor, "view");
      final int _cursorIndexOfUi = CursorUtil.getColumnIndexOrThrow(_cursor, "ui");
      final int _cursorIndexOfOfflineLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineLastSync");
      final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineStatus");
      final int _cursorIndexOfOfflineStorageUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineStorageUsed");
      final int _cursorIndexOfOfflineError = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_error");
      // The last lookup covers and_offline_folder_thumb_color_url, the 45th column, whose value is
      // only read at the end of the mapping.
      final int _cursorIndexOfAndOfflineFolderThumbColorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "and_offline_folder_thumb_color_url");
      final Folder2 _result;
      // Only the first row is read. Any further rows are ignored, and an empty result goes to the
      // else branch and returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpToken;
        // Each text column is checked with isNull first, so SQL NULL becomes a Java null rather
        // than depending on what getString does with it.
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpHasChildren;
        final int _tmp;
        // Flags come back as integers and count as true for any nonzero value, matching the 1 or 0
        // the insert adapter writes; a stored 1 in hasChildren gives true.
        _tmp = _cursor.getInt(_cursorIndexOfHasChildren);
        _tmpHasChildren = _tmp != 0;
        final boolean _tmpHasItems;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasItems);
        _tmpHasItems = _tmp_1 != 0;
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final boolean _tmpIsGroupFolder;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupFolder);
        _tmpIsGroupFolder = _tmp_2 != 0;
        final boolean _tmpIsRootOfGroupFolder;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRootOfGroupFolder);
        _tmpIsRootOfGroupFolder = _tmp_3 != 0;
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpImageToken;
        if (_cursor.isNull(_cursorIndexOfImageToken)) {
          _tmpImageToken = null;
        } else {
          _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
        }
        // Creator info is stored as JSON text, and the raw string, or null for SQL NULL, is handed
        // to JsonUtils.parseJsonContributor. A row written with no contributor holds an empty
        // string, so the parser gets an empty string there, not null.
        final Contributor _tmpCreatorInfo;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatorInfo)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatorInfo);
        }
        _tmpCreatorInfo = JsonUtils.parseJsonContributor(_tmp_4);
        final boolean _tmpIsInTrash;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsInTrash);
        _tmpIsInTrash = _tmp_5 != 0;
        // The warning text is only kept as a string here; it is parsed later, when it is set on
        // the result.
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfWarningInfo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfWarningInfo);
        }
        final String _tmpVisualCompletionStatus;
        if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) {
          _tmpVisualCompletionStatus = null;
        } else {
          _tmpVisualCompletionStatus = _cursor.getString(_cursorIndexOfVisualCompletionStatus);
        }
        final String _tmpFolderType;
        if (_cursor.isNull(_cursorIndexOfFolderType)) {
          _tmpFolderType = null;
        } else {
          _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
        }
        final String _tmpAliasToken;
        if (_cursor.isNull(_cursorIndexOfAliasToken)) {
          _tmpAliasToken = null;
        } else {
          _tmpAliasToken = _cursor.getString(_cursorIndexOfAliasToken);
        }
        final String _tmpShareToken;
        if (_cursor.isNull(_cursorIndexOfShareToken)) {
          _tmpShareToken = null;
        } else {
          _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
        }
        final boolean _tmpNotificationsMuted;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationsMuted);
        _tmpNotificationsMuted = _tmp_7 != 0;
        // Background colour is likewise kept as raw text and parsed with parseIntArray only when
        // it is set on the result.
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfBgColorRgb)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfBgColorRgb);
        }
        final String _tmpDisplayMode;
        if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
          _tmpDisplayMode = null;
        } else {
          _tmpDisplayMode = _cursor.getString(_cursorIndexOfDisplayMode);
        }
        final int _tmpCommentCount;
        // The comment count is read with getInt and has no isNull check, unlike the text columns.
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        final boolean _tmpIsFavorite;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_9 != 0;
        final String _tmpBrandingMode;
        if (_cursor.isNull(_cursorIndexOfBrandingMode)) {
          _tmpBrandingMode = null;
        } else {
          _tmpBrandingMode = _cursor.getString(_cursorIndexOfBrandingMode);
        }
        final String _tmpBrandingObjectId;
        if (_cursor.isNull(_cursorIndexOfBrandingObjectId)) {
          _tmpBrandingObjectId = null;
        } else {
          _tmpBrandingObjectId = _cursor.getString(_cursorIndexOfBrandingObjectId);
        }
        final String _tmpAliasPermissions;
        if (_cursor.isNull(_cursorIndexOfAliasPermissions)) {
          _tmpAliasPermissions = null;
        } else {
          _tmpAliasPermissions = _cursor.getString(_cursorIndexOfAliasPermissions);
        }
        // The example and organization flags use the same nonzero rule; for instance
        // isMembershipManagedbyOrg holding 0 leads to setManagedByOrganization(false).
        final boolean _tmpIsExampleFolder;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsExampleFolder);
        _tmpIsExampleFolder = _tmp_10 != 0;
        final boolean _tmpContainsGroupFolder;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfContainsGroupFolder);
        _tmpContainsGroupFolder = _tmp_11 != 0;
        final boolean _tmpIsOrganizationRoot;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsOrganizationRoot);
        _tmpIsOrganizationRoot = _tmp_12 != 0;
        final boolean _tmpIsManagedByOrganization;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsManagedByOrganization);
        _tmpIsManagedByOrganization = _tmp_13 != 0;
        // The special folder tokens, the organization fields and the undo time stamp are plain
        // text columns, copied with the same null check.
        final String _tmpTrashFolderToken;
        if (_cursor.isNull(_cursorIndexOfTrashFolderToken)) {
          _tmpTrashFolderToken = null;
        } else {
          _tmpTrashFolderToken = _cursor.getString(_cursorIndexOfTrashFolderToken);
        }
        final String _tmpReviewLaterFolderToken;
        if (_cursor.isNull(_cursorIndexOfReviewLaterFolderToken)) {
          _tmpReviewLaterFolderToken = null;
        } else {
          _tmpReviewLaterFolderToken = _cursor.getString(_cursorIndexOfReviewLaterFolderToken);
        }
        final String _tmpEmailFolderToken;
        if (_cursor.isNull(_cursorIndexOfEmailFolderToken)) {
          _tmpEmailFolderToken = null;
        } else {
          _tmpEmailFolderToken = _cursor.getString(_cursorIndexOfEmailFolderToken);
        }
        final String _tmpOrganizationFolderToken;
        if (_cursor.isNull(_cursorIndexOfOrganizationFolderToken)) {
          _tmpOrganizationFolderToken = null;
        } else {
          _tmpOrganizationFolderToken = _cursor.getString(_cursorIndexOfOrganizationFolderToken);
        }
        final String _tmpOrganizationName;
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _tmpOrganizationName = null;
        } else {
          _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        final String _tmpOrganizationToken;
        if (_cursor.isNull(_cursorIndexOfOrganizationToken)) {
          _tmpOrganizationToken = null;
        } else {
          _tmpOrganizationToken = _cursor.getString(_cursorIndexOfOrganizationToken);
        }
        final String _tmpUndoTimeStamp;
        if (_cursor.isNull(_cursorIndexOfUndoTimeStamp)) {
          _tmpUndoTimeStamp = null;
        } else {
          _tmpUndoTimeStamp = _cursor.getString(_cursorIndexOfUndoTimeStamp);
        }
        // The sort, view and ui columns hold Gson JSON and are parsed straight away into
        // SortPreferences, FolderPreferences and FolderUi by their JsonUtils parsers.
        final SortPreferences _tmpSortOptions;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfSortOptions)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfSortOptions);
        }
        _tmpSortOptions = JsonUtils.parseJsonSortPreferences(_tmp_14);
        final FolderPreferences _tmpFolderPreferences;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfFolderPreferences)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfFolderPreferences);
        }
        _tmpFolderPreferences = JsonUtils.parseJsonFolderPreferences(_tmp_15);
        final FolderUi _tmpUi;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfUi)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfUi);
        }
        _tmpUi = JsonUtils.parseJsonFolderUi(_tmp_16);
        // The offline timestamp and storage size are read as longs, matching the bindLong calls on
        // the insert side, so values beyond the int range are kept.
        final long _tmpOfflineLastSync;
        _tmpOfflineLastSync = _cursor.getLong(_cursorIndexOfOfflineLastSync);
        final String _tmpOfflineStatus;
        // Offline status is text, so it keeps the null check that the two long columns beside it
        // lack.
        if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
          _tmpOfflineStatus = null;
        } else {
          _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
        }
        final long _tmpOfflineStorageUsed;
        _tmpOfflineStorageUsed = _cursor.getLong(_cursorIndexOfOfflineStorageUsed);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfOfflineError)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfOfflineError);
        }
        // Folder2 is built with its no-argument constructor and filled once nearly every column
        // has been read. Only the image token, offline last sync, offline status and offline
        // storage used are assigned as public fields; everything else goes through setters.
        _result = new Folder2();
        // A null token read from the row is passed through unchanged.
        _result.setToken(_tmpToken);
        _result.setName(_tmpName);
        _result.setDescription(_tmpDescription);
        _result.setHasChildren(_tmpHasChildren);
        _result.setHasItems(_tmpHasItems);
        _result.setCreatedAt(_tmpCreatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt);
        _result.setGroupFolder(_tmpIsGroupFolder);
        _result.setRootOfGroupFolder(_tmpIsRootOfGroupFolder);
        // The permission text is passed to setPermission as read, including null.
        _result.setPermission(_tmpPermission);
        _result.imageInfoToken = _tmpImageToken;
        _result.setCreatorInfo(_tmpCreatorInfo);
        _result.setInTrash(_tmpIsInTrash);
        // Warning info here, and offline error further down, are parsed from their JSON text at
        // this point with parseJsonErrorResponse, the reverse of toJsonErrorResponse on the insert
        // side.
        _result.setWarningInfo(JsonUtils.parseJsonErrorResponse(_tmp_6));
        _result.setVisualCompletionStatus(_tmpVisualCompletionStatus);
        _result.setFolderType(_tmpFolderType);
        _result.setAliasToken(_tmpAliasToken);
        _result.setShareToken(_tmpShareToken);
        _result.setNotificationMuted(_tmpNotificationsMuted);
        _result.setBgColorRgb(JsonUtils.parseIntArray(_tmp_8));
        _result.setDisplayMode(_tmpDisplayMode);
        _result.setCommentCount(_tmpCommentCount);
        _result.setFavorite(_tmpIsFavorite);
        _result.setBrandingMode(_tmpBrandingMode);
        _result.setBrandingObjectId(_tmpBrandingObjectId);
        _result.setAliasPermissions(_tmpAliasPermissions);
        _result.setExampleFolder(_tmpIsExampleFolder);
        _result.setContainsGroupFolder(_tmpContainsGroupFolder);
        _result.setOrganizationRoot(_tmpIsOrganizationRoot);
        _result.setManagedByOrganization(_tmpIsManagedByOrganization);
        _result.setTrashFolderToken(_tmpTrashFolderToken);
        _result.setReviewLaterFolderToken(_tmpReviewLaterFolderToken);
        _result.setEmailFolderToken(_tmpEmailFolderToken);
        _result.setOrganizationFolderToken(_tmpOrganizationFolderToken);
        _result.setOrganizationName(_tmpOrganizationName);
        _result.setOrganizationToken(_tmpOrganizationToken);
        _result.setUndoTimeStamp(_tmpUndoTimeStamp);
        _result.setSort(_tmpSortOptions);
        _result.setLayout(_tmpFolderPreferences);
        _result.setUi(_tmpUi);
        // These offline fields bypass setters, in the same way that the insert adapter reads them
        // as public fields.
        _result.offlineLastSync = _tmpOfflineLastSync;
        _result.offlineStatus = _tmpOfflineStatus;
        _result.offlineStorageUsed = _tmpOfflineStorageUsed;
        _result.setOfflineError(JsonUtils.parseJsonErrorResponse(_tmp_17));
        // The thumbnail colour URL is read after the other setters have run; since every value
        // comes from the same cursor row, this order does not change the result.
        final String _tmpThumbColorUrl;
        if (_cursor.isNull(_cursorIndexOfAndOfflineFolderThumbColorUrl)) {
          _tmpThumbColorUrl = null;
        } else {
          _tmpThumbColorUrl = _cursor.getString(_cursorIndexOfAndOfflineFolderThumbColorUrl);
        }
        _result.setThumbColorUrl(_tmpThumbColorUrl);
      } else {
        // An empty cursor yields null, so callers must handle a missing folder.
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup or a JSON parser throws.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // The query is released only when the garbage collector finalizes the loader, so every call
    // before that reuses the same statement, and call must not run afterwards.
    _statement.release();
  }
}

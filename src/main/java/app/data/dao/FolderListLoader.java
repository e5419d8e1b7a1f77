/*
 * Runs a folder query on the DAO's database and turns each result row into a Folder2, returning
 * the folders in cursor order. All column indexes are looked up by name once, before any row is
 * read. The row loop then copies text columns with a null check, turns integer flag columns into
 * booleans, reads counters and sizes as plain numbers, and passes the JSON-bearing text columns
 * through JsonUtils parsers. The constructor takes the DAO and the query, and call() both uses and
 * releases that query, so one loader instance serves one read.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.convert.JsonUtils;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Reads every row of a folder query into a list of folders.
 */
public final class FolderListLoader implements Callable<List<Folder2>> {

	/**
	 * DAO whose database field is the connection the query runs on.
	 */
	public final FolderDaoImpl database;
	/**
	 * Prepared query that supplies the SQL and its bound arguments; call() releases it in its
	 * finally block, so it cannot be reused after one run.
	 */
	public final RoomSQLiteQuery query;

	public FolderListLoader(FolderDaoImpl database, RoomSQLiteQuery query) {
		this.database = database;
		this.query = query;
	}

	@Override
	public List<Folder2> call() throws Exception {
		// The cursor and the query are both released in the finally block, so an exception while
		// reading any row still closes the cursor and calls query.release(); nothing is returned half
		// built.
		Cursor _cursor = DBUtil.query(database.database, query, false);
		try {
			// getColumnIndexOrThrow throws IllegalArgumentException when a name is absent from the
			// result, so the query must select every column named here. That includes the less
			// obvious names sofUndoTimestamp, view, offline_error and
			// and_offline_folder_thumb_color_url. A missing column fails here, before any row is
			// read.
			final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
			final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildren");
			final int _cursorIndexOfHasItems = CursorUtil.getColumnIndexOrThrow(_cursor, "hasItems");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
			final int _cursorIndexOfIsGroupFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupFolder");
			final int _cursorIndexOfIsRootOfGF = CursorUtil.getColumnIndexOrThrow(_cursor, "isRootOfGF");
			final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
			final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "imageToken");
			final int _cursorIndexOfCreatorInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorInfo");
			final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "inTrash");
			final int _cursorIndexOfWarningInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "warningInfo");
			final int _cursorIndexOfVisualCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "visualCompletionStatus");
			final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folderType");
			final int _cursorIndexOfAliasToken = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasToken");
			final int _cursorIndexOfShareToken = CursorUtil.getColumnIndexOrThrow(_cursor, "shareToken");
			final int _cursorIndexOfAreNotificationsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "areNotificationsMuted");
			final int _cursorIndexOfBgColorRgb = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColorRgb");
			final int _cursorIndexOfDisplayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "displayMode");
			final int _cursorIndexOfRecursiveCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recursiveCommentCount");
			final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
			final int _cursorIndexOfBrandingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingMode");
			final int _cursorIndexOfBrandingObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingObjectId");
			final int _cursorIndexOfAliasPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasPermissions");
			final int _cursorIndexOfExampleEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "exampleEntity");
			final int _cursorIndexOfContainsGroupFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "containsGroupFolder");
			final int _cursorIndexOfIsRootOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "isRootOfOrganization");
			final int _cursorIndexOfIsMembershipManagedbyOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "isMembershipManagedbyOrg");
			final int _cursorIndexOfTrashFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "trashFolderToken");
			final int _cursorIndexOfReviewLaterFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewLaterFolderToken");
			final int _cursorIndexOfEmailFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "emailFolderToken");
			final int _cursorIndexOfOrganizationFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationFolderToken");
			final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
			final int _cursorIndexOfOrganizationToken = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationToken");
			// The undo timestamp is read from the column spelled sofUndoTimestamp; a table column
			// with any other spelling makes every read throw at this lookup.
			final int _cursorIndexOfUndoTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sofUndoTimestamp");
			final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
			// Layout preferences are stored in the column named view and later parsed into the
			// folder's layout.
			final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "view");
			final int _cursorIndexOfUi = CursorUtil.getColumnIndexOrThrow(_cursor, "ui");
			final int _cursorIndexOfOfflineLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineLastSync");
			final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineStatus");
			final int _cursorIndexOfOfflineStorageUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineStorageUsed");
			final int _cursorIndexOfOfflineError = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_error");
			final int _cursorIndexOfThumbColorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "and_offline_folder_thumb_color_url");
			// The list is presized to the row count so it does not grow during the loop. With no
			// rows the loop body never runs and an empty list is returned, never null.
			final List<Folder2> _result = new ArrayList<Folder2>(_cursor.getCount());
			// moveToNext starts before the first row and returns false after the last, so each row
			// is visited exactly once, in the query's order.
			while (_cursor.moveToNext()) {
				final Folder2 _item;
				// One new Folder2 per row. Most fields are set through setters, but
				// imageInfoToken, offlineLastSync, offlineStatus and offlineStorageUsed are
				// assigned directly to public fields.
				_item = new Folder2();
				final String _tmpToken;
				// Text columns are checked with isNull first, so a SQL NULL stays null in the
				// Folder2 field; the same pattern repeats for every text column below.
				if (_cursor.isNull(_cursorIndexOfToken)) {
					_tmpToken = null;
				} else {
					_tmpToken = _cursor.getString(_cursorIndexOfToken);
				}
				_item.setToken(_tmpToken);
				final String _tmpName;
				if (_cursor.isNull(_cursorIndexOfName)) {
					_tmpName = null;
				} else {
					_tmpName = _cursor.getString(_cursorIndexOfName);
				}
				_item.setName(_tmpName);
				final String _tmpDescription;
				if (_cursor.isNull(_cursorIndexOfDescription)) {
					_tmpDescription = null;
				} else {
					_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
				}
				_item.setDescription(_tmpDescription);
				final boolean _tmpHasChildren;
				// Flags are stored as integers and read with getInt without an isNull check: any
				// nonzero value reads as true and 0 as false, e.g. 1 gives true and 2 also gives
				// true.
				_tmpHasChildren = _cursor.getInt(_cursorIndexOfHasChildren) != 0;
				_item.setHasChildren(_tmpHasChildren);
				final boolean _tmpHasItems;
				_tmpHasItems = _cursor.getInt(_cursorIndexOfHasItems) != 0;
				_item.setHasItems(_tmpHasItems);
				final String _tmpCreatedAt;
				if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
					_tmpCreatedAt = null;
				} else {
					_tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
				}
				_item.setCreatedAt(_tmpCreatedAt);
				final String _tmpUpdatedAt;
				if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
					_tmpUpdatedAt = null;
				} else {
					_tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
				}
				_item.setUpdatedAt(_tmpUpdatedAt);
				final boolean _tmpIsGroupFolder;
				_tmpIsGroupFolder = _cursor.getInt(_cursorIndexOfIsGroupFolder) != 0;
				// The isGroupFolder column goes to setGroupFolder and isRootOfGF to
				// setRootOfGroupFolder, so the setter names differ from the column names.
				_item.setGroupFolder(_tmpIsGroupFolder);
				final boolean _tmpIsRootOfGroupFolder;
				_tmpIsRootOfGroupFolder = _cursor.getInt(_cursorIndexOfIsRootOfGF) != 0;
				_item.setRootOfGroupFolder(_tmpIsRootOfGroupFolder);
				final String _tmpPermission;
				if (_cursor.isNull(_cursorIndexOfPermission)) {
					_tmpPermission = null;
				} else {
					_tmpPermission = _cursor.getString(_cursorIndexOfPermission);
				}
				_item.setPermission(_tmpPermission);
				final String _tmpImageInfoToken;
				if (_cursor.isNull(_cursorIndexOfImageToken)) {
					_tmpImageInfoToken = null;
				} else {
					_tmpImageInfoToken = _cursor.getString(_cursorIndexOfImageToken);
				}
				// The imageToken column is stored in the imageInfoToken field.
				_item.imageInfoToken = _tmpImageInfoToken;
				final String _tmp;
				if (_cursor.isNull(_cursorIndexOfCreatorInfo)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(_cursorIndexOfCreatorInfo);
				}
				// creatorInfo holds JSON text that JsonUtils.parseJsonContributor turns into the
				// creator object; the string passed in is null when the column is NULL.
				_item.setCreatorInfo(JsonUtils.parseJsonContributor(_tmp));
				final boolean _tmpInTrash;
				_tmpInTrash = _cursor.getInt(_cursorIndexOfInTrash) != 0;
				_item.setInTrash(_tmpInTrash);
				final String _tmp_1;
				if (_cursor.isNull(_cursorIndexOfWarningInfo)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getString(_cursorIndexOfWarningInfo);
				}
				// warningInfo goes through parseJsonErrorResponse, the same parser that is later
				// applied to the offline_error column.
				_item.setWarningInfo(JsonUtils.parseJsonErrorResponse(_tmp_1));
				final String _tmpVisualCompletionStatus;
				if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) {
					_tmpVisualCompletionStatus = null;
				} else {
					_tmpVisualCompletionStatus = _cursor.getString(_cursorIndexOfVisualCompletionStatus);
				}
				_item.setVisualCompletionStatus(_tmpVisualCompletionStatus);
				final String _tmpFolderType;
				if (_cursor.isNull(_cursorIndexOfFolderType)) {
					_tmpFolderType = null;
				} else {
					_tmpFolderType = _cursor.getString(_cursorIndexOfFolderType);
				}
				_item.setFolderType(_tmpFolderType);
				final String _tmpAliasToken;
				if (_cursor.isNull(_cursorIndexOfAliasToken)) {
					_tmpAliasToken = null;
				} else {
					_tmpAliasToken = _cursor.getString(_cursorIndexOfAliasToken);
				}
				_item.setAliasToken(_tmpAliasToken);
				final String _tmpShareToken;
				if (_cursor.isNull(_cursorIndexOfShareToken)) {
					_tmpShareToken = null;
				} else {
					_tmpShareToken = _cursor.getString(_cursorIndexOfShareToken);
				}
				_item.setShareToken(_tmpShareToken);
				final boolean _tmpAreNotificationsMuted;
				_tmpAreNotificationsMuted = _cursor.getInt(_cursorIndexOfAreNotificationsMuted) != 0;
				_item.setNotificationMuted(_tmpAreNotificationsMuted);
				final String _tmp_2;
				if (_cursor.isNull(_cursorIndexOfBgColorRgb)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getString(_cursorIndexOfBgColorRgb);
				}
				// bgColorRgb is stored as text and parsed into an int array by
				// JsonUtils.parseIntArray.
				_item.setBgColorRgb(JsonUtils.parseIntArray(_tmp_2));
				final String _tmpDisplayMode;
				if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
					_tmpDisplayMode = null;
				} else {
					_tmpDisplayMode = _cursor.getString(_cursorIndexOfDisplayMode);
				}
				_item.setDisplayMode(_tmpDisplayMode);
				final int _tmpRecursiveCommentCount;
				// The recursive comment count is read as a plain int without a null check and
				// stored through setCommentCount.
				_tmpRecursiveCommentCount = _cursor.getInt(_cursorIndexOfRecursiveCommentCount);
				_item.setCommentCount(_tmpRecursiveCommentCount);
				final boolean _tmpIsFavorite;
				_tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
				_item.setFavorite(_tmpIsFavorite);
				final String _tmpBrandingMode;
				if (_cursor.isNull(_cursorIndexOfBrandingMode)) {
					_tmpBrandingMode = null;
				} else {
					_tmpBrandingMode = _cursor.getString(_cursorIndexOfBrandingMode);
				}
				_item.setBrandingMode(_tmpBrandingMode);
				final String _tmpBrandingObjectId;
				if (_cursor.isNull(_cursorIndexOfBrandingObjectId)) {
					_tmpBrandingObjectId = null;
				} else {
					_tmpBrandingObjectId = _cursor.getString(_cursorIndexOfBrandingObjectId);
				}
				_item.setBrandingObjectId(_tmpBrandingObjectId);
				final String _tmpAliasPermissions;
				if (_cursor.isNull(_cursorIndexOfAliasPermissions)) {
					_tmpAliasPermissions = null;
				} else {
					_tmpAliasPermissions = _cursor.getString(_cursorIndexOfAliasPermissions);
				}
				_item.setAliasPermissions(_tmpAliasPermissions);
				final boolean _tmpExampleEntity;
				_tmpExampleEntity = _cursor.getInt(_cursorIndexOfExampleEntity) != 0;
				_item.setExampleFolder(_tmpExampleEntity);
				final boolean _tmpContainsGroupFolder;
				_tmpContainsGroupFolder = _cursor.getInt(_cursorIndexOfContainsGroupFolder) != 0;
				_item.setContainsGroupFolder(_tmpContainsGroupFolder);
				final boolean _tmpIsRootOfOrganization;
				_tmpIsRootOfOrganization = _cursor.getInt(_cursorIndexOfIsRootOfOrganization) != 0;
				// isRootOfOrganization and isMembershipManagedbyOrg map to setOrganizationRoot and
				// setManagedByOrganization.
				_item.setOrganizationRoot(_tmpIsRootOfOrganization);
				final boolean _tmpIsMembershipManagedByOrgWorkSpace;
				_tmpIsMembershipManagedByOrgWorkSpace = _cursor.getInt(_cursorIndexOfIsMembershipManagedbyOrg) != 0;
				_item.setManagedByOrganization(_tmpIsMembershipManagedByOrgWorkSpace);
				final String _tmpTrashFolderToken;
				if (_cursor.isNull(_cursorIndexOfTrashFolderToken)) {
					_tmpTrashFolderToken = null;
				} else {
					_tmpTrashFolderToken = _cursor.getString(_cursorIndexOfTrashFolderToken);
				}
				_item.setTrashFolderToken(_tmpTrashFolderToken);
				final String _tmpReviewLaterFolderToken;
				if (_cursor.isNull(_cursorIndexOfReviewLaterFolderToken)) {
					_tmpReviewLaterFolderToken = null;
				} else {
					_tmpReviewLaterFolderToken = _cursor.getString(_cursorIndexOfReviewLaterFolderToken);
				}
				_item.setReviewLaterFolderToken(_tmpReviewLaterFolderToken);
				final String _tmpEmailFolderToken;
				if (_cursor.isNull(_cursorIndexOfEmailFolderToken)) {
					_tmpEmailFolderToken = null;
				} else {
					_tmpEmailFolderToken = _cursor.getString(_cursorIndexOfEmailFolderToken);
				}
				_item.setEmailFolderToken(_tmpEmailFolderToken);
				final String _tmpProjectFolderToken;
				if (_cursor.isNull(_cursorIndexOfOrganizationFolderToken)) {
					_tmpProjectFolderToken = null;
				} else {
					_tmpProjectFolderToken = _cursor.getString(_cursorIndexOfOrganizationFolderToken);
				}
				// The organizationFolderToken column, held in _tmpProjectFolderToken, is stored
				// through setOrganizationFolderToken.
				_item.setOrganizationFolderToken(_tmpProjectFolderToken);
				final String _tmpOrganizationName;
				if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
					_tmpOrganizationName = null;
				} else {
					_tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName);
				}
				_item.setOrganizationName(_tmpOrganizationName);
				final String _tmpOrganizationToken;
				if (_cursor.isNull(_cursorIndexOfOrganizationToken)) {
					_tmpOrganizationToken = null;
				} else {
					_tmpOrganizationToken = _cursor.getString(_cursorIndexOfOrganizationToken);
				}
				_item.setOrganizationToken(_tmpOrganizationToken);
				final String _tmpUndoTimeStamp;
				if (_cursor.isNull(_cursorIndexOfUndoTimeStamp)) {
					_tmpUndoTimeStamp = null;
				} else {
					_tmpUndoTimeStamp = _cursor.getString(_cursorIndexOfUndoTimeStamp);
				}
				_item.setUndoTimeStamp(_tmpUndoTimeStamp);
				final String _tmp_3;
				if (_cursor.isNull(_cursorIndexOfSort)) {
					_tmp_3 = null;
				} else {
					_tmp_3 = _cursor.getString(_cursorIndexOfSort);
				}
				// The sort, view and ui columns each hold JSON and are parsed by their own
				// JsonUtils method into sort, layout and ui preferences.
				_item.setSort(JsonUtils.parseJsonSortPreferences(_tmp_3));
				final String _tmp_4;
				if (_cursor.isNull(_cursorIndexOfLayout)) {
					_tmp_4 = null;
				} else {
					_tmp_4 = _cursor.getString(_cursorIndexOfLayout);
				}
				_item.setLayout(JsonUtils.parseJsonFolderPreferences(_tmp_4));
				final String _tmp_5;
				if (_cursor.isNull(_cursorIndexOfUi)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getString(_cursorIndexOfUi);
				}
				_item.setUi(JsonUtils.parseJsonFolderUi(_tmp_5));
				final long _tmpOfflineLastSync;
				// The offline sync time and storage-used values are read as longs without null
				// checks and assigned straight to the public fields.
				_tmpOfflineLastSync = _cursor.getLong(_cursorIndexOfOfflineLastSync);
				_item.offlineLastSync = _tmpOfflineLastSync;
				final String _tmpOfflineStatus;
				if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
					_tmpOfflineStatus = null;
				} else {
					_tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus);
				}
				_item.offlineStatus = _tmpOfflineStatus;
				final long _tmpOfflineStorageUsed;
				_tmpOfflineStorageUsed = _cursor.getLong(_cursorIndexOfOfflineStorageUsed);
				_item.offlineStorageUsed = _tmpOfflineStorageUsed;
				final String _tmp_6;
				if (_cursor.isNull(_cursorIndexOfOfflineError)) {
					_tmp_6 = null;
				} else {
					_tmp_6 = _cursor.getString(_cursorIndexOfOfflineError);
				}
				// offline_error is parsed as an error response and kept as the folder's offline
				// error.
				_item.setOfflineError(JsonUtils.parseJsonErrorResponse(_tmp_6));
				final String _tmpThumbColorUrl;
				if (_cursor.isNull(_cursorIndexOfThumbColorUrl)) {
					_tmpThumbColorUrl = null;
				} else {
					_tmpThumbColorUrl = _cursor.getString(_cursorIndexOfThumbColorUrl);
				}
				_item.setThumbColorUrl(_tmpThumbColorUrl);
				// A row is added only after every column has been copied, so a parser exception
				// leaves the list without that row and ends the whole call.
				_result.add(_item);
			}
			// The return happens inside try, so the finally block still closes the cursor and
			// releases the query before the caller gets the list.
			return _result;
		} finally {
			_cursor.close();
			query.release();
		}
	}
}
